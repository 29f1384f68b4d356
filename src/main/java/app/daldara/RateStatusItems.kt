/*
 * Serves as one of two bodies picked by index. Index 0 renders TemplateSelectionCard wired to
 * SettingsUpdateHandler kind 8, so picking a template rewrites strategy, dual currency and tiering
 * rules together. Any other index takes a code, a name and a symbol and hands an
 * AsyncActionCoroutine built from them and the view model to z_2.z.
 */
package app.daldara

import androidx.lifecycle.x0_2
import app.receipt.ui2.AsyncActionCoroutine
import coroutines.z_2
import app.bridge2.m_2
import app.bridge2.r_2
import androidx.compose.runtime.Composable
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.i

class RateStatusItems(
    val viewModel: CurrencySettingsViewModel,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                    val composer: r_2 = p2 as r_2
                    val num: Int = p3 as Int
                    // When composer.O returns false, the else branch calls composer.R() and
                    // nothing is rendered for this call.
                    if (composer.O(num and 1, (num and 17) != 16)) {
                        val viewModel = viewModel
                        val changedInstance = composer.i(viewModel)
                        var nextSlot = composer.L()
                        // A new handler is built and passed to composer.h0 only when composer.i
                        // reports true for the view model or composer.L returned m_2.a. Otherwise
                        // the object that composer.L gave back is cast and reused.
                        if (changedInstance || nextSlot === m_2.a) {
                            nextSlot = SettingsUpdateHandler(viewModel, 8)
                            composer.h0(nextSlot)
                        }
                        val onTemplateSelected = nextSlot as (String) -> Unit
                        val content: @Composable () -> Unit = { TemplateSelectionCard(onTemplateSelected = onTemplateSelected) }
                        (content as (r_2, Int) -> Unit)(composer, 0)
                        return Unit
                    } else {
                        composer.R()
                        return Unit
                    }
                }
            else -> {
                    // p1 must be a non-null String or the cast throws. The name and symbol may be
                    // null.
                    val code = p1 as String
                    val name = p2 as String?
                    val symbol = p3 as String?
                    val viewModel2 = viewModel
                    z_2.z(
                        x0_2.i(viewModel2),
                        null,
                        null,
                        AsyncActionCoroutine(code, name, symbol, viewModel2, null, 14),
                        3
                    )
                    return Unit
                }
        }
    }
}
