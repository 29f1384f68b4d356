/*
 * Suspends until a pointer event is ready to consume, and gives each View one lazily created
 * pooling listener holder stored in its tags.
 */
package app.util

import android.view.View
import input.EventPass
import input.InputChange
import input.PointerScope
import net.lorsavia.zw.wiiva.staging.R
import pooling.PoolingContainerListenerHolder

// Waits for a main-pass event of the masked types whose changes are all active, unblocked and unhandled.
suspend fun PointerScope.awaitFirstReady(): InputChange {
    while (true) {
        val event = awaitEvent(EventPass.Main)
        // Events sharing no bit with the mask, or with any blocked, handled or inactive change,
        // are dropped and the loop awaits the next one.
        if (event.type and 0x42 != 0) {
            val changes = event.changes
            if (changes.none { it.isBlocked() || it.handled || !it.active }) {
                return changes[0]
            }
        }
    }
}

val View.poolingContainerListener: PoolingContainerListenerHolder
    get() {
        val existing = getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
        val tag = if (existing != null) {
            existing
        } else {
            PoolingContainerListenerHolder().also { setTag(R.id.pooling_container_listener_holder_tag, it) }
        }
        return tag
    }
