package net.lorsavia.zw.wiiva.data.remote;

import di.ValueFactory;

import app.certificates.ConnectivityChecker;

/**
 * Each get() makes a new ConnectivityInterceptor and reads the provider anew. Nothing is cached,
 * and a provider yielding a non-ConnectivityChecker fails at the cast.
 */
public final class ConnectivityInterceptor_Factory implements ValueFactory {

    private final ValueFactory connectivityManagerProvider;

    private ConnectivityInterceptor_Factory(ValueFactory connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static ConnectivityInterceptor_Factory create(ValueFactory connectivityManagerProvider) {
        return new ConnectivityInterceptor_Factory(connectivityManagerProvider);
    }

    public static ConnectivityInterceptor newInstance(ConnectivityChecker connectivityChecker) {
        return new ConnectivityInterceptor(connectivityChecker);
    }

    @Override // di.ValueFactory
    public ConnectivityInterceptor get() {
        return newInstance((ConnectivityChecker) this.connectivityManagerProvider.get());
    }
}
