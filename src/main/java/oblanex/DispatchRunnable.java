/*
 * Packs one deferred action and its arguments into a Runnable so the action can be posted and run
 * later; run casts first and second back to the types that each kind needs. Kind 0 reports a
 * finished module to a PackNotifier and only logs a ServiceException. Kind 1 hands a view and
 * index to a BottomSheetBehavior, and kind 3 sets a TextView's typeface. Kind 2 stores one
 * completed dependency's result into a FutureList and completes the list when the last result
 * arrives. Any other kind sends index and a Bundle to a CallbackHolder's callback.
 */
package oblanex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import callbacks.BundleCallback;
import callbacks.CallbackHolder;
import checks.Checks;
import errors.ServiceException;
import futures.FutureList;
import futures.FutureResults;
import logging.Logger;

/**
 * Runs one of several small tasks, chosen by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Values 0 to 3 pick a branch in run; any other value reaches the callback branch.
     */
    public final int kind;

    public final Object first;

    /**
     * Its meaning depends on kind: module index, sheet argument, slot in the FutureList values,
     * typeface style, or callback event code.
     */
    public final int index;

    public final Object second;

    /**
     * This general constructor is the only way to build kind 2 or the callback kind; note that
     * index comes before kind in the argument order.
     */
    public DispatchRunnable(int index, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PackNotifier notifier = (PackNotifier) this.second;
                int moduleIndex = this.index;
                String moduleName = (String) this.first;
                try {
                    notifier.notifyModuleCompleted(moduleIndex, moduleName);
                } catch (ServiceException e) {
                    Logger log = PackNotifier.logger;
                    log.error("notifyModuleCompleted failed", new Object[]{e});
                }
                return;
            case 1:
                ((BottomSheetBehavior) this.first).E((View) this.second, this.index, false);
                return;
            case 2:
                FutureList futureList = (FutureList) this.first;
                int valueIndex = this.index;
                Future dependency = (Future) this.second;
                boolean allMustSucceed = futureList.allMustSucceed;
                AtomicInteger remaining = futureList.remaining;
                ArrayList values = futureList.values;

                // checkState takes allMustSucceed as its condition, so a list that is already done
                // is tolerated only in that mode. This return happens before the try block, so
                // remaining is not decremented.
                if (futureList.isDone()) {
                    Checks.checkState("Future was done before all dependencies completed", allMustSucceed);
                    return;
                }
                if (values == null) {
                    Checks.checkState("Future was done before all dependencies completed", allMustSucceed);
                    return;
                }
                try {
                    // isDone is confirmed first, so getUninterruptibly does not block here; the
                    // result overwrites the slot at valueIndex.
                    Checks.checkState("Tried to set value from future which is not done", dependency.isDone());
                    values.set(valueIndex, FutureResults.getUninterruptibly(dependency));
                } catch(CancellationException e) {
                    // Cancellation, execution and runtime failures affect the list only when
                    // allMustSucceed is set; otherwise the slot keeps its earlier content and the
                    // list still completes.
                    if (allMustSucceed) {
                        futureList.cancel(false);
                    }
                } catch(ExecutionException e) {
                    if (allMustSucceed) {
                        // getCause unwraps the ExecutionException, so the list fails with the
                        // dependency's own exception.
                        futureList.completer.setException(e.getCause());
                    }
                } catch(RuntimeException e) {
                    if (allMustSucceed) {
                        futureList.completer.setException(e);
                    }
                } catch(Error e) {
                    // An Error fails the list whatever the mode.
                    futureList.completer.setException(e);
                } finally {
                    // runs whether or not the value could be set
                    int remainingCount = remaining.decrementAndGet();
                    // Each dependency that reaches this point decrements exactly once. With three
                    // dependencies the count goes 2, 1, 0, and only the call that reaches 0
                    // completes the list.
                    Checks.checkState("Less than 0 remaining futures", remainingCount >= 0);
                    if (remainingCount == 0) {
                        // values is read again because it may have been cleared since the start.
                        // The new ArrayList means later changes to values do not alter the result
                        // already handed to completer.
                        ArrayList latestValues = futureList.values;
                        if (latestValues != null) {
                            futureList.completer.set(new ArrayList<>(latestValues));
                        } else {
                            // If values were cleared, the list is required to be finished already.
                            Checks.checkState(null, futureList.isDone());
                        }
                    }
                }
                return;
            case 3:
                ((TextView) this.second).setTypeface((Typeface) this.first, this.index);
                return;
            default:
                BundleCallback callback = ((CallbackHolder) this.first).callback;
                Bundle extras = (Bundle) this.second;
                callback.onEvent(this.index, extras);
        }
    }

    /**
     * Fixes kind 0, so run will report moduleName at index to notifier.
     */
    public DispatchRunnable(PackNotifier notifier, int index, String moduleName) {
        this.kind = 0;
        this.second = notifier;
        this.index = index;
        this.first = moduleName;
    }

    /**
     * Fixes kind 3, so run will apply typeface with the given style to view.
     */
    public DispatchRunnable(TextView view, Typeface typeface, int style) {
        this.kind = 3;
        this.second = view;
        this.first = typeface;
        this.index = style;
    }

    /**
     * Fixes kind 1; state becomes index.
     */
    public DispatchRunnable(BottomSheetBehavior behavior, View view, int state) {
        this.kind = 1;
        this.first = behavior;
        this.second = view;
        this.index = state;
    }
}
