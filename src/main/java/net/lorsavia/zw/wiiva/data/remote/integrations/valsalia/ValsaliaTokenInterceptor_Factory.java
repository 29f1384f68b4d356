package net.lorsavia.zw.wiiva.data.remote.integrations.valsalia;

import di.ValueFactory;

/**
 * Each get() builds a new interceptor and asks the provider for the token manager on every call. A
 * provider yielding another type fails at the cast.
 */
public final class ValsaliaTokenInterceptor_Factory implements ValueFactory {

    private final ValueFactory tokenManagerProvider;

    private ValsaliaTokenInterceptor_Factory(ValueFactory tokenManagerProvider) {
        this.tokenManagerProvider = tokenManagerProvider;
    }

    public static ValsaliaTokenInterceptor_Factory create(ValueFactory tokenManagerProvider) {
        return new ValsaliaTokenInterceptor_Factory(tokenManagerProvider);
    }

    public static ValsaliaTokenInterceptor newInstance(ValsaliaTokenManager valsaliaTokenManager) {
        return new ValsaliaTokenInterceptor(valsaliaTokenManager);
    }

    @Override // di.ValueFactory
    public ValsaliaTokenInterceptor get() {
        return newInstance((ValsaliaTokenManager) this.tokenManagerProvider.get());
    }
}
