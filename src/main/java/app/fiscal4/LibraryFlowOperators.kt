package app.fiscal4

import qo.e0_2
import qo.f0_2
import qo.h_2
import qo.i_2
import qo.o0_2
import s8.k
import g1.e_2
import qo.a
import p2.e

/**
 * The library's flow operators that R8 merged into RetryFlow, moved whole out of it: kind 0
 * (a transforming collector), 1 (retryWhen: collects the upstream again while the predicate
 * accepts the cause), 2 and the last branch (combine over an array of flows). Nothing in the
 * program builds these kinds (RetryFlow throws for them); they call the coroutines library's
 * internals, which no bridge serves, so the class stays out of the build.
 */
class LibraryFlowOperators(@JvmField val source: Any, @JvmField val kind: Int, @JvmField val argument: Any) : h_2<Any?> {
    override suspend fun collect(collector: i_2<Any?>) {
        when (this.kind) {
            0 -> {
                (source as h_2<Any?>).collect(i2.l0_2(collector, 1, argument as g2.k))
                return Unit
            }
            1 -> {
                // Collects the upstream again for as long as the predicate accepts the caught cause
                var e = o0_2.e(source as e0_2<Any?>, collector)
                // The first failure is reported to the predicate as attempt 0.
                var attempt = 0L
                // The loop ends once a collection finishes without a cause.
                while (e != null) {
                    val shouldRetry = (argument as k).a(collector, e, attempt)
                    if (!shouldRetry) {
                        // When the predicate declines, the latest cause is rethrown.
                        throw e!!
                    }
                    attempt += 1
                    e = o0_2.e(source, collector)
                }
                return Unit
            }
            2 -> {
                val job = kotlin.jvm.internal.Ref.BooleanRef()
                val step = e_2(job, collector, argument as gk.h_2, 3)
                (source as ro.j_2).a(step)
                return Unit
            }
            else -> {
                val flows = source as Array<h_2<Any?>>
                val useFirstValues = tp.h_2(flows, 3)
                ro.c_2.a(useFirstValues, mj.b_2(null, argument as vr.a0_2, 9), collector, flows)
                return Unit
            }
        }
    }
}
