package app.animation

import app.coroutine2.g2_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Takes events from the node's channel while the scope is active. An n_2 event starts a
// user-input run on node.h2 that hands every m_2 event to the dispatcher until an o_2 or l
// event arrives; a cancelled run is finished with i1_2.L0.
suspend fun CoroutineScope.processDragEvents(node: i1_2) {
    while (isActive) {
        var event: p_2? = node.X1?.receive()
        val startEvent = event
        // Events other than n_2 that arrive between runs are dropped.
        if (startEvent !is n_2) {
            continue
        }
        i1_2.M0(node, startEvent)
        try {
            val forward: suspend ((m_2) -> Unit) -> Unit = { dispatch ->
                while (true) {
                    // event starts as the run's n_2, and the o_2 or l that ends the loop stays in
                    // event for the checks below.
                    val current = event
                    if (current is o_2 || current is l) {
                        break
                    }
                    if (current is m_2) {
                        dispatch(current)
                    }
                    event = node.X1?.receive()
                }
            }
            val scrollLogic = node.h2
            scrollLogic.f(j1.q0_2.UserInput, g2_2(forward, scrollLogic, null, 15))
            val lastEvent = event
            if (lastEvent is o_2) {
                i1_2.N0(node, lastEvent)
            } else if (lastEvent is l) {
                i1_2.L0(node)
            }
        } catch (e: CancellationException) {
            // A cancelled run is ended with L0, and the outer loop goes on while the scope is
            // active.
            i1_2.L0(node)
        }
    }
}
