/*
 * Implements dagger's Factory for ValsaliaTokenInterceptor: create stores the token manager
 * provider, and each get() fetches a ValsaliaTokenManager from it and wraps it in a new
 * interceptor through newInstance. This class caches nothing, so whether interceptors share a
 * manager is up to the provider.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.valsalia;

import dagger.internal.Factory;

public final class ValsaliaTokenInterceptor_Factory implements Factory {

    private final Factory tokenManagerProvider;

    private ValsaliaTokenInterceptor_Factory(Factory tokenManagerProvider) {
        this.tokenManagerProvider = tokenManagerProvider;
    }

    public static ValsaliaTokenInterceptor_Factory create(Factory tokenManagerProvider) {
        return new ValsaliaTokenInterceptor_Factory(tokenManagerProvider);
    }

    public static ValsaliaTokenInterceptor newInstance(ValsaliaTokenManager valsaliaTokenManager) {
        return new ValsaliaTokenInterceptor(valsaliaTokenManager);
    }

    @Override // dagger.internal.Factory
    public ValsaliaTokenInterceptor get() {
        return newInstance((ValsaliaTokenManager) this.tokenManagerProvider.get());
    }
}
