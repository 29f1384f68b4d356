/*
 * Forwards flow values to a downstream collector while recording in a shared Ref.BooleanRef flag
 * whether something has happened. CompletionMappingCollector rewrites upstream results: any
 * success becomes Success(OperationCompleted), errors keep their code and message, loading is
 * re-emitted as a fresh LoadingStatus, and ApiEmpty is dropped. StartOnFirstCollector turns a
 * stream of counts into at most one SharingCommand.START per flag.
 */
package app.fiscal4

import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/**
 * Maps upstream results to the downstream collector; a success marks [succeeded] and emits [OperationCompleted].
 */
class CompletionMappingCollector(
    private val succeeded: Ref.BooleanRef,
    private val downstream: FlowCollector<ApiResult<*>>,
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is Success -> {
                // The flag is set before the downstream emit, so it stays true even if that emit
                // throws.
                succeeded.element = true
                downstream.emit(Success(OperationCompleted))
            }
            is ErrorStatus -> downstream.emit(ErrorStatus(value.code, value.message))
            is LoadingStatus -> downstream.emit(LoadingStatus())
            is ApiEmpty -> Unit
        }
    }
}

class StartOnFirstCollector(private val started: Ref.BooleanRef, private val downstream: FlowCollector<SharingCommand>) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // For counts 0, 2, 5, only 2 emits START; 5 is skipped because the flag is already set,
        // and zero or negative counts never start sharing.
        if (value > 0 && !started.element) {
            started.element = true
            downstream.emit(SharingCommand.START)
        }
    }
}
