package dialogs

import androidx.compose.runtime.Composer
import app.exchangerate.ExchangeRateScreens
import net.lorsavia.zw.wiiva.domain.model.Currency

/**
 * The restart of a lowered form: the composer runs it again with the arguments that it captured
 * and the flags it was called with, marked as forced. [kind] 25 is the exchange rate form
 * (ExchangeRateScreens.ExchangeRateForm); the tree builds no other kind.
 */
class RestartBlock(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, force: Any?): Any? {
        when (kind) {
            25 -> ExchangeRateScreens.ExchangeRateForm(
                first as Currency?, second as List<Currency>, third as (Any?, Any?) -> Unit, fourth as () -> Unit,
                composer as Composer, p2.b_2.A(changed or 1),
            )
            else -> throw IllegalArgumentException("kind $kind is not built in the tree")
        }
        return Unit
    }
}
