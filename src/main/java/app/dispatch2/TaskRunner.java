/*
 * Packs many unrelated background jobs into one Runnable: a constructor records an integer kind
 * plus up to three argument objects, and run switches on that kind, casts the arguments and
 * performs the matching job. The jobs include an HTTP download whose outcome is queued back on a
 * worker, fetching an app instance id under a consent check, routing analytics events through an
 * optional event-editing runtime, sending overlay show and dismiss requests as binder parcels,
 * acknowledging a received message, and building a telemetry log event with cached locale tags.
 * The three argument fields are the only state the branches share. Each branch expects specific
 * types in specific slots, so the constructor used and the kind must agree, or run fails with a
 * ClassCastException.
 */
package app.dispatch2;

import app.callbacks.LibraryServiceDelegate;
import app.callbacks.ServiceDelegate;

import app.broadcast.RequestResponse;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.ValueCallback;

import app.coroutine2.PostedRunner;

import tasks.Task;

import com.google.android.gms.internal.ads.ae_2;
import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.au_2;
import com.google.android.gms.internal.ads.b11;
import com.google.android.gms.internal.ads.bn0;
import com.google.android.gms.internal.ads.bt0;
import com.google.android.gms.internal.ads.de0;
import com.google.android.gms.internal.ads.dg1;
import com.google.android.gms.internal.ads.fc1;
import com.google.android.gms.internal.ads.gw_2;
import com.google.android.gms.internal.ads.h8_2;
import com.google.android.gms.internal.ads.hi1;
import com.google.android.gms.internal.ads.i8_2;
import com.google.android.gms.internal.ads.ig0;
import com.google.android.gms.internal.ads.j8_2;
import com.google.android.gms.internal.ads.jf0;
import com.google.android.gms.internal.ads.k8_2;
import com.google.android.gms.internal.ads.kc1;
import com.google.android.gms.internal.ads.km0;
import com.google.android.gms.internal.ads.kw0;
import com.google.android.gms.internal.ads.la1;
import com.google.android.gms.internal.ads.lc1;
import com.google.android.gms.internal.ads.mq0;
import com.google.android.gms.internal.ads.nb1;
import com.google.android.gms.internal.ads.nc_2;
import com.google.android.gms.internal.ads.nk0;
import com.google.android.gms.internal.ads.nm0;
import com.google.android.gms.internal.ads.np0;
import com.google.android.gms.internal.ads.oo0;
import com.google.android.gms.internal.ads.oq0;
import com.google.android.gms.internal.ads.pc_2;
import com.google.android.gms.internal.ads.pq0;
import com.google.android.gms.internal.ads.rc0;
import com.google.android.gms.internal.ads.rp_2;
import com.google.android.gms.internal.ads.s71;
import com.google.android.gms.internal.ads.sf0;
import com.google.android.gms.internal.ads.sq0;
import com.google.android.gms.internal.ads.tk0;
import com.google.android.gms.internal.ads.tl_2;
import com.google.android.gms.internal.ads.tt0;
import com.google.android.gms.internal.ads.ub1;
import com.google.android.gms.internal.ads.vf1;
import com.google.android.gms.internal.ads.vq0;
import com.google.android.gms.internal.ads.vt_2;
import com.google.android.gms.internal.ads.wp;
import com.google.android.gms.internal.ads.wv_2;
import com.google.android.gms.internal.ads.ya1;
import com.google.android.gms.internal.ads.yf1;
import com.google.android.gms.internal.ads.yq0;
import com.google.android.gms.internal.ads.ys0;
import com.google.android.gms.internal.ads.zq0;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.internal.measurement.p0;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.play.core.assetpacks.bs_2;

import oblanex.PackEventPoster;
import oblanex.PackScheduler;
import oblanex.PackService;
import oblanex.PackSessionHandler;
import oblanex.SessionStore;

import app.receipt3.LocaleTags;

import adconfig.RequestContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import media.CursorSequenceService;
import media.MessageEnvelope;
import media.MessengerClient;
import media.Request;

import app.receipt.mapping2.ReceiptSupport;

import coroutines.CallbackJob;
import coroutines.CoroutineBuilders;

import app.bridge2.DownloadListener;

import alps.printer.DebitNoteContinuation2;

import app.receipt.ui2.AsyncActionCoroutine;

import app.util.TaskResults;

import app.camera.TaggedHolder;

import offline.DebitNoteContinuation;

import app.printsync.ArraySeq;
import app.printsync.ImmutableSeq;
import app.printsync.PipelineStage;
import app.printsync.SeqIterator;
import app.printsync.StageDetails;
import app.printsync.StringChecks;
import app.printsync.TelemetryReporter;

import localization.CurrencyFormViewModel;
import localization.LocaleListWrapper;

import repos.ExchangeRateRepo;
import repos.BaseRepository;

import analytics.AnalyticsService;
import analytics.AppInfo;
import analytics.CustomerRowMapper;
import analytics.DebitLineStateData;
import analytics.DeferredTask;
import analytics.EventParams;
import analytics.EventRecord;
import analytics.EventServiceImpl;
import analytics.IntegrationRepository;
import analytics.JobCallback;
import analytics.MeasurementEngine;
import analytics.MeasurementLog;
import analytics.NetworkClient;
import analytics.PaymentStep;
import analytics.ReceiptRepository;
import analytics.ScreenController;
import analytics.ServiceClient;
import analytics.UserAttribute;
import analytics.VATReturnRenderer;

