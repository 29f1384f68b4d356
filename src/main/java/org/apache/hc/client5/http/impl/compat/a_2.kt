/*
 * Routes many unrelated callback interfaces through one class: the constructor's `i` picks which
 * branch runs in methods that handle several cases, and `X` is the captured target, cast to
 * whatever type that branch expects. Callers reach it only through the interface methods. Each
 * method casts `X` straight away, so pairing a value of `i` with an `X` of a different type fails
 * with a ClassCastException on the first call. `executeRequest` and `f` hold the only real logic:
 * committing an HTTP request to a stream handler, and posting a gzipped JSON payload over
 * HttpURLConnection.
 */
package org.apache.hc.client5.http.impl.compat

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast

import app.callbacks3.DispatchLambda
import app.database.SupportOpenHelper
import app.database.SupportOpenHelperFactory
import app.handlers.CallbackAdapter
import app.print.BluetoothPermissionResultCallback
import app.screen.CoroutineStateMachine
import app.ui.customer.CustomerSearchViewModel

import androidx.lifecycle.x0_2

import async.FutureValue

import auth.ValidationResultBase

import buffers.ImageRingBuffer

import cancellation.CancelListener

import cct.RequestPayload
import cct.ServerResponse

import characteristics.CharacteristicsMap

import com.google.android.gms.internal.ads.rd0
import com.google.android.gms.internal.ads.w4_2
import com.google.android.gms.internal.ads.yo0

import completion.CursorSequenceService
import completion.DebitNoteContinuation

import coroutines.CoroutineBuilders

import dbcallbacks.OpenHelperCallback

import dispatch.RequestExecutor

import encoders.EncodingException

import exchange.ComposeUtils
import exchange.DefaultProcessor

import executors.ContextExecutors

import frames.ImageFrame

import functional.ValueFunction

import futures.FutureTransform

import httputil.Request

import imagereader.MutableStateFlow
import imagereader.PopupController

import json.JsonEncoderConfig
import json.JsonValueWriter

import logging.CameraLogger
import logging.LogHelper

import markers.EmptyMarker

import net.lorsavia.zw.wiiva.ui.customer.CustomerListFragment
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity
import net.lorsavia.zw.wiiva.ui.settings.bridge.BridgeSettingsFragment

import org.apache.hc.client5.http.impl.classic.CloseableDelegate
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

import parts.Part

import preview.TextureViewHolder

import processing.DispatchRunnable
import processing.SettableFutureHolder
import processing.SurfaceOutput

import protocol.BaseRepository
import protocol.CanteenPosViewModel
import protocol.MessageException
import protocol.OnlineDebitNoteContinuation

import provider.CameraProvider

import results.ActivityResult
import results.ResultListener

import runnables.TaskRunnable

import session.SessionConfigUpdater

import shutdown.ShutdownMode

import sqlite.DatabaseOpenHelper

import state.FiscalDayState

import streams.MessageState
import streams.StreamHandler

import suppliers.ValueSupplier

import support.CameraProviders
import support.Texts

import tokens.CharPredicate

import transport.TransportBackend

