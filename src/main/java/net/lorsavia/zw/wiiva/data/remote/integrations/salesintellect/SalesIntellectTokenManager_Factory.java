package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect;

import android.content.Context;

import di.ValueFactory;

/**
 * Each get() builds a new SalesIntellectTokenManager from the provider's Context. A provider
 * yielding a non-Context fails at the cast.
 */
public final class SalesIntellectTokenManager_Factory implements ValueFactory {

    private final ValueFactory contextProvider;

    private SalesIntellectTokenManager_Factory(ValueFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SalesIntellectTokenManager_Factory create(ValueFactory contextProvider) {
        return new SalesIntellectTokenManager_Factory(contextProvider);
    }

    public static SalesIntellectTokenManager newInstance(Context context) {
        return new SalesIntellectTokenManager(context);
    }

    @Override // di.ValueFactory
    public SalesIntellectTokenManager get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
