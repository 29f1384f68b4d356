/*
 * Builds the add-rate form: a scrollable column, padded by the scaffold, holds a card with the
 * fixed base currency, a dropdown for the target currency, a free-text rate field and Cancel and
 * Save buttons. The form keeps no state of its own: the expanded flag, the picked currency and the
 * rate text are MutableStates passed in, which the fields read and write, so the caller owns them.
 * ExchangeRateFormContent is the entry point: a function object that gets the scaffold padding,
 * the composer and the changed flags, and runs the form with its captured fields.
 */
package app.exchangerate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.Currency

@Composable
private fun ExchangeRateForm(
    inner: PaddingValues,
    fromCurrency: String,
    dropdownExpanded: MutableState<Boolean>,
    selectedCurrency: MutableState<String>,
    currencies: List<Currency>,
    rate: MutableState<String>,
    onSave: () -> Unit,
    onCurrencySelected: (String, Double) -> Unit,
    saveEnabled: Boolean,
) {
    // The column takes the scaffold padding and then 16dp more. imePadding comes after
    // verticalScroll, so the keyboard inset is added inside the scrolled content, and the lower
    // fields can still be scrolled into view while the keyboard is up.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(inner)
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
            .imePadding(),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        ) {
            // Every state and callback passes through unchanged; this layer only adds the
            // scrolling frame and the card.
            ExchangeRateCardContent(
                fromCurrency = fromCurrency,
                dropdownExpanded = dropdownExpanded,
                selectedCurrency = selectedCurrency,
                currencies = currencies,
                rate = rate,
                onSave = onSave,
                onCurrencySelected = onCurrencySelected,
                saveEnabled = saveEnabled,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExchangeRateCardContent(
    fromCurrency: String,
    dropdownExpanded: MutableState<Boolean>,
    selectedCurrency: MutableState<String>,
    currencies: List<Currency>,
    rate: MutableState<String>,
    onSave: () -> Unit,
    onCurrencySelected: (String, Double) -> Unit,
    saveEnabled: Boolean,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            "Enter exchange rate details:",
            modifier = Modifier.padding(bottom = 8.dp),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleMedium,
        )
        // The base currency is shown but can't be edited: the field is disabled and read-only, and
        // its change handler drops all input, so it always shows fromCurrency.
        OutlinedTextField(
            value = fromCurrency,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .testTag("fromCurrencyField"),
            enabled = false,
            readOnly = true,
            label = {},
            singleLine = true,
        )
        // The menu's open state lives in dropdownExpanded, and the requested value is written
        // back, so a tap on the anchor opens and closes it. CurrencyDropdownContent gets the same
        // state, the picked currency and the list.
        ExposedDropdownMenuBox(
            expanded = dropdownExpanded.value,
            onExpandedChange = { dropdownExpanded.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("toCurrencyDropdown"),
        ) {
            CurrencyDropdownContent(
                selectedCurrency = selectedCurrency,
                dropdownExpanded = dropdownExpanded,
                currencies = currencies,
            )
        }
        // Text is kept exactly as typed and is parsed only when Save is pressed. The hint follows
        // the text: with base USD, rate text 2.5 and ZWL picked, it reads "1 USD = 2.5 ZWL".
        OutlinedTextField(
            value = rate.value,
            onValueChange = { rate.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("rateField"),
            label = {},
            placeholder = {},
            supportingText = {
                Text("1 $fromCurrency = ${rate.value} ${selectedCurrency.value}")
            },
            singleLine = true,
        )
        // The column's 16dp spacing also applies on both sides of this spacer, so the gap above
        // the buttons is 16 + 16 + 16 = 48dp.
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Cancel calls the onSave parameter, which ExchangeRateFormContent fills with its
            // onDismiss. Both buttons have weight 1, so each one takes half the row, less the 8dp
            // gap.
            OutlinedButton(
                onClick = onSave,
                modifier = Modifier.weight(1f),
            ) { Text("Cancel") }
            // Text that isn't a number, such as an empty field or "1,5", gives null, and the click
            // does nothing. "1.5" calls onCurrencySelected with the picked code and 1.5. Whether
            // the button is enabled comes from saveEnabled, not from the text.
            Button(
                onClick = {
                    rate.value.toDoubleOrNull()?.let { onCurrencySelected(selectedCurrency.value, it) }
                },
                modifier = Modifier
                    .weight(1f)
                    .testTag("saveButton"),
                enabled = saveEnabled,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
            ) { Text("Save") }
        }
    }
}

/**
 * The add-rate form's scaffold content as the lowered ExchangeRateScreens.ExchangeRateForm builds
 * it: [ExchangeRateForm] with the scaffold's padding, the form's states, its dismiss (the outlined
 * button) and its save of the picked currency and rate. [kind] 0 is the only one built.
 */
class ExchangeRateFormContent(
    private val fromCurrency: String,
    private val dropdownExpanded: MutableState<Boolean>,
    private val selectedCurrency: MutableState<String>,
    private val currencies: List<Currency>,
    private val rate: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val onSave: (Any?, Any?) -> Unit,
    private val saveEnabled: Boolean,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        // The lambda captures the class's fields and wraps the save callback, so the form's
        // (String, Double) save reaches onSave as two Any? values.
        val content: @Composable (PaddingValues) -> Unit = { inner ->
            ExchangeRateForm(
                inner, fromCurrency, dropdownExpanded, selectedCurrency, currencies, rate, onDismiss,
                { code, value -> onSave(code, value) }, saveEnabled,
            )
        }
        // A composable lambda is a ComposableLambda, which a cast to a three-argument function type
        // refuses (Kotlin's arity check sees its Function2 first): it is called through its own type.
        // saveEnabled is captured, not a parameter of the lambda, which would skip when only it
        // changes (the form's Save then never enables): the lowest bit makes the lambda run.
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(
            padding as PaddingValues, composer as androidx.compose.runtime.Composer, (changed as Int) or 1,
        )
        // The function type returns Any?, so Unit is returned as the result.
        return Unit
    }
}
