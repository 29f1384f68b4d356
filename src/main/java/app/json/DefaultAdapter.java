/*
 * Builds the shared DefaultAdapter once at class load and sets its X field to a new PoolStore
 * before publishing it.
 */
package app.json;

import app.collections.PoolStore;

import com.google.android.gms.internal.ads.q51;

public final class DefaultAdapter extends q51 {
    public static final DefaultAdapter INSTANCE;

    static {
        DefaultAdapter adapter = new DefaultAdapter();
        adapter.X = new PoolStore();
        INSTANCE = adapter;
    }
}