import session.CategoryViewModel;
import session.ReadSession;

import consumers.ResultConsumer;
import eventedit.EventEditState;
import futures.DispatchRunnable;
import futures.ListenableResult;
import jobs.JobHost;
import overlay.OverlayCallback;
import text.TextFormat;
import work.CallableTask;

/**
 * Any kind not matched by cases 0 to 28 falls to the default branch, which ends a job-service
 * request. Each instance runs one job, picked by taskType.
 */
public final class TaskRunner implements Runnable {
    /**
     * Picks the branch in run and is fixed at construction. Kinds 18 and 25 are set by their own
     * constructors; the others come from the caller.
     */
    public final int taskType;
    /**
     * The meaning and type of each slot depend on taskType. For kind 25, for example, firstArg is
     * the URL, secondArg the listener and thirdArg the network client.
     */
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;

    /**
     * Leaves all three slots null. The caller must fill them before run is called, because every
     * branch casts and reads at least one slot.
     */
    public TaskRunner(int i) {
        this.taskType = i;
    }

    /**
     * Builds the download job, kind 25. The string is only passed to a precondition check and is
     * not kept. The URL goes to firstArg and the listener to secondArg. The client goes to
     * thirdArg, where downloadResponse and deliverResult read it back.
     */
    public TaskRunner(NetworkClient networkClient, String str, URL url, DownloadListener downloadListener) {
        this.taskType = 25;
        this.thirdArg = networkClient;
        checks.Preconditions.e(str);
        this.firstArg = url;
        this.secondArg = downloadListener;
    }

