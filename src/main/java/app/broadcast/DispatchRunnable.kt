/*
 * Runs one of many small deferred actions, chosen by taskId, and casts payload to the type that
 * branch expects. A taskId paired with the wrong payload type fails with a ClassCastException when
 * the task runs. Any taskId outside 0 to 28 falls to the last branch, which completes payload as a
 * FutureCompleter with null. The class keeps no state of its own: each branch only reads or
 * updates fields of its payload, so run can be posted to any executor or handler, and it acts on
 * whichever thread runs it.
 */
package app.broadcast

import android.os.Process
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import activity.ActivityHost
import activity.FullyDrawnExecutor

import capture.ContentCaptureController
import capture.ContentCaptureEvent
import capture.ContentCaptureEventType

import com.google.android.gms.internal.ads.AdsComponent
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout

import completion.PendingCompletion

import compose.ComposeHostView
import compose.SemanticsAccessibilityDelegate

import app.callbacks.CallbackDispatcher
import app.callbacks.LibraryCallbacks

import endicon.ClearTextIconDelegate
import endicon.DropdownIconDelegate

import executor.TaskQueue

import futures.CompleterFuture
import futures.FutureCompleter

import holder.ResourceHolder

import layout.LayoutUpdater

import pipeline.AdHolder
import pipeline.FrameProcessor
import pipeline.PipelineStage

import playback.PlaybackController
import playback.PlaybackTask

import prefs.QueryRequest

import cashier.form.FragmentProviderFunction

import ref.ControllerRef

import scheduling.UpdateTask

import work.WorkRunner

import java.util.concurrent.ScheduledFuture

import net.lorsavia.zw.wiiva.ui.gallery.GalleryFragment

/**
 * Both values are fixed at construction, so one instance always performs the same action on the
 * same object each time run is called.
 */
class DispatchRunnable(val taskId: Int, val payload: Any) : Runnable {
    override fun run() {
        when(taskId){
            0 -> {
                val request = payload as QueryRequest
                // The fold runs while holding the monitor of request.items, so other code that
                // also locks the list cannot change it between the join and the write.
                synchronized(request.items) {
                    val edit = request.prefs.edit()
                    // A separator is appended after every item, including the last: items
                    // ["a","b"] with separator "," become "a,b,", and an empty list becomes "".
                    val values: String = request.items.fold(StringBuilder()) { b: StringBuilder, s: String -> b.append(s).append(request.separator) }.toString()
                    // commit writes synchronously and blocks this thread; its boolean result is
                    // ignored.
                    edit.putString(request.key, values).commit()
                }
            }
            1 -> {
                // This branch logs a warning with the intent's action, then completes the
                // completer with null so that anything waiting on it is released.
                payload as ConflictStrategy
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + payload.intent.action + " finishing.")
                payload.completer.complete(null)
            }
            2 -> {
                payload as ProcessLifecycleOwner;
                val registry = payload.registry
                // Pause is dispatched only when no activity is resumed, and pauseSent records that
                // it was sent.
                if (payload.resumedCounter == 0) {
                    payload.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }

                // Stop requires pauseSent as well, so this branch never sends ON_STOP before
                // ON_PAUSE. For example, with resumedCounter 0 and startedCounter 1, only ON_PAUSE
                // is sent.
                if (payload.startedCounter == 0 && payload.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    payload.stopSent = true
                }
            }

            3 -> {
                payload as GalleryFragment
                val binding = payload.binding
                // This throws a NullPointerException if the binding was cleared before the
                // runnable ran.
                binding!!
                (binding.scrollView as ScrollView).fullScroll(View.FOCUS_DOWN)
            }

            4 -> {
                payload as ComposeHostView
                val event = payload.previousMotionEvent
                // The flag is cleared before the check, so it is reset even when the check below
                // throws.
                payload.hoverExitReceived = false
                event!!
                // The only event that may be replayed here is a stored hover exit. Anything else
                // breaks that rule.
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException(
                        "The ACTION_HOVER_EXIT event was not cleared."
                    )
                }

                payload.sendMotionEvent(event)
            }

