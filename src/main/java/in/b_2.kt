package `in`

import yl.q_4

// Holds two function bodies in one class; [i] selects which one runs.
class b_2(@JvmField val i: Int) : Function1<Any, Any?> {
    override fun invoke(it: Any) = when (i) {
        // Any index other than 0 runs the second body.
        0 -> (it as yl.k).q_4()
        else -> d_2.l(it as yl.c_2)
    }

    companion object {
        /**
         * Shared instance for index 0. No other index is pre-built.
         */
        @JvmField
        val X = b_2(0)
    }
}
