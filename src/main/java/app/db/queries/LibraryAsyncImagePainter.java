/*
 * Painter that shows an image loaded in the background by drawing whatever inner painter its
 * current state holds. updateState runs each new state through transform, then publishes it and
 * its painter to plain fields and to the observable slots that onDraw and getIntrinsicSize read.
 * The remember callbacks own a coroutine scope: onRemembered creates it and starts loading, while
 * onForgotten and onAbandoned cancel it. Each callback passes its event on to an inner painter
 * that observes remember events.
 */
package app.db.queries;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Trace;

import app.bridge2.ComposeHelpers;
import app.bridge2.FloatState;
import app.bridge2.RememberObserver;
import app.bridge2.StateSlot;
import app.coroutine.SuspendLambdaTask;
import app.ui.actions.NodeDrawScope;

import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import kotlinx.coroutines.CoroutineDispatcher;

import drawables.DrawablePainter;

import drawing.CanvasScope;

import flows.Flows;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

import geometry.Size;

import graphics.BitmapImage;
import graphics.ColorFilter;

import imaging.ImageRequest;
import imaging.ImageRequestBuilder;
import imaging.ImageResult;
import imaging.RequestOptions;

import loading.ImageLoader;

import mainthread.MainDispatchers;

import measure.ScaleSetting;
import measure.ScaleSettings;

import painting.Painter;

import printsync.ContextCombiner;

import requests.RequestDefaults;

import kotlinx.coroutines.CoroutineScope;

import shared.BitmapPainters;

// Library code: Coil's AsyncImagePainter (coil-compose), under an own name. The program's own
// image cells call coil.compose.AsyncImage from the real artifact; only library code out of the
// build (LibraryContentLambdas kind 0, LibrarySuspendBlocks kind 3) names this copy, so it stays
// out of the build.
public final class LibraryAsyncImagePainter extends Painter implements RememberObserver {
    /**
     * Shared default for transform; updateState applies it to every state it receives.
     */
    public static final PainterStateTransform DefaultTransform = new PainterStateTransform();
    public Painter painter;
    /**
     * Non-null only between onRemembered and the next onForgotten or onAbandoned. updateState also
     * checks it to decide whether painters should receive remember events.
     */
    public CoroutineScope rememberScope;
    /**
     * When set, onRemembered starts no load and goes straight to an error state.
     */
    public boolean inspectionMode;
    public final MutableStateFlow sizeFlow = Flows.mutableFlowOf(new Size(0L));
    /**
     * Observable inner painter; it stays null until a state that has a painter arrives.
     */
    public final StateSlot painterFlow = ComposeHelpers.mutableStateOf(null);
    public final FloatState alphaState = new FloatState(1.0f);
    public final StateSlot colorFilterState = ComposeHelpers.mutableStateOf(null);
    /**
     * The current state after transform; updateState compares its painter with the next state's
     * painter.
     */
    public PainterState state;
    public final StateSlot stateFlow;
    public final StateSlot imageRequest;
    public final StateSlot imageLoader;
    public Function1 transform;
    public ScaleSetting contentScale;
    public int filterQuality;

    /**
     * Starts in the empty state with the default transform, scale and filter quality. The request
     * and loader are held in observable slots rather than plain fields.
     */
    public LibraryAsyncImagePainter(ImageRequest request, ImageLoader loader) {
        this.state = EmptyPainterState.INSTANCE;
        this.transform = DefaultTransform;
        this.contentScale = ScaleSettings.DEFAULT;
        this.filterQuality = 1;
        this.stateFlow = ComposeHelpers.mutableStateOf(EmptyPainterState.INSTANCE);
        this.imageRequest = ComposeHelpers.mutableStateOf(request);
        this.imageLoader = ComposeHelpers.mutableStateOf(loader);
    }

    /**
     * Keeps the alpha for onDraw and returns true, which reports the alpha as handled by this
     * painter rather than by the caller.
     */
    @Override
    public final boolean applyAlpha(float f) {
        this.alphaState.setFloat(f);
        return true;
    }

    /**
     * Cancels the load scope and clears it so a later onRemembered can build a new one, then
     * passes the event to the inner painter if it observes remember events; onForgotten does the
     * same.
     */
    @Override
    public final void onAbandoned() {
        RememberObserver observer;
        CoroutineScope coroutineScope = this.rememberScope;
        if (coroutineScope != null) {
            CoroutineBuilders.cancel(coroutineScope, null);
        }
        this.rememberScope = null;
        Painter current = this.painter;
        if (current instanceof RememberObserver) {
            observer = (RememberObserver) current;
        } else {
            observer = null;
        }
        if (observer != null) {
            observer.onAbandoned();
        }
    }

    @Override
    public final void onForgotten() {
        RememberObserver observer;
        CoroutineScope coroutineScope = this.rememberScope;
        if (coroutineScope != null) {
            CoroutineBuilders.cancel(coroutineScope, null);
        }
        this.rememberScope = null;
        Painter current = this.painter;
        if (current instanceof RememberObserver) {
            observer = (RememberObserver) current;
        } else {
            observer = null;
        }
        if (observer != null) {
            observer.onForgotten();
        }
    }