    /**
     * Stores the arguments in order: obj in firstArg, obj2 in secondArg and obj3 in thirdArg.
     */
    public TaskRunner(Object obj, Object obj2, Object obj3, int i) {
        this.taskType = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    /**
     * Rotates the arguments: obj goes to thirdArg, while obj2 and obj3 go to firstArg and
     * secondArg. The boolean is never read; it only keeps this signature apart from the
     * four-argument constructor.
     */
    public TaskRunner(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.taskType = i;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.thirdArg = obj;
    }

    /**
     * Builds the telemetry job, kind 18. The string becomes field c of the log event that the
     * kind-18 branch builds.
     */
    public TaskRunner(TelemetryReporter reporter, TaggedHolder taggedHolder, String str) {
        this.taskType = 18;
        this.firstArg = reporter;
        this.secondArg = taggedHolder;
        this.thirdArg = str;
    }

    /**
     * Opens the URL held in firstArg with default HttpURLConnection settings, so the method is
     * GET. It reads the status, headers and body, then reports through deliverResult. Each path
     * disconnects and reports once. An IOException is reported with the exception and no body. Any
     * other Throwable is reported with neither, then rethrown.
     */
    private final void downloadResponse() {
        IntegrationRepository worker = ((AnalyticsService) ((NetworkClient) this.thirdArg).i).M1;
        AnalyticsService.f(worker);
        worker.i1();
        // These are declared outside the try so the catch blocks can report whatever was obtained
        // before a failure. If reading the body throws, the real status code and headers still go
        // out. A failure while connecting reports code 0 and null headers.
        int responseCode = 0;
        HttpURLConnection httpURLConnection = null;
        Map<String, List<String>> headerFields = null;
        byte[] body;
        try {
            URL url = (URL) this.firstArg;
            synchronized (p0.class) {
            }
            URLConnection openConnection = url.openConnection();
            // A URL whose scheme does not yield an HttpURLConnection is turned into an
            // IOException, so it takes the ordinary failure path.
            if (!(openConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setDefaultUseCaches(false);
            // Connect timeout is 60 000 ms and read timeout is 61 000 ms. When either expires, the
            // call throws an IOException that the first catch handles.
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx status reaches deliverResult as it is.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            // getResponseCode is what sends the request. If it throws, responseCode stays 0 and
            // headerFields stays null in the report.
            responseCode = httpURLConnection.getResponseCode();
            headerFields = httpURLConnection.getHeaderFields();
            body = NetworkClient.a1(httpURLConnection);
        } catch (IOException e) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // Returning here keeps the success-path disconnect and report below from running a
            // second time.
            deliverResult(responseCode, e, null, headerFields);
            return;
        } catch (Throwable th) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // Reports with no exception and no body, then rethrows so runtime errors still
            // propagate out of run.
            deliverResult(responseCode, null, null, headerFields);
            throw th;
        }
        // Disconnects only after a1 has read the whole body into the byte array.
        httpURLConnection.disconnect();
        deliverResult(responseCode, null, body, headerFields);
    }

    /**
     * The AtomicReference in firstArg serves as both result holder and monitor. notify in the
     * finally block wakes one thread waiting on it on every path: consent denied, no service,
     * success, or RemoteException. The id is requested from the remote service only when analytics
     * storage consent is granted. When it is denied, the stored id is cleared in X0 and in U0's
     * K1, and the reference is set to null.
     */
    private final void fetchAppInstanceId() {
        synchronized (((AtomicReference) this.firstArg)) {
            try {
                if (((ServiceClient) this.thirdArg).U0().g1().i(PaymentStep.ANALYTICS_STORAGE)) {
                    ServiceClient serviceClient = (ServiceClient) this.thirdArg;
                    DebitLineStateData remoteService = serviceClient.Z;
                    // With no service connection, the method logs and returns. The reference keeps
                    // its earlier value, but notify still runs.
                    if (remoteService == null) {
                        serviceClient.i().I1.f("Failed to get app instance id");
                        return;
                    }
                    ((AtomicReference) this.firstArg).set(remoteService.h1((AppInfo) this.secondArg));
                    // The id is read back from the reference. A null id is not written to either
                    // store, but o1 still runs.
                    String str = (String) ((AtomicReference) this.firstArg).get();
                    if (str != null) {
                        ((ServiceClient) this.thirdArg).X0().A1(str);
                        ((ServiceClient) this.thirdArg).U0().K1.w(str);
                    }
                    ((ServiceClient) this.thirdArg).o1();
                    return;
                }
                ((ServiceClient) this.thirdArg).i().N1.f("Analytics storage consent denied; will not get app instance id");
                ((ServiceClient) this.thirdArg).X0().A1(null);
                ((ServiceClient) this.thirdArg).U0().K1.w(null);
                ((AtomicReference) this.firstArg).set(null);
            } catch (RemoteException e) {
                ((ServiceClient) this.thirdArg).i().I1.e(e, "Failed to get app instance id");
            } finally {
                ((AtomicReference) this.firstArg).notify();
            }
        }
    }

    /**
     * Packs the status code, exception and body into a kind-0 DeferredTask whose Y points back at
     * this runner. It then queues the task with f1 on the network client's worker. On success the
     * exception is null; on failure the body is null.
     */
    public void deliverResult(int i, IOException iOException, byte[] bArr, Map map) {
        IntegrationRepository worker = ((NetworkClient) this.thirdArg).o();
        DeferredTask deferredTask = new DeferredTask(0);
        deferredTask.Y = this;
        deferredTask.X = i;
        deferredTask.Z = iOException;
        deferredTask.a1 = bArr;
        worker.f1(deferredTask);
    }

    /**
     * Each case casts the slots to the types it expects and returns at its end, so no case falls
     * through into the next one.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            // Builds an rp_2 of kind 0 from the context and the RequestContext's continuation,
            // then calls p with the third argument.
            case 0:
                DebitNoteContinuation2 continuation = ((RequestContext) this.secondArg).a;
                PurchaseComposablesKt purchaseComposablesKt = (PurchaseComposablesKt) this.thirdArg;
                new rp_2((Context) this.firstArg, 0, continuation).p(purchaseComposablesKt);
                return;
            // Records event code 1017 with the format and load info at the time stamp the
            // collector supplies. Case 12 follows the same pattern with code 1009 and kc1.
            case 1:
                rp_2 loader = (rp_2) this.firstArg;
                com.google.android.gms.internal.ads.p0 format = (com.google.android.gms.internal.ads.p0) this.secondArg;
                la1 loadInfo = (la1) this.thirdArg;
                loader.getClass();
                int logFlag = ig0.a;
                lc1 collector = ((ya1) loader.Y).i.T1;
                fc1 eventTime = collector.l();
                collector.e(eventTime, 1017, new jf0(eventTime, format, loadInfo));
                return;
            // A null error field means success, and the value in X goes to e. Otherwise the error
            // goes to the listener read under the request lock. An intermediate response goes to d
            // with the marker "intermediate-response"; a final one goes to f with "done". The
            // optional Runnable in thirdArg runs last.
            case 2:
                h8_2 request = (h8_2) this.firstArg;
                // waits for any current holder of the request lock
                synchronized (request.a1) {
                }
                RequestResponse response = (RequestResponse) this.secondArg;
                k8_2 error = (k8_2) response.Z;
                if (error == null) {
                    request.e(response.X);
                } else {
                    j8_2 errorListener;
                    // The listener is read inside the lock and called outside it, so the callback
                    // never runs while request.a1 is held.
                    synchronized (request.a1) {
                        errorListener = request.I1;
                    }
                    errorListener.e(error);
                }
                if (((RequestResponse) this.secondArg).i) {
                    request.d("intermediate-response");
                } else {
                    request.f("done");
                }
                Runnable runnable = (Runnable) this.thirdArg;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            // Passes the two strings to the listener as "what" and "extra" under the key "error".
            // With no listener set, nothing happens.
            case 3:
                au_2 videoListener = ((vt_2) this.thirdArg).V1;
                if (videoListener != null) {
                    videoListener.c("error", "what", (String) this.firstArg, "extra", (String) this.secondArg);
                    return;
                }
                return;
            case 4:
                ((gw_2) this.firstArg).y((String) this.secondArg, (ValueCallback) this.thirdArg);
                return;
            // Sets event_state to 1 on every buffered ping row whose gws_query_id matches str,
            // then passes the database and callback to rc0.e. If no row matches, the update
            // changes nothing and rc0.e is still called.
            case 5:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.firstArg;
                String str = (String) this.secondArg;
                DebitNoteContinuation pingCallback = (DebitNoteContinuation) this.thirdArg;
                ContentValues contentValues = new ContentValues();
                contentValues.put("event_state", (Integer) 1);
                sQLiteDatabase.update("offline_buffered_pings", contentValues, "gws_query_id = ?", new String[]{str});
                rc0.e(sQLiteDatabase, pingCallback);
                return;
            // Hands the future from the loader, adConfig.R in TimeUnit.SECONDS and adapterLoader.e
            // to np0.q0. It then registers a kw0 listener, wrapping an sf0 of kind 25, on
            // adapterLoader.c.
            case 6:
                de0 adapterLoader = (de0) this.firstArg;
                tk0 adRequest = (tk0) this.secondArg;
                nk0 adConfig = (nk0) this.thirdArg;
                ListenableResult q0 = np0.q0(adapterLoader.b.a(adRequest, adConfig), adConfig.R, TimeUnit.SECONDS, adapterLoader.e);
                q0.a(new kw0(q0, 0, new sf0(25, adapterLoader)), adapterLoader.c);
                return;
            // Builds a km0 from reporter.a with code 14 and stores str2 mapped through reporter.c.
            // With no span it goes straight to reporter.d. With a span, the km0 is added to the
            // span and h is called on it.
            case 7:
                bn0 reporter = (bn0) this.firstArg;
                String str2 = (String) this.secondArg;
                nm0 span = (nm0) this.thirdArg;
                km0 h = oo0.h(reporter.a, 14);
                h.g();
                h.t(reporter.c.l(str2));
                if (span == null) {
                    reporter.d.b(h.p());
                    return;
                } else {
                    span.a(h);
                    span.h();
                    return;
                }
            // Dismiss request. A bundle holds the caller package plus request fields a and b
            // through zq0.b, and goes out as binder code 2 with a yq0 tied to the callback. If the
            // service is unbound, nothing is sent and the callback is not called. A
            // RemoteException is logged with the caller package.
            case 8:
                zq0 overlayClient = (zq0) this.firstArg;
                pq0 dismissRequest = (pq0) this.secondArg;
                OverlayCallback callback = (OverlayCallback) this.thirdArg;
                String str3 = overlayClient.b;
                try {
                    wp connection = overlayClient.a;
                    if (connection == null) {
                        throw null;
                    }
                    oq0 overlayService = (oq0) connection.M1;
                    if (overlayService != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("callerPackage", str3);
                        zq0.b(dismissRequest.a, new vq0(6, bundle));
                        zq0.b(dismissRequest.b, new vq0(7, bundle));
                        yq0 resultCallback = new yq0(overlayClient, callback);
                        nc_2 binder = (mq0) overlayService;
                        // For code 2 the parcel holds the bundle, then the callback. The show
                        // request, code 1, writes the package string before the bundle.
                        Parcel parcel = binder.J3();
                        pc_2.c(parcel, bundle);
                        pc_2.e(parcel, resultCallback);
                        binder.d4(parcel, 2);
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    zq0.c.b(e, "dismiss overlay display from: %s", str3);
                    return;
                }
            // Show request. The bundle carries the caller package, window token, gravity, vertical
            // margin, width, display and trigger modes both set to 0, and stableSessionToken true.
            // Request fields f and b and the vq0 kinds are added through zq0.b. It is sent as
            // binder code 1; failures are handled as in the dismiss case.
            case 9:
                zq0 overlayClient2 = (zq0) this.firstArg;
                sq0 showRequest = (sq0) this.secondArg;
                OverlayCallback callback2 = (OverlayCallback) this.thirdArg;
                String str4 = overlayClient2.b;
                try {
                    wp connection2 = overlayClient2.a;
                    if (connection2 == null) {
                        throw null;
                    }
                    oq0 overlayService2 = (oq0) connection2.M1;
                    if (overlayService2 != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("callerPackage", str4);
                        bundle2.putBinder("windowToken", showRequest.a);
                        zq0.b(showRequest.f, new vq0(8, bundle2));
                        bundle2.putInt("layoutGravity", showRequest.c);
                        bundle2.putFloat("layoutVerticalMargin", showRequest.d);
                        bundle2.putInt("displayMode", 0);
                        bundle2.putInt("triggerMode", 0);
                        bundle2.putInt("windowWidthPx", showRequest.e);
                        zq0.b(null, new vq0(1, bundle2));
                        zq0.b(null, new vq0(2, bundle2));
                        zq0.b(showRequest.b, new vq0(3, bundle2));
                        zq0.b(null, new vq0(4, bundle2));
                        bundle2.putBoolean("stableSessionToken", true);
                        yq0 resultCallback2 = new yq0(overlayClient2, callback2);
                        nc_2 binder2 = (mq0) overlayService2;
                        Parcel parcel2 = binder2.J3();
                        parcel2.writeString(str4);
                        pc_2.c(parcel2, bundle2);
                        pc_2.e(parcel2, resultCallback2);
                        binder2.d4(parcel2, 1);
                        return;
                    }
                    return;
                } catch (RemoteException e2) {
                    zq0.c.b(e2, "show overlay display from: %s", str4);
                    return;
                }
            // Rebuilds the period queue from the player's period list. The list is copied into X.
            // When the list is not empty, its first entry goes to a1 and readingPeriod goes to I1.
            // Z is computed from these only if it is still null. y is then called with the
            // player's w1 value.
            case 10:
                nb1 player = (nb1) this.firstArg;
                ys0 mediaPeriods = (ys0) this.secondArg;
                yf1 readingPeriod = (yf1) this.thirdArg;
                lc1 collector2 = player.c;
                tt0 f = mediaPeriods.f();
                s71 timelinePlayer = collector2.J1;
                // The getClass calls act as null checks. They throw NullPointerException before
                // any queue field changes.
                timelinePlayer.getClass();
                ae_2 periodQueue = collector2.Z;
                periodQueue.getClass();
                periodQueue.X = bt0.r(f);
                if (!f.isEmpty()) {
                    periodQueue.a1 = (yf1) f.get(0);
                    readingPeriod.getClass();
                    periodQueue.I1 = readingPeriod;
                }
                if (((yf1) periodQueue.Z) == null) {
                    periodQueue.Z = ae_2.v(timelinePlayer, (bt0) periodQueue.X, (yf1) periodQueue.a1, (ap) periodQueue.i);
                }
                periodQueue.y(timelinePlayer.w1());
                return;
            // Unpacks the Pair into an Integer and a yf1 and passes both, with the vf1 in
            // thirdArg, to the collector's h.
            case 11:
                Pair pair = (Pair) this.secondArg;
                ((lc1) ((ub1) ((rp_2) this.firstArg).Y).i).h((Integer) pair.first, (yf1) pair.second, (vf1) this.thirdArg);
                return;
            case 12:
                b11 renderer = (b11) this.firstArg;
                com.google.android.gms.internal.ads.p0 format2 = (com.google.android.gms.internal.ads.p0) this.secondArg;
                la1 loadInfo2 = (la1) this.thirdArg;
                renderer.getClass();
                int logFlag2 = ig0.a;
                lc1 collector3 = ((ya1) renderer.Y).i.T1;
                fc1 eventTime2 = collector3.l();
                collector3.e(eventTime2, 1009, new kc1(eventTime2, format2, loadInfo2));
                return;
            // Calls h with 0, the period id held in the b11's X, and the vf1 in thirdArg.
            case 13:
                yf1 periodId = (yf1) ((b11) this.firstArg).X;
                ((dg1) this.secondArg).h(0, periodId, (vf1) this.thirdArg);
                return;
            // The session store runs an i4_2 of kind 11 against the bundle. A true result posts a
            // kind-5 PostedRunner for packState on packService.l, then calls f on the scheduler.
            // False does nothing; a null result throws on unboxing.
            case 14:
                PackService packService = (PackService) this.firstArg;
                Bundle bundle3 = (Bundle) this.secondArg;
                bs_2 packState = (bs_2) this.thirdArg;
                SessionStore sessionStore = packService.g;
                sessionStore.getClass();
                if (((Boolean) sessionStore.b(new i4_2(sessionStore, 11, bundle3))).booleanValue()) {
                    packService.l.post(new PostedRunner(packService, packState, 5));
                    ((PackScheduler) packService.m.g()).f();
                    return;
                }
                return;
            // Same check as the previous case, reached through the session handler. On true it
            // posts a kind-6 PostedRunner through the handler's event poster.
            case 15:
                PackSessionHandler sessionHandler = (PackSessionHandler) this.firstArg;
                Bundle bundle4 = (Bundle) this.secondArg;
                bs_2 packState2 = (bs_2) this.thirdArg;
                SessionStore sessionStore2 = sessionHandler.a;
                sessionStore2.getClass();
                if (((Boolean) sessionStore2.b(new i4_2(sessionStore2, 11, bundle4))).booleanValue()) {
                    PackEventPoster eventPoster = sessionHandler.e;
                    eventPoster.getClass();
                    PostedRunner postedRunner = new PostedRunner(eventPoster, packState2, 6);
                    eventPoster.b.post(postedRunner);
                    ((PackScheduler) sessionHandler.g.g()).f();
                    return;
                }
                return;
            // Acknowledges a received message. The id is read from "google.message_id", with
            // "message_id" as fallback. Without an id, the task comes from TaskResults.e(null) and
            // nothing is sent. Either way, the latch in thirdArg goes to a LibraryServiceDelegate
            // registered on the task with CursorSequenceService.X.
            case 16:
                MessageEnvelope envelope = (MessageEnvelope) this.secondArg;
                Intent intent = envelope.i;
                String messageId = intent.getStringExtra("google.message_id");
                Task task;
                // isEmpty treats null and "" the same, so both skip the request.
                if (TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId)) {
                    task = TaskResults.e(null);
                } else {
                    Bundle messageBundle = new Bundle();
                    Intent messageIntent = envelope.i;
                    String messageId2 = messageIntent.getStringExtra("google.message_id");
                    messageBundle.putString("google.message_id",
                            messageId2 == null ? messageIntent.getStringExtra("message_id") : messageId2);
                    Intent productIntent = envelope.i;
                    Integer productId = null;
                    // The hasExtra check stops a missing product id from being sent as the default
                    // 0. A product id that is present is copied even when it is 0.
                    if (productIntent.hasExtra("google.product_id")) {
                        productId = productIntent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        messageBundle.putInt("google.product_id", productId);
                    }
                    Context context = (Context) this.firstArg;
                    messageBundle.putBoolean("supports_message_handled", true);
                    MessengerClient messengerClient = MessengerClient.D(context);
                    int requestId;
                    // Request ids come from a counter incremented under the client's monitor, so
                    // concurrent callers get distinct ids. If X is 4, this request gets 4 and X
                    // becomes 5.
                    synchronized (messengerClient) {
                        requestId = messengerClient.X++;
                    }
                    // Sent as kind 2 with flag 0. The returned Task stands for the reply.
                    task = messengerClient.F(new Request(requestId, 2, messageBundle, 0));
                }
                CountDownLatch latch = (CountDownLatch) this.thirdArg;
                task.b(CursorSequenceService.X, new LibraryServiceDelegate(latch));
                return;
            // Passes the string and header map to the host's q only when webViewClient.Z is set;
            // otherwise nothing happens.
            case 17:
                hi1 webViewClient = (hi1) this.firstArg;
                String str5 = (String) this.secondArg;
                HashMap hashMap = (HashMap) this.thirdArg;
                tl_2 webViewHost = (wv_2) webViewClient.Z;
                if (webViewHost != null) {
                    webViewHost.q(str5, hashMap);
                    return;
                }
                return;
            // Builds the telemetry event for the input image construction stage. It sets the
            // holder's stage and picks a detail string. It fills the event from reporter fields
            // and the cached locale tags, stores the event on the holder, and hands the holder to
            // reporter.c.
            case 18:
                TelemetryReporter telemetryReporter = (TelemetryReporter) this.firstArg;
                TaggedHolder taggedHolder = (TaggedHolder) this.secondArg;
                PipelineStage stage = PipelineStage.INPUT_IMAGE_CONSTRUCTION;
                String str6 = (String) this.thirdArg;
                ReceiptSupport receiptSupport = (ReceiptSupport) taggedHolder.X;
                receiptSupport.Y = stage;
                StageDetails stageDetails = (StageDetails) receiptSupport.X;
                String str7;
                if (stageDetails != null) {
                    str7 = stageDetails.d;
                    int checkFlag = StringChecks.a;
                    // Both a missing details object and a null or empty d fall back to "NA"; for
                    // example, d = "" gives "NA".
                    if (str7 == null || str7.isEmpty()) {
                        str7 = "NA";
                    }
                } else {
                    str7 = "NA";
                }
                i8_2 logEvent = new i8_2(0);
                logEvent.a = telemetryReporter.a;
                logEvent.b = telemetryReporter.b;
                ArraySeq languageTags;
                // The locale tags are built once and cached in the static TelemetryReporter.j. The
                // class lock keeps two threads from building it at once. Once set, it is reused
                // even if the system locales change later.
                synchronized (TelemetryReporter.class) {
                    languageTags = TelemetryReporter.j;
                    if (languageTags == null) {
                        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                        LocaleListWrapper localeList = new LocaleListWrapper(new CurrencyFormViewModel(locales));
                        // The tag array starts at capacity 4 and grows only when a tag arrives
                        // with no free slot.
                        Object[] tags = new Object[4];
                        int count = 0;
                        int index = 0;
                        while (index < localeList.b()) {
                            Locale locale = localeList.a.a.get(index);
                            TextFormat textFormat = LocaleTags.a;
                            String tag = locale.toLanguageTag();
                            tag.getClass();
                            int newCount = count + 1;
                            int length = tags.length;
                            if (length < newCount) {
                                // grow by half; if still too small, to the next power of two
                                int newLength = length + (length >> 1) + 1;
                                // With length 4 and a fifth tag, newLength = 4 + 2 + 1 = 7, which
                                // already covers newCount 5.
                                if (newLength < newCount) {
                                    int highestOneBit = Integer.highestOneBit(count);
                                    newLength = highestOneBit + highestOneBit;
                                }
                                // newLength becomes negative only through int overflow, and is
                                // then capped at Integer.MAX_VALUE.
                                if (newLength < 0) {
                                    newLength = Integer.MAX_VALUE;
                                }
                                tags = Arrays.copyOf(tags, newLength);
                            }
                            tags[count] = tag;
                            index++;
                            count = newCount;
                        }
                        SeqIterator emptyIterator = ImmutableSeq.X;
                        // An empty locale list yields the shared ArraySeq.a1 instead of a new
                        // zero-length sequence.
                        if (count == 0) {
                            languageTags = ArraySeq.a1;
                        } else {
                            languageTags = new ArraySeq(count, tags);
                        }
                        TelemetryReporter.j = languageTags;
                    }
                }
                logEvent.e = languageTags;
                logEvent.h = Boolean.TRUE;
                logEvent.d = str7;
                logEvent.c = str6;
                // If reporter.f.k() is true, field f takes f.i(); otherwise it takes
                // reporter.d.a().
                logEvent.f = telemetryReporter.f.k() ? (String) telemetryReporter.f.i() : telemetryReporter.d.a();
                logEvent.j = 10;
                logEvent.k = telemetryReporter.h;
                // The event is attached to the holder before reporter.c.a receives the holder, so
                // the consumer sees the finished event.
                taggedHolder.Y = logEvent;
                telemetryReporter.c.a(taggedHolder);
                return;
            // Opens a read session from callbackJob.a1 and starts a kind-9 AsyncActionCoroutine in
            // it. Any Throwable, including one from p, goes to callbackJob.b instead of leaving
            // run.
            case 19:
                CallbackJob callbackJob = (CallbackJob) this.firstArg;
                try {
                    ReadSession readSession = callbackJob.a1.p(CategoryViewModel.i);
                    ExchangeRateRepo exchangeRateRepo = (ExchangeRateRepo) this.secondArg;
                    BaseRepository baseRepository = (BaseRepository) this.thirdArg;
                    CoroutineBuilders.D(readSession, new AsyncActionCoroutine(exchangeRateRepo, callbackJob, baseRepository, null, 9));
                    return;
                } catch (Throwable th) {
                    callbackJob.b(th);
                    return;
                }
            // The callable runs on the current thread, and its result is posted to the Handler in
            // thirdArg as a kind-24 DispatchRunnable for the consumer. An Error is not caught, so
            // in that case nothing is posted.
            case 20:
                Object result = null;
                try {
                    result = ((CallableTask) this.firstArg).call();
                } catch (Exception unused) {
                    // a failed call posts a null result
                }
                ResultConsumer resultConsumer = (ResultConsumer) this.secondArg;
                ((Handler) this.thirdArg).post(new DispatchRunnable(resultConsumer, 24, result));
                return;
            // Calls e0 on the engine first. It then calls v when userProperty.Y.a() is null and L
            // otherwise.
            case 21:
                AppInfo appInfo = (AppInfo) this.secondArg;
                EventServiceImpl eventService = (EventServiceImpl) this.thirdArg;
                eventService.i.e0();
                VATReturnRenderer userProperty = (VATReturnRenderer) this.firstArg;
                if (userProperty.Y.a() == null) {
                    eventService.i.v(userProperty, appInfo);
                    return;
                } else {
                    eventService.i.L(userProperty, appInfo);
                    return;
                }
            // A "_cmp" event with non-empty params whose "_cis" is "referrer broadcast" or
            // "referrer API" is renamed "_cmpx". The params, origin and timestamp are kept. If the
            // app then has an EES config with n() not 0 and a loaded runtime, the event passes
            // through that runtime. Every other path logs the event through f3 without EES
            // changes.
            case 22:
                EventServiceImpl eventService2 = (EventServiceImpl) this.thirdArg;
                MeasurementEngine engine = eventService2.i;
                EventRecord event = (EventRecord) this.firstArg;
                String originalName = event.i;
                EventParams originalParams = event.X;
                if ("_cmp".equals(originalName) && originalParams != null) {
                    BaseBundle paramBundle = originalParams.i;
                    if (paramBundle.size() != 0) {
                        String campaignSource = paramBundle.getString("_cis");
                        if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                            engine.i().O1.e(event.toString(), "Event has been filtered ");
                            EventParams eventParams = event.X;
                            String origin = event.Y;
                            long timestamp = event.Z;
                            // From here on, f3 and the EES runtime see the "_cmpx" record, not the
                            // "_cmp" one.
                            event = new EventRecord("_cmpx", eventParams, origin, timestamp);
                        }
                    }
                }
                String eventName = event.i;
                AppInfo appInfo2 = (AppInfo) this.secondArg;
                ReceiptRepository configStore = engine.i;
                ScreenController screenController = engine.J1;
                MeasurementEngine.z(configStore);
                String appId = appInfo2.i;
                // A null or empty app id skips EES entirely and logs the event as it is.
                if (!TextUtils.isEmpty(appId)) {
                    l2_2 eesConfig = (l2_2) configStore.K1.get(appId);
                    if (eesConfig != null && eesConfig.n() != 0) {
                        engine.i().Q1.e(appId, "EES config found for");
                        ReceiptRepository configStore2 = engine.i;
                        MeasurementEngine.z(configStore2);
                        v_2 eesRuntime = null;
                        if (!TextUtils.isEmpty(appId)) {
                            eesRuntime = (v_2) configStore2.M1.h(appId);
                        }
                        if (eesRuntime == null) {
                            engine.i().Q1.e(appId, "EES not loaded for");
                            eventService2.f3(event, appInfo2);
                            return;
                        }
                        // applied stays false when the runtime throws k0_2, so an EES error ends
                        // in logging the unchanged event.
                        boolean applied = false;
                        try {
                            MeasurementEngine.z(screenController);
                            HashMap eventParamMap = ScreenController.o1(event.X.c(), true);
                            // The name is looked up in CustomerRowMapper tables c and a. When no
                            // mapping exists, the event's own name is used.
                            String mappedName = CustomerRowMapper.c(eventName, CustomerRowMapper.c, CustomerRowMapper.a);
                            String resolvedName = mappedName == null ? eventName : mappedName;
                            applied = eesRuntime.b(new com.google.android.gms.internal.measurement.c_2(resolvedName, event.Z, eventParamMap));
                        } catch (k0_2 unused2) {
                            engine.i().I1.g("EES error. appId, eventName", appInfo2.X, eventName);
                        }
                        if (!applied) {
                            engine.i().Q1.e(eventName, "EES was not applied to event");
                            eventService2.f3(event, appInfo2);
                            return;
                        }
                        EventEditState editState = eesRuntime.c;
                        // The edit state's Y is compared with X. If they differ, Y is converted
                        // back to an event and logged instead of the original.
                        if (!((com.google.android.gms.internal.measurement.c_2) editState.Y)
                                .equals((com.google.android.gms.internal.measurement.c_2) editState.X)) {
                            engine.i().Q1.e(eventName, "EES edited event");
                            MeasurementEngine.z(screenController);
                            eventService2.f3(ScreenController.q1((com.google.android.gms.internal.measurement.c_2) eesRuntime.c.Y), appInfo2);
                        } else {
                            eventService2.f3(event, appInfo2);
                        }
                        // Every event the runtime created in Z is logged after the main event, in
                        // list order.
                        if (!((ArrayList) eesRuntime.c.Z).isEmpty()) {
                            for (com.google.android.gms.internal.measurement.c_2 createdEvent : (ArrayList<com.google.android.gms.internal.measurement.c_2>) eesRuntime.c.Z) {
                                engine.i().Q1.e(createdEvent.a, "EES logging created event");
                                MeasurementEngine.z(screenController);
                                eventService2.f3(ScreenController.q1(createdEvent), appInfo2);
                            }
                        }
                        return;
                    }
                }
                eventService2.f3(event, appInfo2);
                return;
            // Calls e0 on the engine, then hands it the event with the string from secondArg.
            case 23:
                EventServiceImpl eventService3 = (EventServiceImpl) this.thirdArg;
                eventService3.i.e0();
                eventService3.i.w((EventRecord) this.firstArg, (String) this.secondArg);
                return;
            // Calls e0 first. It then calls t with the attribute's X when a() is null, and A with
            // the whole attribute otherwise.
            case 24:
                AppInfo appInfo3 = (AppInfo) this.secondArg;
                EventServiceImpl eventService4 = (EventServiceImpl) this.thirdArg;
                eventService4.i.e0();
                UserAttribute userAttribute = (UserAttribute) this.firstArg;
                if (userAttribute.a() == null) {
                    eventService4.i.t(userAttribute.X, appInfo3);
                    return;
                } else {
                    eventService4.i.A(userAttribute, appInfo3);
                    return;
                }
            case 25:
                downloadResponse();
                return;
            case 26:
                fetchAppInstanceId();
                return;
            // Follows the same consent and service steps as fetchAppInstanceId. The result is the
            // id, or null on denial, a missing service or a RemoteException. It goes to x1 with
            // the receiver in finally, so the receiver is always answered.
            case 27:
                AppInfo appInfo4 = (AppInfo) this.firstArg;
                u0_2 resultReceiver = (u0_2) this.secondArg;
                ServiceClient serviceClient = (ServiceClient) this.thirdArg;
                String appInstanceId = null;
                try {
                    if (serviceClient.U0().g1().i(PaymentStep.ANALYTICS_STORAGE)) {
                        DebitLineStateData remoteService = serviceClient.Z;
                        if (remoteService == null) {
                            serviceClient.i().I1.f("Failed to get app instance id");
                        } else {
                            appInstanceId = remoteService.h1(appInfo4);
                            if (appInstanceId != null) {
                                serviceClient.X0().A1(appInstanceId);
                                serviceClient.U0().K1.w(appInstanceId);
                            }
                            serviceClient.o1();
                        }
                    } else {
                        serviceClient.i().N1.f("Analytics storage consent denied; will not get app instance id");
                        serviceClient.X0().A1(null);
                        serviceClient.U0().K1.w(null);
                    }
                } catch (RemoteException e3) {
                    serviceClient.i().I1.e(e3, "Failed to get app instance id");
                } finally {
                    serviceClient.V0().x1(appInstanceId, resultReceiver);
                }
                return;
            // Sends the default event parameters Bundle to the remote service. A missing service
            // or a RemoteException is only logged and never thrown.
            case 28:
                AppInfo appInfo5 = (AppInfo) this.firstArg;
                ServiceClient serviceClient2 = (ServiceClient) this.thirdArg;
                DebitLineStateData remoteService2 = serviceClient2.Z;
                if (remoteService2 == null) {
                    serviceClient2.i().I1.f("Failed to send default event parameters to service");
                    return;
                }
                try {
                    remoteService2.U_2((Bundle) this.secondArg, appInfo5);
                    return;
                } catch (RemoteException e4) {
                    serviceClient2.i().I1.e(e4, "Failed to send default event parameters to service");
                    return;
                }
            // Any other kind logs that the upload request was processed. It then passes the
            // JobParameters to b on the job host's service, cast to JobCallback.
            default:
                JobHost jobHost = (JobHost) this.firstArg;
                MeasurementLog measurementLog = (MeasurementLog) this.secondArg;
                JobParameters jobParameters = (JobParameters) this.thirdArg;
                measurementLog.Q1.f("AppMeasurementJobService processed last upload request.");
                ((JobCallback) (Service) jobHost.X).b(jobParameters);
                return;
        }
    }
}
