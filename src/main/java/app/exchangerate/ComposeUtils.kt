package app.exchangerate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The last of the exchange-rate screens' shared blocks ([ExchangeRateScreens.fallbackLambda]),
 * invoked with the composer and the changed flags: kind 0 is the label of the delete dialog's
 * dismiss button.
 */
class ComposeUtils(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (kind != 0) throw IllegalArgumentException("ComposeUtils kind $kind")
        val content: @Composable () -> Unit = { Text("Cancel") }
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}
