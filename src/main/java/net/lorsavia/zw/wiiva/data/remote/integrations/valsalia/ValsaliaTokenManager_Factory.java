package net.lorsavia.zw.wiiva.data.remote.integrations.valsalia;

import android.content.Context;

import di.ValueFactory;

/**
 * Each get() builds a new ValsaliaTokenManager from the provider's current Context. A provider
 * yielding a non-Context fails at the cast.
 */
public final class ValsaliaTokenManager_Factory implements ValueFactory {

    private final ValueFactory contextProvider;

    private ValsaliaTokenManager_Factory(ValueFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ValsaliaTokenManager_Factory create(ValueFactory contextProvider) {
        return new ValsaliaTokenManager_Factory(contextProvider);
    }

    public static ValsaliaTokenManager newInstance(Context context) {
        return new ValsaliaTokenManager(context);
    }

    @Override // di.ValueFactory
    public ValsaliaTokenManager get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
