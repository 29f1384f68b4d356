package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect;

import di.ValueFactory;

/**
 * Each get() builds a new SalesIntellectTokenInterceptor and reads the token manager provider on
 * every call. A provider yielding another type fails at the cast.
 */
public final class SalesIntellectTokenInterceptor_Factory implements ValueFactory {

    private final ValueFactory tokenManagerProvider;

    private SalesIntellectTokenInterceptor_Factory(ValueFactory tokenManagerProvider) {
        this.tokenManagerProvider = tokenManagerProvider;
    }

    public static SalesIntellectTokenInterceptor_Factory create(ValueFactory tokenManagerProvider) {
        return new SalesIntellectTokenInterceptor_Factory(tokenManagerProvider);
    }

    public static SalesIntellectTokenInterceptor newInstance(SalesIntellectTokenManager salesIntellectTokenManager) {
        return new SalesIntellectTokenInterceptor(salesIntellectTokenManager);
    }

    @Override // di.ValueFactory
    public SalesIntellectTokenInterceptor get() {
        return newInstance((SalesIntellectTokenManager) this.tokenManagerProvider.get());
    }
}
