package net.lorsavia.zw.wiiva.data.remote.integrations.valsalia;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Each get() builds a new ValsaliaTokenManager from the provider's current Context. A provider
 * yielding a non-Context fails at the cast.
 */
public final class ValsaliaTokenManager_Factory implements Factory {

    private final Factory contextProvider;

    private ValsaliaTokenManager_Factory(Factory contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ValsaliaTokenManager_Factory create(Factory contextProvider) {
        return new ValsaliaTokenManager_Factory(contextProvider);
    }

    public static ValsaliaTokenManager newInstance(Context context) {
        return new ValsaliaTokenManager(context);
    }

    @Override // dagger.internal.Factory
    public ValsaliaTokenManager get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
