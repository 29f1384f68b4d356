/*
 * A cold Flow: collect wraps the collector with the stored encoder, charset, headers and body
 * object in a new TextWriterScope, then hands it and the caller's continuation to channelWriter.a.
 * Nothing runs until collect is called, and each collection gets its own scope.
 */
package app.certificate;

import java.nio.charset.Charset;

import app.encoding.TextEncoder;

import app.http.HeaderMap;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import qo.k;

public final class TextBodyWriter implements Flow {
    public final k channelWriter;
    public final TextEncoder encoder;
    public final Charset charset;
    public final HeaderMap headers;
    public final Object charsetBytes;

    public TextBodyWriter(k channelWriter, TextEncoder encoder, Charset charset, HeaderMap headers, Object charsetBytes) {
        this.channelWriter = channelWriter;
        this.encoder = encoder;
        this.charset = charset;
        this.headers = headers;
        this.charsetBytes = charsetBytes;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        HeaderMap requestHeaders = this.headers;
        Object requestBody = this.charsetBytes;
        TextEncoder encoder = this.encoder;
        Charset charset = this.charset;
        Object result = this.channelWriter.a(new TextWriterScope(collector, encoder, charset, requestHeaders, requestBody), continuation);
        // A COROUTINE_SUSPENDED marker must be returned unchanged so the caller suspends too; any
        // other value from a is replaced by Unit, since collect yields no value.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
