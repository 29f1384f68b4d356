/*
 * Lazily builds a Retrofit instance for the remote API. On each invoke it asks source for an
 * OkHttpClient, takes the base URL from a system property with a built-in default, and adds a
 * Moshi converter. Both index branches build the same client. Nothing is cached, so every call
 * asks source again and builds a new Retrofit.
 */
package app.network;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;

public final class RemoteClientFactory implements Function0 {
    public final int index;
    public final Function0 source;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                OkHttpClient httpClient = (OkHttpClient) source.invoke();
                Retrofit controller = null;
                // When source gives no client, invoke returns null instead of throwing, so callers
                // must handle a null Retrofit.
                if (httpClient != null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // A value set for the system property replaces the default. Retrofit rejects
                    // any base URL whose path does not end in a slash, so an override must end in
                    // one.
                    builder.baseUrl(System.getProperty("wiiva.fdms.url", "https://fdmsapitest.prinezo.co.zw/"));
                    builder.client(httpClient);
                    // A new MoshiConverterFactory is made on each invoke from the shared moshi
                    // field.
                    builder.addConverterFactory(MoshiConverterFactory.create(moshi));
                    controller = builder.build();
                }
                return controller;
            }
            // Any index other than 0 runs this branch, which produces the same kind of client as
            // case 0.
            default: {
                OkHttpClient httpClient = (OkHttpClient) source.invoke();
                Retrofit controller = null;
                if (httpClient != null) {
                    Retrofit.Builder apiBuilder = new Retrofit.Builder();
                    apiBuilder.baseUrl(System.getProperty("wiiva.fdms.url", "https://fdmsapitest.prinezo.co.zw/"));
                    apiBuilder.client(httpClient);
                    apiBuilder.addConverterFactory(MoshiConverterFactory.create(moshi));
                    controller = apiBuilder.build();
                }
                return controller;
            }
        }
    }
    /**
     * This instance is shared by every Retrofit the factory builds.
     */
    public final Moshi moshi;

    public RemoteClientFactory(Function0 source, Moshi moshi, int index) {
        this.index = index;
        this.source = source;
        this.moshi = moshi;
    }
}
