package app.fiscal4

import app.certificates.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.domain.model.prinezo.ServerCertificate
import kotlin.coroutines.Continuation

/**
 * Suspend blocks that R8 merged into one class, chosen by [kind]; [completion] is the continuation
 * slot of the form that callers build them in, always null. Kind 0 is the flow body that
 * AppInitCoroutine builds over the server-certificate source ([receiver], a g2.k): it emits that
 * source's GetServerCertificate result. The kinds that view models launch (3 in
 * androidx.lifecycle.r_2, 23 and 24 in CanteenPosActions) are not written here yet and throw.
 */
class PaymentCoroutine(
    private val receiver: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /** The form without an argument: the receiver, the continuation slot, then the kind. */
    constructor(receiver: Any?, completion: Continuation<*>?, kind: Int) : this(receiver, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> (scope as FlowCollector<ApiResult<ServerCertificate>>)
                .emit((receiver as g2.k).fetchServerCertificate())
            else -> throw IllegalArgumentException("PaymentCoroutine kind $kind")
        }
    }
}
