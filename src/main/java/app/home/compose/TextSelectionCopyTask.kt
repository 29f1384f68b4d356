package app.home.compose

import app.coroutine2.h_2
import app.background.b1_2
import kotlinx.coroutines.CoroutineScope
import l4.d0_2
import l4.l0_2
import o1.c_2
import app.util.de_2
import app.screen.a0_2

/**
 * Compose foundation text selection code that R8 had merged into ActivationAndTaxLoader (case 1,
 * with its b1_2 constructor): it hands the selected text to the clipboard handler and, with flag,
 * collapses the selection. Nothing in the app builds it, so this class stays out of the build;
 * ActivationAndTaxLoader throws IllegalArgumentException for case 1.
 */
class TextSelectionCopyTask private constructor(
    private val caseId: Int,
    private val owner: Any,
    private val flag: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * A b1_2 owner always runs case 1. Only this constructor can set flag.
     */
    constructor(owner: b1_2, flag: Boolean) : this(1, owner, flag)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            1 -> {
                val target = owner as b1_2
                // Nothing to do while the range is collapsed
                if (l0_2.c(target.m().b)) return
                val handler = target.h
                if (handler != null) {
                    (handler as h_2).a(c_2.a(de_2.a(target.m())))
                }
                if (flag) {
                    val offset = l0_2.e(target.m().b)
                    val position =
                        b1_2.e(target.m().a , d0_2.b(offset, offset))
                    target.c.invoke(position)
                    target.w = l0_2(position.b)
                    target.p(a0_2.None)
                }
            }
            else -> throw IllegalArgumentException("case $caseId is in ActivationAndTaxLoader")
        }
    }
}
