package buttons

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.exchangerate.ExchangeRateScreens

/**
 * Composable pieces of the exchange-rate screens that read or write one state holder, invoked
 * with the composer and the changed flags. Kind 14 is the currency field's trailing icon, which
 * shows whether the menu is open; kind 15 is the delete dialog's dismiss button, which clears the
 * rate waiting to be deleted.
 */
class StateButtonLambda(@JvmField val state: MutableState<*>, @JvmField val kind: Int) : (Any?, Any?) -> Any? {

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = when (kind) {
            14 -> {
                { ExposedDropdownMenuDefaults.TrailingIcon(expanded = state.value as Boolean) }
            }
            15 -> {
                {
                    TextButton(onClick = { (state as MutableState<Any?>).value = null }) {
                        ExchangeRateScreens.fallbackLambda.invoke(androidx.compose.runtime.currentComposer, 0)
                    }
                }
            }
            else -> throw IllegalArgumentException("StateButtonLambda kind $kind")
        }
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}
