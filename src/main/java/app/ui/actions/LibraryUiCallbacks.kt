package app.ui.actions

import app.ui.actions.n0_2
import app.ui.actions.o1_2
import android.os.Trace
import app.coroutine2.z0_2
import app.tasks.a0_2
import e6.j_2
import app.credentials.exceptions.h_2
import g1.o_2
import g3.u_2
import h1.l1_2
import i3.i0_2
import j4.a_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import coroutines.z_2

/**
 * Library code (Compose layout node and graphics layer updates, a coroutine cancel, the popup's
 * position check, the credential manager's unsupported-device error, the exit transition's end
 * check, a focus call and the on-positioned dispatch) that R8 merged into SwitchLambda. No job of
 * the program builds these cases; the class stays out of the build. The cases are the ones
 * SwitchLambda held under the same numbers.
 */
class LibraryUiCallbacks(val caseIndex: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val state = (target as n0_2).i2
            state.p.c2 = true
            state.q?.W1 = true
            Unit
        }
        1 -> {
            val block = target as Function1<i0_2, Any?>
            val scope = o1_2.m2
            block.invoke(scope)
            // T1 is recomputed only after block has run, so it reflects whatever the block set on
            // scope.
            scope.T1 = scope.N1.a(scope.P1, scope.R1, scope.Q1)
            Unit
        }
        4 -> {
            z_2.h((target as z0_2).Y, null)
            Unit
        }
        9 -> {
            val layout = target as a0_2
            // True only if coordinates exist, k() holds and a popup content size is present.
            val coordinates = a0_2.h(layout)
            (if (coordinates == null || !coordinates.k()) null else coordinates) != null &&
                layout.getPopupContentSize_bOM6tXw() != null
        }
        12 -> {
            (target as j_2).a(h_2("Your device doesn't support credential manager"))
            Unit
        }
        18 -> {
            val transition = target as l1_2
            val current = transition.c()
            val postExit = o_2.PostExit
            // Both c() and d's value must be PostExit; one alone gives false.
            current == postExit && transition.d.getValue() == postExit
        }
        19 -> {
            (target as u_2).J0()
            Unit
        }
        26 -> {
            val dispatcher = target as a_2
            // g is cleared before dispatch, so b() already sees it null.
            dispatcher.g = null
            Trace.beginSection("OnPositionedDispatch")
            // The finally block closes the trace section even if b() throws, keeping sections
            // balanced.
            try {
                dispatcher.b()
            } finally {
                Trace.endSection()
            }
            Unit
        }
        else -> throw IllegalArgumentException("LibraryUiCallbacks case $caseIndex")
    }
}
