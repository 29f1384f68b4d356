package app.ui.fiscal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.exchangerate.ExchangeRateScreens
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate

/**
 * Composable bodies of the exchange-rate list, invoked with their scope (the card's column or the
 * scaffold's padding), the composer and the changed flags. Kind 18 is the content of one rate's
 * card: the currency pair, the rate, and its edit and delete buttons. Kind 19 is the scaffold's
 * body: a progress indicator while the rates load, a line when there are none, else one
 * [ExchangeRateScreens.ExchangeRateRow] per rate, whose delete asks for confirmation by storing
 * the rate in the dialog's state.
 */
class DashboardLambda private constructor(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : (Any?, Any?, Any?) -> Any? {

    constructor(rate: ExchangeRate, onEdit: () -> Unit, onDelete: () -> Unit, kind: Int) :
        this(rate, onEdit, onDelete, kind, Unit)

    constructor(
        ratesState: State<*>,
        listState: State<*>,
        rateToDeleteState: MutableState<*>,
        kind: Int,
    ) : this(ratesState, listState, rateToDeleteState, kind, Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = when (kind) {
            18 -> {
                { RateCard(first as ExchangeRate, second as () -> Unit, third as () -> Unit) }
            }
            19 -> {
                {
                    RateList(
                        scope as PaddingValues,
                        (first as State<List<ExchangeRate>>).value,
                        (second as State<Boolean>).value,
                        third as MutableState<ExchangeRate?>,
                    )
                }
            }
            else -> throw IllegalArgumentException("DashboardLambda kind $kind")
        }
        (content as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}

@Composable
private fun RateCard(rate: ExchangeRate, onEdit: () -> Unit, onDelete: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text("${rate.fromCurrency} → ${rate.toCurrency}", fontWeight = FontWeight.Bold)
            Text(
                "1 ${rate.fromCurrency} = ${rate.rate.toPlainString()} ${rate.toCurrency}",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        TextButton(onClick = onEdit) { Text("Edit") }
        TextButton(onClick = onDelete, modifier = Modifier.testTag("deleteRate_${rate.toCurrency}")) { Text("Delete") }
    }
}

@Composable
private fun RateList(
    padding: PaddingValues,
    rates: List<ExchangeRate>,
    loading: Boolean,
    rateToDelete: MutableState<ExchangeRate?>,
) {
    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        when {
            loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            rates.isEmpty() -> Text("No exchange rates yet", modifier = Modifier.align(Alignment.Center))
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize().testTag("exchangeRateList"),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(rates, key = { it.uuid }) { rate ->
                    // The list holds no view model, so a row's edit has nothing to open.
                    ExchangeRateScreens.ExchangeRateRow(rate, {}, { rateToDelete.value = rate }, currentComposer, 0)
                }
            }
        }
    }
}
