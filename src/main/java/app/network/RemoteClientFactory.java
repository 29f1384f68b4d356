package app.network;

import com.squareup.moshi.Moshi;

import alps.printer.AlpsPrintService;

import app.json.JsonConverterFactory;
import app.sync.receipts.ScreenController;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;

public final class RemoteClientFactory implements Function0 {
    public final int index;
    public final Function0 source;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // The client is fetched from source on every call, so each invoke sees its current
                // value.
                OkHttpClient httpClient = (OkHttpClient) source.invoke();
                ScreenController controller = null;
                // Without an HTTP client no controller is built, and the method returns null.
                if (httpClient != null) {
                    // A fresh builder is made per call, so each invoke yields a separate
                    // controller that shares the supplied client.
                    AlpsPrintService builder = new AlpsPrintService(10);
                    builder.setBaseUrl("https://fdmsapitest.prinezo.co.zw/");
                    builder.first = httpClient;
                    // Responses are converted with the Moshi instance given to the constructor.
                    builder.addListener(JsonConverterFactory.create(moshi));
                    controller = builder.build();
                }
                return controller;
            }
            default: {
                // Same steps as index 0, including the null return when no client is supplied.
                OkHttpClient httpClient = (OkHttpClient) source.invoke();
                ScreenController controller = null;
                if (httpClient != null) {
                    AlpsPrintService apiBuilder = new AlpsPrintService(10);
                    apiBuilder.setBaseUrl("https://fdmsapitest.prinezo.co.zw/");
                    apiBuilder.first = httpClient;
                    apiBuilder.addListener(JsonConverterFactory.create(moshi));
                    controller = apiBuilder.build();
                }
                return controller;
            }
        }
    }
    public final Moshi moshi;

    public RemoteClientFactory(Function0 source, Moshi moshi, int index) {
        this.index = index;
        this.source = source;
        this.moshi = moshi;
    }
}
