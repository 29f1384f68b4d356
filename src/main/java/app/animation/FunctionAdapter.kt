/*
 * Chooses its work by variant: 0 launches a coroutine carrying the first argument's a on a scope
 * from e2, and other variants pass the second argument, as an Int, and the first to b. Returns
 * Unit either way.
 */
package app.animation

import kotlinx.coroutines.launch
import app.payment.ui.b

class FunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    private val variant: Int
) : kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            0 -> {
                val value = (first as y4.q_2).a
                val node = i as i1_2
                node.e2.c().launch(block = f1_2(node, value, null, 2))
            }
            else -> (i as x2.b_2).b((second as Number).toInt(), first as p2.r_2)
        }
        return Unit
    }
}
