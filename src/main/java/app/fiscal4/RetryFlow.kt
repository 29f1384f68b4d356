package app.fiscal4

import qo.e0_2
import qo.f0_2
import qo.h_2
import qo.i_2
import qo.o0_2
import qo.a
import p2.e
import kotlinx.coroutines.flow.combine

/**
 * Source and argument are cast differently for each kind, so passing them with the wrong kind
 * throws ClassCastException. Kind 3 (ConfigViewModel's feature check) combines three flows with a
 * suspend transform; the library's operators merged in here stand in LibraryFlowOperators, and
 * their kinds throw.
 */
class RetryFlow(@JvmField val source: Any, @JvmField val kind: Int, @JvmField val argument: Any) : h_2<Any?> {
    override suspend fun collect(collector: i_2<Any?>) {
        when (this.kind) {
            3 -> {
                val flows = source as Array<h_2<Any?>>
                val transform = argument as suspend (Any?, Any?, Any?) -> Any?
                combine(flows[0], flows[1], flows[2], transform).collect(collector)
                return Unit
            }
            else -> throw IllegalArgumentException("RetryFlow kind $kind")
        }
    }
}
