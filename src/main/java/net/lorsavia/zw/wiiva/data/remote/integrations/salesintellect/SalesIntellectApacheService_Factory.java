package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect;

import com.squareup.moshi.Moshi;

import di.ValueFactory;

import kotlin.jvm.functions.Function0;

import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;

public final class SalesIntellectApacheService_Factory implements ValueFactory {
    private final ValueFactory baseUrlProvider;
    private final ValueFactory clientProvider;
    private final ValueFactory moshiProvider;
    private final ValueFactory tokenProvider;

    /**
     * Arguments come in the order client, moshi, baseUrl, token, which differs from the field
     * order. create, newInstance and get must keep the same order, since the providers are
     * untyped.
     */
    private SalesIntellectApacheService_Factory(ValueFactory clientProvider, ValueFactory moshiProvider, ValueFactory baseUrlProvider, ValueFactory tokenProvider) {
        this.clientProvider = clientProvider;
        this.moshiProvider = moshiProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.tokenProvider = tokenProvider;
    }

    public static SalesIntellectApacheService_Factory create(ValueFactory clientProvider, ValueFactory moshiProvider, ValueFactory baseUrlProvider, ValueFactory tokenProvider) {
        return new SalesIntellectApacheService_Factory(clientProvider, moshiProvider, baseUrlProvider, tokenProvider);
    }

    public static SalesIntellectApacheService newInstance(CloseableHttpClient closeableHttpClient, Moshi moshi, String str, Function0 tokenFunction) {
        return new SalesIntellectApacheService(closeableHttpClient, moshi, str, tokenFunction);
    }

    @Override // di.ValueFactory
    public SalesIntellectApacheService get() {
        // The base URL provider must yield a String and the token provider an a_2, or the cast
        // fails.
        return newInstance((CloseableHttpClient) this.clientProvider.get(), (Moshi) this.moshiProvider.get(), (String) this.baseUrlProvider.get(), (Function0) this.tokenProvider.get());
    }
}
