package actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate

/**
 * A composable body built from one value, invoked with the composer and the changed flags. Kind 2
 * is the text of the dialog that confirms deleting an exchange rate: which rate goes.
 */
class ValueLambda(@JvmField val value: Any?, @JvmField val kind: Int) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = when (kind) {
            2 -> {
                val rate = value as ExchangeRate
                { Text("Delete the rate 1 ${rate.fromCurrency} = ${rate.rate.toPlainString()} ${rate.toCurrency}?") }
            }
            else -> throw IllegalArgumentException("ValueLambda kind $kind")
        }
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}
