/*
 * Starts one of three loading routines chosen by the caseIndex given at construction, and each one
 * receives the same SelectionController. Index 0 runs ContentLambda2 inside
 * CoroutineBuilders.withScope, and index 1 runs LoadLambda through ByteSource.runGestures. Every
 * other value, negative ones included, takes the last branch.
 */
package app.screen

import app.drag.DragDefaults
import app.drag.LoadLambda
import app.drag.LoadLambda2
import app.gesture.ContentLambda2
import app.receipt4.SwitchLambda
import app.pointer.PointerScope
import app.util.ByteSource
import app.callbacks3.DispatchLambda
import app.background.BackgroundTaskContinuation
import app.init.ServiceProvider
import app.coroutine.VatScreenLambda
import coroutines.CoroutineBuilders

class LoadDataCoroutine(private val repository: PointerScope, private val uiState: SelectionController, private val caseIndex: Int) {
    suspend fun run() {
        when (caseIndex) {
            0 -> CoroutineBuilders.withScope(ContentLambda2(repository, uiState, null, 11))
            1 -> ByteSource.runGestures(repository, LoadLambda(uiState, null, 4))
            else -> {
                // This branch wires continuations into wrapper lambdas and hands them to
                // LoadLambda2, together with a LongRef that starts at 0 and is shared by
                // reference.
                val backgroundTaskContinuation = BackgroundTaskContinuation(uiState, 1)
                val importContinuation = ImportContinuation(uiState, 0)
                val importContinuation2 = ImportContinuation(uiState, 1)
                val vatScreenLambda = SwitchLambda(19, uiState)
                val vatScreenLambda2 = VatScreenLambda(6, backgroundTaskContinuation)
                val dispatchLambda = DispatchLambda(3, importContinuation)
                val serviceProvider = ServiceProvider(5)
                val viewConfiguration = DragDefaults.threshold
                val valueRef = kotlin.jvm.internal.Ref.LongRef()
                ByteSource.runGestures(repository, LoadLambda2(serviceProvider, valueRef, null, vatScreenLambda2, vatScreenLambda, importContinuation2, dispatchLambda, null))
            }
        }
    }
}
