/*
 * A Callable whose mTaskId picks one of several unrelated jobs, each casting mArg to the type that
 * job expects. The constructors fix the kind: the two-argument one takes any kind, the no-argument
 * one gives kind 8 and leaves mArg null to be set later, and the three-argument one gives kind 9.
 * Kind 0 is the AsyncTask worker that TaskFuture wraps.
 */
package app.async;

import analytics.AnalyticsEvent;
import analytics.AnalyticsService;
import analytics.ClientWrapper;
import analytics.ServiceClient;
import analytics.ServiceRequest;
import analytics.ServiceSession;

import android.net.Uri;
import android.os.Binder;
import android.os.Process;

import background.BackgroundException;

import com.google.android.gms.internal.ads.xa_2;
import com.google.android.gms.internal.ads.ya_2;
import com.google.android.gms.internal.measurement.l5_2;

import encoding.Encoder;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import jsbridge.ProxyHolder;

import keys.ResponseKey;

import loaders.LoaderSource;
import loaders.UriLoader;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import printsync.PrintJob;

import replies.ReplyPayload;

import services.Request;
import services.ServiceState;

import shared.SyncMessage;

import signals.ViewSignalSource;

public final class WorkerCallable implements Callable {
    public final int mTaskId;
    public Object mArg;

    public WorkerCallable() {
        this.mTaskId = 8;
    }

    public WorkerCallable(int i, Object obj) {
        this.mTaskId = i;
        this.mArg = obj;
    }

    /**
     * Only the wrapper is kept; the session and str are not stored.
     */
    public WorkerCallable(ClientWrapper clientWrapper, ServiceSession session, String str) {
        this.mTaskId = 9;
        this.mArg = clientWrapper;
    }

    @Override
    public final Object call() {
        switch (this.mTaskId) {
            case 0:
                AsyncTask asyncTask = (AsyncTask) this.mArg;
                AtomicBoolean atomicBoolean = asyncTask.mCancelled;
                // Set before any work starts, so TaskFuture.done leaves the posting to this
                // worker.
                asyncTask.mTaskInvoked.set(true);
                try {
                    Process.setThreadPriority(10);
                    try {
                        asyncTask.mBody.doInBackground();
                    } catch (BackgroundException e) {
                        if (!atomicBoolean.get()) {
                            throw e;
                        }
                    }
                    Binder.flushPendingCommands();
                } catch (Throwable th) {
                    try {
                        atomicBoolean.set(true);
                        throw th;
                    } finally {
                        asyncTask.postResult(null);
                    }
                }
                // Each path posts once: the success path posts here and the failing path posts in
                // the finally block above. The posted value is null either way.
                asyncTask.postResult(null);
                return null;
            case 1:
                ((Runnable) this.mArg).run();
                return null;
            case 2:
                ServiceState serviceState = (ServiceState) this.mArg;
                String str = serviceState.config.name;
                return new ya_2(xa_2.v(serviceState.token, new ResponseKey(str)));
            case 3:
                JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) this.mArg;
                ProxyHolder proxyHolder = new ProxyHolder();
                proxyHolder.proxy = jsReplyProxyBoundaryInterface;
                return proxyHolder;
            case 4:
                ReplyPayload replyPayload = (ReplyPayload) this.mArg;
                // getClass() makes a null argument fail at once with a NullPointerException; kinds
                // 6 and 7 do the same.
                replyPayload.getClass();
                return Encoder.DEFAULT_INSTANCE.encode(replyPayload.data);
            case 5:
                LoaderSource loaderSource = UriLoader.DEFAULT_SOURCE;
                UriLoader uriLoader = Request.registry.uriLoader;
                // The result comes from the static UriLoader.load, called on the Uri argument.
                return UriLoader.load((Uri) this.mArg);
            case 6:
                SyncMessage syncMessage = (SyncMessage) this.mArg;
                syncMessage.getClass();
                return Encoder.DEFAULT_INSTANCE.encode(syncMessage.payload);
            case 7:
                PrintJob printJob = (PrintJob) this.mArg;
                printJob.getClass();
                return Encoder.DEFAULT_INSTANCE.encode(printJob.payload);
            case 8:
                return new l5_2(((AnalyticsEvent) this.mArg).events);
            case 9:
                ServiceClient client = ((ClientWrapper) this.mArg).client;
                client.ensureConnected();
                ServiceRequest request = client.request;
                ServiceClient.validate(request);
                // After the request is dispatched this kind ends by throwing an
                // IllegalStateException, so it never returns a value.
                request.dispatch();
                ((AnalyticsService) request.analytics).getClass();
                throw new IllegalStateException("Unexpected call on client side");
            // Any id not listed, whether negative or above 9, reads the view signals.
            default:
                return ((ViewSignalSource) this.mArg).getViewSignals();
        }
    }
}
