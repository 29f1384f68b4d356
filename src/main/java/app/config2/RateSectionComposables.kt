package app.config2

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.valsalia.mapping.FeedbackRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.domain.model.Feedback

/**
 * Flow bodies in the suspend-lambda form that the flow builder (qo.k) takes: invoked with the
 * collector and the continuation. kind selects the body; completion is the continuation slot of
 * that form, and the bodies keep no state between runs.
 *
 * Kind 10 sends feedback (MultiTypeWrapper.sendFeedback): it reports LoadingStatus, stores the
 * feedback through the repository, then reports Success, or ErrorStatus with the failure's message.
 */
class RateSectionComposables(
    private val feedback: Feedback,
    private val repository: FeedbackRepository,
    completion: Continuation<*>?,
    private val kind: Int,
) : Function2<FlowCollector<ApiResult<String>>, Continuation<Unit>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: FlowCollector<ApiResult<String>>, completion: Continuation<Unit>): Any? =
        (this::execute as suspend (FlowCollector<ApiResult<String>>) -> Unit)
            .startCoroutineUninterceptedOrReturn(collector, completion)

    suspend fun execute(collector: FlowCollector<ApiResult<String>>) {
        when (kind) {
            10 -> {
                collector.emit(LoadingStatus())
                // Only the request is guarded: a failure of a downstream collector is not caught
                // here.
                val result = try {
                    repository.insertFeedback(feedback)
                    Success("Feedback submitted successfully!")
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ErrorStatus(0, e.message ?: "Failed to submit feedback")
                }
                collector.emit(result)
            }
            else -> throw IllegalArgumentException("No flow body of kind $kind")
        }
    }
}
