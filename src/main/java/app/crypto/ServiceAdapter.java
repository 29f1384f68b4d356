/*
 * Bundles several unrelated single-method callbacks into one class, so one instance can serve Tink
 * key parsing, Apache HttpClient hooks, a loader factory or a QR scan failure listener. Only map,
 * execute and keepAlive read the kind field, and each forwards its argument to a different static
 * helper chosen by that number. parseKey turns a serialized XChaCha20-Poly1305 key record into a
 * key object after checking its type URL, proto version and output prefix. The static helpers read
 * or write platform values (topics manager, window insets, display cutout mode) and map HTTP
 * version numbers to shared constants.
 */
package app.crypto;

import android.adservices.topics.TopicsManager;
import android.graphics.Insets;
import android.util.Log;
import android.view.WindowManager;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.h_2;

import callbacks.Executable;
import callbacks.Mapper;

import handlers.Handler;
import handlers.Holder;

import http.HttpElement;
import http.HttpProtocolVersion;
import http.Request;
import http.Response;
import http.ReuseStrategy;

import java.net.Proxy;
import java.net.Socket;
import java.security.GeneralSecurityException;

import keys.CryptoKey;

import links.LinkInfo;

import loading.Loader;
import loading.LoaderDefaults;
import loading.LoaderFactory;

import messages.RequestHead;

import org.apache.hc.client5.http.impl.async.H2AsyncClientBuilder;
import org.apache.hc.client5.http.impl.async.HttpAsyncClientBuilder;
import org.apache.hc.client5.http.impl.async.HttpAsyncClients;
import org.apache.hc.client5.http.impl.async.MinimalH2AsyncClient;
import org.apache.hc.client5.http.impl.async.MinimalHttpAsyncClient;
import org.apache.hc.client5.http.impl.classic.HttpClientBuilder;
import org.apache.hc.client5.http.impl.io.DefaultHttpClientConnectionOperator;
import org.apache.hc.client5.http.io.DetachedSocketFactory;

import proto.PaymentStep;
import proto.PrefixType;

import protocol.ExchangeContext;

import reactor.Session;

import scanning.ErrorCallback;

import serialization.KeyParseFunction;
import serialization.SerializedKey;

import tasks.FailureListener;

import util.ByteSequence;

import app.wrapper.MultiTypeWrapper;

/**
 * Implements nine interfaces; a caller only reaches the method of the interface it holds, and for
 * three of them the helper that method calls depends on kind.
 */
public final class ServiceAdapter implements KeyParseFunction, Executable, Mapper, ReuseStrategy, Holder, DetachedSocketFactory, FailureListener, ErrorCallback, LoaderFactory {
    /**
     * Fixed at construction; map singles out 2, execute 1, 4 and 6, keepAlive 3, and any other
     * value, such as the 0 the key registry uses, takes each method's default branch.
     */
    public final int kind;

    public ServiceAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Plain cast: null returns null, and any object that is not a TopicsManager throws
     * ClassCastException.
     */
    public static TopicsManager toTopicsManager(Object obj) {
        return (TopicsManager) obj;
    }

    @Override
    public void onFailure(Exception exc) {
        // Logs the failure with its stack trace and rethrows nothing, so the caller carries on.
        Log.e("QRScanner", "QR code analysis failed", exc);
    }

    @Override // Holder
    public Handler newHandler(RequestHead requestHead, ExchangeContext context) {
        return HttpAsyncClients.c(requestHead, context);
    }

