package app.fiscal4

import app.certificates.LoadingStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The suspend blocks that R8 merged into one class, chosen by [kind]; [first] and [second] are the
 * values the block closes over. Kind 0 is the flow block with which AppInitializer fetches the
 * server certificate: it emits LoadingStatus, then what the server-certificate source (g2.k) gets
 * and stores. The other kinds that the tree builds (the canteen's 23 and 24, the lifecycle
 * block's 3) are not written here yet and throw.
 */
class PaymentCoroutine(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(first, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                collector.emit(LoadingStatus())
                collector.emit((first as g2.k).fetchServerCertificate())
            }
            else -> throw IllegalArgumentException("PaymentCoroutine kind $kind")
        }
    }
}
