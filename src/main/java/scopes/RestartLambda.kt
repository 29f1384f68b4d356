package scopes

import androidx.compose.runtime.Composer
import app.exchangerate.ExchangeRateListViewModel
import app.exchangerate.ExchangeRateScreens

/**
 * The restart of a lowered screen: the composer runs it again with the arguments that it captured
 * and the flags it was called with, marked as forced. [kind] 26 is the exchange rate list
 * (ExchangeRateScreens.ExchangeRateListScreen); the tree builds no other kind.
 */
class RestartLambda(
    private val changed: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, force: Any?): Any? {
        when (kind) {
            26 -> ExchangeRateScreens.ExchangeRateListScreen(
                first as ExchangeRateListViewModel, second as () -> Unit, composer as Composer,
                p2.b_2.A(changed or 1),
            )
            else -> throw IllegalArgumentException("kind $kind is not built in the tree")
        }
        return Unit
    }
}
