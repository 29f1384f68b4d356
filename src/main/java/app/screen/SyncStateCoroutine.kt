/*
 * Handles a press at a packed offset by launching two coroutines in the given scope, one with
 * SyncLambda and one with ReleaseLambda.
 */
package app.screen

import app.drag.PressScope
import app.geometry.PackedOffset
import app.insets.WindowInsets2
import app.material.ReleaseLambda
import app.runtime.ValueState
import app.selection.SyncLambda
import kotlinx.coroutines.CoroutineScope as ContextProvider
import coroutines.CoroutineBuilders

class SyncStateCoroutine(private val scope: ContextProvider, private val store: ValueState, private val cache: WindowInsets2) {
    private var pageState: PressScope? = null
    private var timestamp: Long = 0L

    /**
     * Works on a fresh instance with the same scope, store and cache, so the press scope and
     * timestamp are set on the copy and this object's own fields stay unchanged.
     */
    suspend fun invoke(pressScope: PressScope, offset: PackedOffset) {
        val coroutine = SyncStateCoroutine(scope, store, cache)
        coroutine.pageState = pressScope
        coroutine.timestamp = offset.packedValue
        coroutine.run()
    }

    suspend fun run() {
        CoroutineBuilders.launch(scope, null, null, SyncLambda(store, timestamp, cache, null, 6), 3)
        // awaitRelease is evaluated after the first launch and before the second. pageState must
        // be set beforehand or the !! throws.
        CoroutineBuilders.launch(scope, null, null, ReleaseLambda(store, pageState!!.awaitRelease(), cache, null), 3)
    }
}
