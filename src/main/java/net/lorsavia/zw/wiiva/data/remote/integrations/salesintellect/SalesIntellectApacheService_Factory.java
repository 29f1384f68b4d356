/*
 * Implements dagger's Factory for SalesIntellectApacheService by holding four providers and, on
 * each get(), pulling one value from each and passing them to newInstance, which constructs a new
 * service. No value is cached, so every get() calls every provider again.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;

import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;

public final class SalesIntellectApacheService_Factory implements Factory {
    private final Factory baseUrlProvider;
    private final Factory clientProvider;
    private final Factory moshiProvider;
    private final Factory tokenProvider;

    private SalesIntellectApacheService_Factory(Factory clientProvider, Factory moshiProvider, Factory baseUrlProvider, Factory tokenProvider) {
        this.clientProvider = clientProvider;
        this.moshiProvider = moshiProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.tokenProvider = tokenProvider;
    }

    public static SalesIntellectApacheService_Factory create(Factory clientProvider, Factory moshiProvider, Factory baseUrlProvider, Factory tokenProvider) {
        return new SalesIntellectApacheService_Factory(clientProvider, moshiProvider, baseUrlProvider, tokenProvider);
    }

    public static SalesIntellectApacheService newInstance(CloseableHttpClient closeableHttpClient, Moshi moshi, String str, Function0 tokenFunction) {
        return new SalesIntellectApacheService(closeableHttpClient, moshi, str, tokenFunction);
    }

    @Override // dagger.internal.Factory
    public SalesIntellectApacheService get() {
        // Providers are called in argument order client, Moshi, base URL, token; the base URL
        // provider must yield a String and the token provider a Function0, or the matching cast
        // throws ClassCastException.
        return newInstance((CloseableHttpClient) this.clientProvider.get(), (Moshi) this.moshiProvider.get(), (String) this.baseUrlProvider.get(), (Function0) this.tokenProvider.get());
    }
}
