package app.fiscal4

import android.util.Log
import app.certificates.ErrorStatus
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionBase
import k10.i

/**
 * variant 0 to 3 fixes the message and status code; any other value maps by exception type.
 * It is the handler that a flow's catch runs: the failure goes downstream as an ErrorStatus.
 */
class ErrorResultMapper(val variant: Int, override val arity: Int = 3) : suspend (FlowCollector<Any>, Throwable) -> Unit, FunctionBase<Unit> {

    /**
     * The form the flows build it in: the handler's arity, the variant, and no continuation. The
     * arity is kept, as a suspend lambda's is: the flow's catch operator (qo.p_2) reads it.
     */
    constructor(arity: Int, variant: Int, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(variant, arity)

    override suspend fun invoke(collector: FlowCollector<Any>, e: Throwable) = emitError(collector, e)

    suspend fun emitError(collector: FlowCollector<ErrorStatus>, e: Throwable) {
        when (variant) {
            0 -> collector.emit(
                ErrorStatus(
                    code = 0,
                    message = "Server certificate error: ${e.message}"
                )
            )

            1 -> collector.emit(
                ErrorStatus(
                    code = 0,
                    message = "Certificate renewal failed: ${e.message}"
                )
            )

            2 -> {
                // Only this variant logs the throwable; the others emit without logging.
                Log.e("PrintReceiptUseCase", "Flow exception", e)
                collector.emit(
                    ErrorStatus(
                        code = 500,
                        message = e.message ?: "Unknown error occurred"
                    )
                )
            }

            3 -> collector.emit(
                ErrorStatus(
                    code = 500,
                    message = "Exception retrieving certificate: ${e.message}"
                )
            )

            else -> {
                // k10.o_2 supplies its own status code from i; IOException and all other
                // exceptions report status 0.
                when (e) {
                    is k10.o_2 -> collector.emit(
                        ErrorStatus(
                            code = e.i,
                            message = e.message ?: "HTTP Error"
                        )
                    )

                    is IOException -> collector.emit(
                        ErrorStatus(
                            code = 0,
                            message = "Network Error: ${e.message}"
                        )
                    )

                    else -> collector.emit(
                        ErrorStatus(
                            code = 0,
                            message = "Unknown Error: ${e.message}"
                        )
                    )
                }
            }
        }
    }
}
