/*
 * Implements dagger's Factory for SalesIntellectTokenInterceptor: each get() asks the stored
 * provider for a SalesIntellectTokenManager and wraps it in a new interceptor. Whether
 * interceptors share one manager depends on that provider, since this class caches nothing.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect;

import dagger.internal.Factory;

public final class SalesIntellectTokenInterceptor_Factory implements Factory {

    private final Factory tokenManagerProvider;

    private SalesIntellectTokenInterceptor_Factory(Factory tokenManagerProvider) {
        this.tokenManagerProvider = tokenManagerProvider;
    }

    public static SalesIntellectTokenInterceptor_Factory create(Factory tokenManagerProvider) {
        return new SalesIntellectTokenInterceptor_Factory(tokenManagerProvider);
    }

    public static SalesIntellectTokenInterceptor newInstance(SalesIntellectTokenManager salesIntellectTokenManager) {
        return new SalesIntellectTokenInterceptor(salesIntellectTokenManager);
    }

    @Override // dagger.internal.Factory
    public SalesIntellectTokenInterceptor get() {
        // A provider yielding any other type throws ClassCastException here.
        return newInstance((SalesIntellectTokenManager) this.tokenManagerProvider.get());
    }
}
