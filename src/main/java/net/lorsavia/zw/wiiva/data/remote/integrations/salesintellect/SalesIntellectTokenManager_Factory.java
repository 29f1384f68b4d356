/*
 * Implements dagger's Factory for SalesIntellectTokenManager: each get() reads a Context from the
 * stored provider and builds a new manager from it, and newInstance lets callers pass a Context
 * directly. A provider yielding a non-Context fails at the cast.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect;

import android.content.Context;

import dagger.internal.Factory;

public final class SalesIntellectTokenManager_Factory implements Factory {

    private final Factory contextProvider;

    private SalesIntellectTokenManager_Factory(Factory contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SalesIntellectTokenManager_Factory create(Factory contextProvider) {
        return new SalesIntellectTokenManager_Factory(contextProvider);
    }

    public static SalesIntellectTokenManager newInstance(Context context) {
        return new SalesIntellectTokenManager(context);
    }

    @Override // dagger.internal.Factory
    public SalesIntellectTokenManager get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