    @Override
    public final boolean applyColorFilter(ColorFilter colorFilter) {
        this.colorFilterState.setValue(colorFilter);
        return true;
    }

    @Override
    public final void onRemembered() {
        RememberObserver observer;
        Trace.beginSection("AsyncImagePainter.onRemembered");
        try {
            // Acts only when no scope exists, so a repeated call does not start a second load.
            if (this.rememberScope == null) {
                CompletableJob job = CoroutineBuilders.supervisorJob();
                CoroutineDispatcher dispatcher = Dispatchers.DEFAULT;
                // A supervisor job keeps one failed child from cancelling the whole scope. The
                // immediate main dispatcher runs work on the main thread, and runs it at once when
                // already on that thread.
                CoroutineScope scope = CoroutineBuilders.scopeOf(ContextCombiner.combine(job, MainDispatchers.main.getImmediate()));
                this.rememberScope = scope;
                // The inner painter receives onRemembered before loading starts.
                Painter current = this.painter;
                if (current instanceof RememberObserver) {
                    observer = (RememberObserver) current;
                } else {
                    observer = null;
                }
                if (observer != null) {
                    observer.onRemembered();
                }
                if (this.inspectionMode) {
                    // In inspection mode a request is built with the loader's defaults and no
                    // resolver, but no load runs; the state goes straight to ErrorState(null).
                    ImageRequestBuilder builder = ImageRequest.newBuilder((ImageRequest) this.imageRequest.getValue());
                    builder.defaults = ((ImageLoader) this.imageLoader.getValue()).defaults;
                    builder.resolver = null;
                    builder.build().sizeResolver.getClass();
                    RequestOptions requestOptions = RequestDefaults.DEFAULT;
                    updateState(new ErrorState(null));
                } else {
                    // Otherwise a kind-3 SuspendLambdaTask is launched in the new scope. The Trace
                    // section ends in the finally block even if this throws.
                    CoroutineBuilders.launch(scope, null, null, new SuspendLambdaTask(this, null, 3), 3);
                }
            }
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public final long getIntrinsicSize() {
        Painter value = (Painter) this.painterFlow.getValue();
        if (value != null) {
            return value.getIntrinsicSize();
        }
        // Packed value of an unspecified size
        return 9205357640488583168L;
    }

    /**
     * Draws the inner painter at the canvas size with the stored alpha and color filter; while no
     * painter is present, nothing is drawn.
     */
    @Override
    public final void onDraw(NodeDrawScope drawScope) {
        CanvasScope canvasScope = drawScope.canvasScope;
        Size size = new Size(canvasScope.getSize());
        MutableStateFlow flow = this.sizeFlow;
        flow.getClass();
        flow.compareAndSet(null, size);
        Painter value = (Painter) this.painterFlow.getValue();
        if (value != null) {
            value.draw(drawScope, canvasScope.getSize(), this.alphaState.getFloat(), (ColorFilter) this.colorFilterState.getValue());
        }
    }

    /**
     * A BitmapDrawable is drawn from its bitmap using filterQuality. Any other drawable is passed
     * through mutate() first, so this painter's changes don't reach other users of the same
     * drawable state.
     */
    public final Painter toPainter(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return new DrawablePainter(drawable.mutate());
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return BitmapPainters.fromBitmap(new BitmapImage(bitmap), this.filterQuality);
    }

    /**
     * Runs the incoming state through transform, then publishes the result to state, stateFlow,
     * painter and painterFlow, in that order.
     */
    public final void updateState(PainterState painterState) {
        RememberObserver observer;
        PainterState previousState = this.state;
        PainterState newState = (PainterState) this.transform.invoke(painterState);
        this.state = newState;
        this.stateFlow.setValue(newState);
        ImageResult result;
        if (newState instanceof SuccessState) {
            result = ((SuccessState) newState).result;
            result.getRequest().listener.getClass();
        } else if (newState instanceof FailureState) {
            result = ((FailureState) newState).result;
            result.getRequest().listener.getClass();
        }
        Painter newPainter = newState.getPainter();
        this.painter = newPainter;
        this.painterFlow.setValue(newPainter);
        // Remember events move with the painter only while this painter is itself remembered and
        // the painter object has changed. Going from painter A to painter B calls A.onForgotten
        // and then B.onRemembered; keeping A calls neither. While this painter is not remembered,
        // a later onRemembered passes the event to whichever painter is current.
        if (this.rememberScope != null && previousState.getPainter() != newState.getPainter()) {
            Painter previousPainter = previousState.getPainter();
            if (previousPainter instanceof RememberObserver) {
                observer = (RememberObserver) previousPainter;
            } else {
                observer = null;
            }
            if (observer != null) {
                observer.onForgotten();
            }
            RememberObserver nextObserver = null;
            Painter nextPainter = newState.getPainter();
            if (nextPainter instanceof RememberObserver) {
                nextObserver = (RememberObserver) nextPainter;
            }
            if (nextObserver != null) {
                nextObserver.onRemembered();
            }
        }
    }
}
