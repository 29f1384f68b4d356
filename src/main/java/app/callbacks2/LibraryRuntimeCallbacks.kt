package app.callbacks2

import android.view.InputDevice
import android.view.KeyEvent
import common.PendingContinuations
import continuations.ResumableContinuation
import focus.FocusManager
import focus.FocusOwner
import futures.PendingResult
import keyboard.DelegatingKeyboardController
import keys.ComposeKeyEvent
import keys.KeyEvents
import selection.SelectionManager
import snapshots.NestedSnapshot
import snapshots.SnapshotInvalidSet
import snapshots.SnapshotRegistry
import text.HandleState
import text.KeyCodes
import text.TextFieldState
import work.BackgroundWorker
import workstate.WorkerStopped

/**
 * Library code (a frame waiter's removal under its lock, a worker stopped with its future, the
 * text field's back and D-pad keys, and the nested snapshot that any other kind made) that R8
 * merged into SwitchLambda. No job of the program builds these kinds; the class stays out of the
 * build. The kinds are the ones SwitchLambda held under the same numbers.
 */
class LibraryRuntimeCallbacks(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        var handled = false
        when (kind) {
            6 -> {
                val pending = first as PendingContinuations
                val continuation = second as ResumableContinuation<*>
                // The waiter is removed under the same lock that guards the list. Removing a
                // continuation that is absent is a no-op.
                synchronized(pending.lock) {
                    (pending.waiters as ArrayList<Any?>).remove(continuation)
                }
                return Unit
            }
            12 -> {
                // The cause may be null. Only WorkerStopped stops the worker with its reason. The
                // pending result is cancelled with false for every cause.
                val cause = arg as Throwable?
                if (cause is WorkerStopped) {
                    (first as BackgroundWorker).stop(cause.reason)
                }
                (second as PendingResult).cancel(false)
                return Unit
            }
            23 -> {
                val event = (arg as ComposeKeyEvent).nativeEvent
                // Back key released while a selection is shown clears it.
                if ((first as TextFieldState).handleState() == HandleState.Selection &&
                    event.keyCode == KeyEvent.KEYCODE_BACK && KeyEvents.eventType(event) == 1
                ) {
                    (second as SelectionManager).deselect(null)
                    // Returning true consumes the key, so the back press goes no further once the
                    // selection is cleared.
                    handled = true
                }
                return handled
            }
            24 -> {
                val event = (arg as ComposeKeyEvent).nativeEvent
                val focusManager = first as FocusManager
                val device = event.device
                // Only key-down events from a physical D-pad move the focus.
                if (device != null && (device.supportsSource(InputDevice.SOURCE_DPAD) &&
                        (!device.isVirtual && (KeyEvents.eventType(event) == 2 && event.source != InputDevice.SOURCE_KEYBOARD)))
                ) {
                    // Each D-pad direction returns the focus move's own outcome, so a failed move
                    // leaves the key unhandled.
                    if (KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_UP, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(5)
                    } else if (KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_DOWN, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(6)
                    } else if (KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_LEFT, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(3)
                    } else if (KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_RIGHT, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(4)
                    } else if (KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_CENTER, event)) {
                        // Center always reports the key handled, even when no keyboard controller
                        // is present to show.
                        val keyboardController = (second as TextFieldState).keyboardController
                        if (keyboardController != null) {
                            (keyboardController as DelegatingKeyboardController).show()
                        }
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                // The new snapshot takes the invalid set from arg, and the observers from first
                // and second, either of which may be null.
                val invalid = arg as SnapshotInvalidSet
                val id: Long
                // The read and increment share one lock, so concurrent callers never get the same
                // id. Example: nextId 7 gives this snapshot id 7 and leaves nextId at 8.
                synchronized(SnapshotRegistry.lock) {
                    id = SnapshotRegistry.nextId
                    SnapshotRegistry.nextId = 1 + id
                }
                val readObserver = first as ((Any?) -> Unit)?
                val writeObserver = second as ((Any?) -> Unit)?
                return NestedSnapshot(id, invalid, readObserver, writeObserver)
            }
        }
    }
}