import zsl.ZslController

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.BitSet
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Merged callback: [i] selects the behaviour, [X] is the captured target.
class a_2(
    @JvmField val i: Int,
    @JvmField val X: Any,
): CloseableDelegate,
    NodeVisitor,
    RequestExecutor,
    ResultListener,
    CancelListener,
    Request,
    DebitNoteContinuation,
    CharPredicate,
    SupportOpenHelperFactory,
    ValueSupplier,
    MutableStateFlow,
    FutureTransform {

    override fun executeRequest(
        request: BaseRepository,
        entity: OnlineDebitNoteContinuation?,
        httpContext: ComposeUtils,
    ) {
        // `X` must be the StreamHandler that owns this exchange; every later step reads and
        // updates that handler's shared atomic state.
        val super_ = X as StreamHandler
        val ab = super_.requestCommitted
        // Flipping the flag from false to true lets exactly one caller commit. A second call on
        // the same handler fails here before any state or channel is touched.
        if (!ab.compareAndSet(false, true)) {
            throw MessageException("Request already committed")
        }
        val httpVersion = request.version
        // A request with no version of its own passes and takes the configured version below. An
        // explicit version higher than the configured one is rejected.
        if (httpVersion != null && !httpVersion.isAtMost(super_.config.version)) {
            throw CanteenPosViewModel(httpVersion)
        }
        super_.context.setProtocolVersion(httpVersion ?: super_.config.version)
        super_.context.setRequest(request)
        (super_.processor as DefaultProcessor).process(
            request,
            entity,
            super_.context,
        )
        // With no entity there is no body to send, so the request is marked complete straight away
        // and submitted with the end-of-message flag set to true.
        if (entity == null) {
            super_.committedRequest = request
            super_.requestState.set(MessageState.COMPLETE)
            super_.outputChannel.submit(request, true, 1)
            return
        }
        val firstHeader = request.getFirstHeader("Expect")
        // Only an Expect value of exactly "100-continue", compared case-insensitively, takes the
        // wait path. Any other Expect value is treated as if the header were absent.
        val expectContinue =
            firstHeader != null &&
                    "100-continue".equals(firstHeader.value, ignoreCase = true)
        super_.outputChannel.submit(request, false, if (expectContinue) 1 else 2)
        super_.committedRequest = request
        // In the wait path the body is not produced here. The state becomes ACK, the current
        // socket timeout is saved in `savedTimeout`, and the socket gets the continue timeout, or
        // the handler's default when none is configured.
        if (expectContinue) {
            super_.requestState.set(MessageState.ACK)
            val nioSessionImpl =
                super_.outputChannel.connection.ioSession as FiscalCounterRepository
            super_.savedTimeout = nioSessionImpl.delegate.socketTimeout
            val continueTimeout = super_.config.continueTimeout ?: StreamHandler.DEFAULT_CONTINUE_TIMEOUT
            (super_.outputChannel.connection.ioSession as FiscalCounterRepository).setSocketTimeout(continueTimeout)
            return
        }
        // The body producer is started before the state change, so the loop below only moves
        // HEADERS to BODY after production has begun.
        super_.exchangeHandler.produce(super_.dataChannel)
        val atomicReference = super_.requestState
        val input = MessageState.HEADERS
        val output = MessageState.BODY
        // compareAndSet on an AtomicReference does not fail spuriously, so the loop runs again
        // only while the state still reads HEADERS. If another thread has already moved the state
        // away from HEADERS, the loop ends without counting an output request or setting the
        // session event.
        do {
            if (atomicReference.compareAndSet(input, output)) {
                val nioSession = super_.outputChannel.connection
                nioSession.outputRequests.incrementAndGet()
                (nioSession.ioSession as FiscalCounterRepository).setEvent(4)
                return
            }
        } while (atomicReference.get() == input)
    }

    override fun apply(o: Any?): FutureValue? {
        // Passes the input to the wrapped function and casts whatever it returns to FutureValue; a
        // null result is passed through as null.
        return (X as ValueFunction).invoke(o) as FutureValue?
    }

    override fun onImageAvailable(reader: PopupController) {
        val super_ = X as ZslController
        try {
            // acquireLatestImage can return null when no frame is ready, so only a non-null frame
            // is queued. An IllegalStateException from the reader is logged and the callback
            // simply returns.
            val image: ImageFrame? = reader.acquireLatestImage()
            if (image != null) {
                (super_.imageBuffer as ImageRingBuffer).enqueue(image)
            }
        } catch (e: IllegalStateException) {
            CameraLogger.log(
                "ZslControlImpl",
                "Failed to acquire latest image IllegalStateException = " + e.message
            )
        }
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun onResult(o: Any?) {
        when (i) {
            3 -> {
                val super_ = X as QRScannerActivity
                val readablePermission = o as Boolean
                QRScannerActivity.CANCELED_RESULT_CODE
                // When permission is granted, a TaskRunnable is registered on the camera provider
                // future and runs on the main executor once that future completes. When it is
                // denied, a long toast is shown and the activity is closed.
                if (readablePermission) {
                    CameraProvider.INSTANCE
                    val providerFuture = CameraProviders.getInstance(super_)
                    providerFuture.addListener(
                        TaskRunnable(providerFuture, 28, super_),
                        ContextExecutors.mainExecutor(super_)
                    )
                } else {
                    Toast
                        .makeText(
                            super_,
                            "Camera permission required for QR scanning",
                            Toast.LENGTH_LONG
                        )
                        .show()
                    super_.finish()
                }
            }
            17 -> {
                // Branch 17 expects `o` to map permission names to granted flags and hands it to a
                // new BluetoothPermissionResultCallback for the fragment in `X`.
                @Suppress("UNCHECKED_CAST")
                BluetoothPermissionResultCallback(X as BridgeSettingsFragment)
                    .onActivityResult(o as Map<String, Boolean>)
            }
            19 -> {
                // A null Uri is ignored. Otherwise a coroutine is launched in a scope built from
                // the search view model, and that model is resolved lazily from the fragment.
                val uri = o as Uri?
                if (uri != null) {
                    val customerSearchViewModel =
                        (X as CustomerListFragment).viewModelLazy.value as CustomerSearchViewModel
                    CoroutineBuilders.launch(
                        x0_2.i(customerSearchViewModel), null, null,
                        CoroutineStateMachine(customerSearchViewModel, uri, null, 8), 3
                    )
                }
            }
            else -> {
                val super_ = X as CallbackAdapter
                val activityResult = o as ActivityResult
                // -1 is Android's RESULT_OK. The callback fires only for an OK result whose
                // "barcode" extra is present and not blank, so cancelled scans and empty values
                // are dropped silently.
                if (activityResult.resultCode == -1) {
                    val data: Intent? = activityResult.data
                    val scannedValue = data?.getStringExtra("barcode")
                    if (scannedValue != null && !scannedValue.isBlank()) {
                        super_.invoke(scannedValue)
                    }
                }
            }
        }
    }

    override fun close(closeable: Closeable, closeMode: ShutdownMode) {
        // Hands the captured future, the closeable and the shutdown mode together to the adaptor.
        ClassicToAsyncAdaptor.a(X as Future<*>, closeable, closeMode)
    }

    override fun onValue(o: Any?) {
        (X as DispatchLambda).invoke(o)
    }

    override fun createOpenHelper(config: yo0): SupportOpenHelper {
        val context = X as Context
        val name = config.Z as String?
        val callback = config.a1 as OpenHelperCallback
        // An empty name is rejected along with a null one, so only a named database can be created
        // through this factory.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return DatabaseOpenHelper(context, name, callback, true, true)
    }

    @Throws(IOException::class)
    fun f(request: ValidationResultBase): w4_2 {
        val backend = X as TransportBackend
        val url = request.url as URL
        // Android 7.1 (API 25) and older reject log tags longer than 23 characters.
        // "TRuntime.CctTransportBackend" has 28 characters, so on those versions it is cut to its
        // first 23.
        val tag = ("TRuntime." + "CctTransportBackend").let { if (Build.VERSION.SDK_INT <= 25) it.take(23) else it }
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(backend.readTimeout)
        httpURLConnection.setDoOutput(true)
        // Redirects are not followed here; they are handed back to the caller through the
        // 301/302/307 branch below.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // getOutputStream opens the connection, so connection failures show up inside this
            // try. The body is gzip-compressed JSON, which matches the Content-Encoding header set
            // above.
            httpURLConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val encoder = backend.encoder
                    val body = request.body as RequestPayload
                    val writer = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val config = encoder.config as JsonEncoderConfig
                    val valueWriter = JsonValueWriter(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNulls
                    )
                    valueWriter.add(body)
                    valueWriter.finish()
                    // The JSON writer is flushed before the `use` blocks close the gzip and
                    // connection streams, so all buffered text reaches the compressor before the
                    // gzip trailer is written.
                    valueWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            LogHelper.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return w4_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            LogHelper.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return w4_2(500, null, 0L)
        } catch (e: EncodingException) {
            LogHelper.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return w4_2(400, null, 0L)
        } catch (e: IOException) {
            LogHelper.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return w4_2(400, null, 0L)
        }
        // Exceptions from this point on are not caught here; they reach the caller through the
        // declared IOException.
        val statusCode = httpURLConnection.getResponseCode()
        val statusTag = ("TRuntime." + "CctTransportBackend").let { if (Build.VERSION.SDK_INT <= 25) it.take(23) else it }
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", statusCode))
        }
        LogHelper.logFormatted(
            httpURLConnection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        LogHelper.logFormatted(
            httpURLConnection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // Only 301, 302 and 307 return the Location header as a URL. Any other non-200 status, 303
        // and 308 included, returns just the status code with no URL and a wait time of 0.
        if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
            return w4_2(
                statusCode,
                URL(httpURLConnection.getHeaderField("Location")),
                0L
            )
        }
        if (statusCode != 200) {
            return w4_2(statusCode, null, 0L)
        }
        httpURLConnection.getInputStream().use {
            val inputStream: InputStream =
                if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(it)
                } else {
                    it
                }
            inputStream.use { stream ->
                val waitMillis = ServerResponse.parse(BufferedReader(InputStreamReader(stream))).waitMillis
                return w4_2(statusCode, null, waitMillis)
            }
        }
    }

    override fun get(): Any? {
        return when (i) {
            // Branch 9 builds a state object whose message quotes the part's URI after ASCII
            // conversion and sanitizing. Every other value of `i` reads the flash-availability key
            // from the captured characteristics map.
            9 -> {
                val part = X as Part
                FiscalDayState(
                    "Save part '" +
                            Texts.sanitize(part.uri.toASCIIString()) + "'"
                )
            }
            else -> (X as CharacteristicsMap).get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
        }
    }

    override fun head(node: Node, depth: Int) {
        // Each visited node is appended to the captured StringBuilder by the Element helper, using
        // the node and its depth.
        Element.f(X as StringBuilder, node, depth)
    }

    override fun onCancel() {
        (X as EmptyMarker).cancel()
    }

    override fun test(ch: Char): Boolean {
        return when (i) {
            // Branch 5 looks up the character's code in a BitSet. For example, 'A' tests bit 65.
            // Every other value of `i` does a linear search through a char array.
            5 -> (X as BitSet).get(ch.code)
            else -> (X as CharArray).contains(ch)
        }
    }

    /**
     * Each branch stores or forwards the completer `p` and returns a fixed label string, which the
     * caller receives as this method's result.
     */
    override fun onFutureCompleted(p: CursorSequenceService): Any {
        return when (i) {
            7 -> {
                val super_ = X as SettableFutureHolder
                // The completer is kept on the holder so the holder can settle its future later.
                // The returned label includes the holder's hash code.
                super_.completer = p
                "SettableFuture hashCode: " + super_.hashCode()
            }
            8 -> {
                (X as SurfaceOutput).closeCompleter = p
                "SurfaceOutputImpl close future complete"
            }
            12 -> {
                val super_ = X as SessionConfigUpdater
                // The completer is not completed here. It is passed to a DispatchRunnable that
                // runs on the updater's executor.
                super_.executor.execute(
                    DispatchRunnable(super_, 11, p)
                )
                "updateSessionConfigAsync"
            }
            14 -> {
                val super_ = X as rd0
                (super_.J1 as Executor).execute(
                    DispatchRunnable(super_, 17, p)
                )
                "FetchData for CameraAvailability"
            }
            else -> {
                (X as TextureViewHolder).nextFrameCompleter.set(p)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }
}