    @Override // KeyParseFunction
    public CryptoKey parseKey(SerializedKey serialization) throws GeneralSecurityException {
        // The type URL must match exactly; a mismatch throws the unchecked
        // IllegalArgumentException, not GeneralSecurityException, so callers catching only the
        // latter will not see it.
        if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which the catch
            // below turns into a GeneralSecurityException.
            PaymentStep keyProto = PaymentStep.parseFrom((h_2) serialization.value, ExtensionRegistryLite.a());
            // The version is checked before the prefix, so a version 1 key is rejected even with a
            // valid prefix; this exception is not caught below.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            PrefixType prefixType = (PrefixType) serialization.outputPrefixType;
            int ordinal = prefixType.ordinal();
            // Map the output prefix type to the key variant; unknown types yield null.
            OnlineDebitNoteContinuation variant = ordinal != 1 ? (ordinal == 2 || ordinal == 4) ? OnlineDebitNoteContinuation.LEGACY : ordinal != 3 ? null : OnlineDebitNoteContinuation.UNTAGGED : OnlineDebitNoteContinuation.TAGGED;
            if (variant != null) {
                byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                // The raw key bytes are wrapped and passed with the variant and the record's
                // idRequirement, cast to Integer, to build the key.
                return RateSectionComposables.create(variant, new MultiTypeWrapper(1, ByteSequence.copyOf(keyBytes)), (Integer) serialization.idRequirement);
            }
            // The message shows the prefix type's proto number, not the ordinal used for the
            // mapping.
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        } catch (InvalidProtocolBufferException unused) {
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }
    }

    @Override // LoaderFactory
    public Loader build(LinkInfo linkInfo) {
        // Each call builds a new Loader for the link with the shared default settings.
        return new Loader(linkInfo, LoaderDefaults.INSTANCE);
    }

    @Override // DetachedSocketFactory
    public Socket create(Proxy proxy) {
        return DefaultHttpClientConnectionOperator.b(proxy);
    }

    @Override // Mapper
    public Object map(Object obj) {
        // Only kind 2 goes to the builder helper; every other kind, including 0, uses the minimal
        // client helper.
        switch (this.kind) {
            case 2:
                return H2AsyncClientBuilder.d((HttpElement) obj);
            default:
                return MinimalH2AsyncClient.d((HttpElement) obj);
        }
    }

    @Override // Executable
    public void execute(Object obj) {
        // Kinds 1, 4 and 6 each pick a named helper; any other kind falls to the minimal client
        // helper.
        switch (this.kind) {
            case 1:
                H2AsyncClientBuilder.c((Session) obj);
                return;
            case 4:
                HttpAsyncClientBuilder.c((Session) obj);
                return;
            case 6:
                MinimalH2AsyncClient.a((Session) obj);
                return;
            default:
                MinimalHttpAsyncClient.a((Session) obj);
                return;
        }
    }

    @Override // ReuseStrategy
    public boolean keepAlive(Request request, Response response, ExchangeContext context) {
        // Only kind 3 uses the async builder's keep-alive decision; all other kinds use the
        // classic builder's.
        switch (kind) {
            case 3:
                return HttpAsyncClientBuilder.a(request, response, context);
            default:
                return HttpClientBuilder.a(request, response, context);
        }
    }

    /**
     * Known pairs return shared constants: (1,1) gives HTTP_1_1 and (2,0) gives HTTP_2, while
     * (1,2) or (3,0) fall through to a new instance, so compare results with equals rather than
     * identity.
     */
    public static HttpProtocolVersion valueOf(int major, int minor) {
        HttpProtocolVersion defaultVersion = HttpProtocolVersion.HTTP_1_0;
        if (major == 1) {
            if (minor == 1) {
                return HttpProtocolVersion.HTTP_1_1;
            }
            if (minor == 0) {
                return HttpProtocolVersion.HTTP_1_0;
            }
        } else if (major == 2 && minor == 0) {
            return HttpProtocolVersion.HTTP_2;
        }
        return new HttpProtocolVersion(major, minor);
    }

    public static Class getTopicsManagerClass() {
        return TopicsManager.class;
    }

    public static int getInsetLeft(Insets insets) {
        return insets.left;
    }

    public static int getInsetTop(Insets insets) {
        return insets.top;
    }

    public static int getInsetRight(Insets insets) {
        return insets.right;
    }

    public static int getInsetBottom(Insets insets) {
        return insets.bottom;
    }

    public static int getLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams) {
        return layoutParams.layoutInDisplayCutoutMode;
    }

    /**
     * Only changes the passed params object; nothing here applies it to a window.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