            5 -> {
                payload as FragmentProviderFunction;
                // Each begin is paired with an end in finally, so trace sections stay balanced on
                // this thread even if invoke throws.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    payload.invoke()
                } finally {
                    Trace.endSection()
                }
            }
            6 -> {
                payload as SemanticsAccessibilityDelegate;
                Trace.beginSection("measureAndLayout")
                try {
                    // Layout runs first so that the semantics check sees an up-to-date tree.
                    payload.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }

                Trace.beginSection("checkForSemanticsChanges")
                try {
                    payload.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }

                // This line is reached only if both steps return normally, so an exception leaves
                // the flag set to true.
                payload.checkingForSemanticsChanges = false
            }
            7 -> {
                payload as ClearTextIconDelegate
                payload.animateIcon(true)

            }
            8 -> {
                payload as DropdownIconDelegate
                // The popup state is read once and used for both the icon's checked state and the
                // dirty flag.
                val shown = payload.autoCompleteTextView.isPopupShowing
                payload.setEndIconChecked(shown)
                payload.dropdownPopupDirty = shown
            }

            9 ->{
                payload as TextInputLayout
                payload.editText.requestLayout()
            }
            10 ->{
                payload as PendingCompletion
                (payload.completer as FutureCompleter?)?.set(null)
                payload.completer = null
            }
            11 ->{
                payload as FullyDrawnExecutor
                // The pending runnable runs at most once and is cleared afterwards.
                payload.currentRunnable?.run()
                payload.currentRunnable = null
            }

            12 ->{
                ActivityHost.runPending(payload as ActivityHost)

            }

            13 ->{
                payload as Runnable
                // The thread's priority is changed before the wrapped runnable runs and is not
                // restored afterwards.
                Process.setThreadPriority(-3)
                payload.run();
            }

            14 ->{
                payload as FrameProcessor
                // Under the lock, pendingTask is cleared so a new task can be scheduled. The frame
                // is detached before processing, so it is handled once. If no frame is pending,
                // only pendingTask is cleared.
                synchronized(payload.lock) {
                    payload.pendingTask = null
                    payload.pendingFrame?.let { viewAttributesEvent ->
                        payload.pendingFrame = null
                        payload.process(viewAttributesEvent)
                    }
                }
            }

            15 ->{
                payload as PipelineStage
                payload.flush();
            }
            16 ->{
                payload as ContentCaptureController
                // When capture is disabled, nothing runs, including the reset of
                // checkingForChanges.
                val isContentCaptureEnabled = payload.isEnabled()
                val semanticsOwner = payload.view
                if (isContentCaptureEnabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        semanticsOwner.measureAndLayout(true)
                        val relevantIds = payload.shownIds
                        val contains = relevantIds.elements
                        val metadata = relevantIds.metadata
                        // length is the index of the last metadata word to scan. With fewer than
                        // two words, the scan is skipped.
                        val length = metadata.size - 2
                        if (length >= 0) {
                            var i = 0
                            // Walk the set's metadata words; each byte below 0x80 marks an occupied slot.
                            while (true) {
                                var slot = metadata[i]
                                // A word in which no byte marks an occupied slot is skipped as a
                                // whole.
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // This gives 8 for every word before the last one and 7 for
                                    // the last. For i below length, (i - length).inv() is
                                    // non-negative, so the shift yields 0. For i == length,
                                    // 0.inv() is -1, so the shift yields 1.
                                    val bitCount = 8 - ((i - length).inv() ushr 31)
                                    for (v in 0..< bitCount) {
                                        if ((slot and 0xFFL) < 128L) {
                                            // The slot index is word times 8 plus byte. For
                                            // example, i = 2 and v = 3 give offset 19.
                                            val offset = (i shl 3) + v
                                            val id = contains[offset]
                                            // An id that was shown but is missing from the current
                                            // nodes gets a disappear event queued, and the channel
                                            // is signalled.
                                            if (!payload.currentSemanticsNodes().containsKey(id)) {
                                                payload.pendingEvents.add(ContentCaptureEvent(id, payload.timestamp, ContentCaptureEventType.VIEW_DISAPPEAR, null))
                                                payload.eventSignal.trySend(Unit)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the last word is partial, so the scan ends after it.
                                    if (bitCount != 8) {
                                        break
                                    }
                                }
                                if (i == length) {
                                    break
                                }
                                ++i
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events compare the current root against the previous root.
                            // Property changes and the snapshot update follow, so the next run
                            // compares against this state.
                            payload.sendAppearEvents(semanticsOwner.getSemanticsOwner().rootNode(), payload.previousRoot)
                        } finally {
                            Trace.endSection()
                        }
                        payload.checkForPropertyChanges(payload.currentSemanticsNodes())
                        payload.updateSemanticsCopy()
                        payload.checkingForChanges = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }

            17 ->{
                payload as WorkRunner
                // The work is handed to the runner's queue and is not run on this thread.
                val queue = payload.executor
                (queue as TaskQueue).addItem(
                    LibraryCallbacks(15, payload)
                )
            }

            18 ->{
                payload as ResourceHolder
                // This throws if the resource is already null. It is cleared afterwards, so a
                // second run also throws.
                payload.resource!!.release()
                payload.resource = null
            }

            19 ->{
                payload as AdHolder;
                payload.component.let { it as AdsComponent }.javaClass
            }

            20 ->{
                payload as UpdateTask;
                payload.runUpdate()
            }

            21 ->{
                payload as PlaybackTask
                // The controller is deactivated only when its state is one of these two values.
                if (payload.controller.state == 4 || payload.controller.state == 5) {
                    payload.controller.setActive(false)
                }
            }

            22 ->{
                payload as ControllerRef
                val player = payload.target as PlaybackController
                // resume is called only in this one state. In any other state, nothing happens.
                if (player.state == 10) {
                    player.resume()
                }
            }

            // cancel(true) allows the future's running task to be interrupted.
            23 ->{
                (payload as CompleterFuture).cancel(true)
            }

            24 ->{
                MaterialButton.applyPendingUpdate(payload as MaterialButton)
            }

            25 ->{
                payload as ThreadLocal<*>;
                // This removes the value only for the thread that executes run, so the task must
                // run on the thread that owns the value.
                payload.remove()
            }

            26 ->{
                LayoutUpdater.applyUpdate(payload as LayoutUpdater)
            }

            27 ->{
                payload as CarouselLayoutManager
                payload.refreshKeylineState()
            }

            // As above, cancelling with true allows a running scheduled task to be interrupted.
            28 ->{
                (payload as ScheduledFuture<*>).cancel(true)
            }

            else ->{
                (payload as FutureCompleter).set(null)
            }
        }
    }
}
