/*
 * Runs one of six suspend bodies chosen by caseIndex. Each body casts the single captured object
 * to the type that case expects and makes one call on it. Cases 0, 2, 3, 4 and 7 return Unit, and
 * case 5 returns the call's own result. Any other index, 1 and 6 among them, throws
 * IllegalArgumentException.
 */
package app.camera

import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import dispatch.DispatchHolder
import drag.DragHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import pointer.PointerTarget
import room.RoomOpenDelegate
import room.RoomOpenHelper
import no.x
import p2.e

/**
 * Library code that R8 merged into ViewModelWorkLambda: a drag animation (0), a pointer input
 * handler (2), Room's open delegate and helper (3, 4), a deferred's await (5) and a lifecycle scope
 * (7). No job of the program builds these cases; it stays out of the build.
 */
class LibraryWorkBodies(
    private val captured: Any?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * No case reads the scope argument. If caseIndex is paired with the wrong captured object, the
     * cast fails with ClassCastException instead of reaching the else branch.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            // Springs the drag state back to 0 with stiffness 400. The 0.5 visibility threshold
            // lets the spring settle once it is within half a unit of 0.
            0 -> {
                (captured as DragHolder).animationState.animateTo(
                    0f,
                    spring(stiffness = 400f, visibilityThreshold = 0.5f),
                    sequentialAnimation = true,
                )
                return Unit
            }
            2 -> {
                val target = captured as PointerTarget
                val handler: PointerInputEventHandler = target.eventHandler
                // with(handler) makes the handler the receiver, so target.invoke() resolves inside
                // the handler's scope.
                with(handler) { target.invoke() }
                return Unit
            }
            3 -> {
                (captured as RoomOpenDelegate).open()
                return Unit
            }
            4 -> {
                (captured as RoomOpenHelper).open()
                return Unit
            }
            5 -> {
                // This is the one case whose value is passed back to the caller.
                return (captured as no.n_2<*>).x()
            }
            7 -> {
                val holder = captured as DispatchHolder
                // coroutineScope suspends until the block and every child coroutine it starts have
                // finished.
                coroutineScope(androidx.lifecycle.r_2(holder, null, 2))
                return Unit
            }
            else -> throw IllegalArgumentException("LibraryWorkBodies case $caseIndex")
        }
    }
}
