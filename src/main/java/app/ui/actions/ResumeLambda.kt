package app.ui.actions

import app.ui.actions.o1_2
import kotlin.jvm.internal.Lambda

// Function0 whose body is chosen by caseIndex; both cases work on the captured owner.
class ResumeLambda(val owner: o1_2, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val canvas = owner.h2
            // h2 must be set here, or the !! throws.
            owner.L0(canvas!!, owner.g2)
            Unit
        }
        else -> {
            // Nothing runs when T1 is null.
            owner.T1?.Y0()
            Unit
        }
    }
}
