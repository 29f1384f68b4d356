/*
 * Implements dagger's Factory for ConnectivityInterceptor: create stores a provider, and each
 * get() pulls a ConnectivityChecker from it and builds a new interceptor through newInstance,
 * which callers can also use directly with their own checker. A provider yielding another type
 * fails at the cast in get.
 */
package net.lorsavia.zw.wiiva.data.remote;

import dagger.internal.Factory;

import app.certificates.ConnectivityChecker;

public final class ConnectivityInterceptor_Factory implements Factory {

    private final Factory connectivityManagerProvider;

    private ConnectivityInterceptor_Factory(Factory connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static ConnectivityInterceptor_Factory create(Factory connectivityManagerProvider) {
        return new ConnectivityInterceptor_Factory(connectivityManagerProvider);
    }

    public static ConnectivityInterceptor newInstance(ConnectivityChecker connectivityChecker) {
        return new ConnectivityInterceptor(connectivityChecker);
    }

    @Override // dagger.internal.Factory
    public ConnectivityInterceptor get() {
        return newInstance((ConnectivityChecker) this.connectivityManagerProvider.get());
    }
}
