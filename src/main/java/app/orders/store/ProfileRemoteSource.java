package app.orders.store;

import u7.Composer;
import androidx.compose.runtime.Composer;

/**
 * Holds only the caller-supplied lock and creates nothing of its own.
 */
public final class ProfileRemoteSource {
    public final Composer lock;

    public ProfileRemoteSource(Composer lock) {
        this.lock = lock;
    }
}
