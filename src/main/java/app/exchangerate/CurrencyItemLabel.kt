package app.exchangerate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import net.lorsavia.zw.wiiva.domain.model.Currency

/**
 * The text of one item of the exchange-rate form's currency menu, invoked with the composer and
 * the changed flags: the currency's code, and its name when it has one.
 */
class CurrencyItemLabel(@JvmField val currency: Currency) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val name = currency.currencyName
        val content: @Composable () -> Unit = {
            Text(if (name.isNullOrBlank()) currency.currencyCode else "${currency.currencyCode} - $name")
        }
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}
