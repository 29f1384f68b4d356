/*
 * Only stores the r_2 handle it is given; it builds no helpers and has no operations.
 */
package app.orders.store;

import u7.r_2;

public final class ProfileRemoteSource {
    public final r_2 lock;

    public ProfileRemoteSource(r_2 lock) {
        this.lock = lock;
    }
}
