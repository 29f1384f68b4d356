/*
 * Draws the receipt printer card's body as a Compose lambda that is called with a composer and
 * changed flags. A header row shows the selected printer and toggles the caller's `expanded`
 * state. The option list appears below it while that state reads true, and a switch row reports
 * auto-print changes. Choosing an option writes false to the shared state before passing the
 * option's value on, so each choice closes the list. Both callbacks and the state are owned by the
 * caller.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.printer3.PrinterOption
import app.printer3.printerOptions

/**
 * Body of the receipt printer card (printerSection): the chosen printer, which opens the list of
 * [printerOptions] while [expanded] holds true (a choice closes it and goes to
 * [onPrinterTypeChange]), and the auto-print switch.
 */
class PrinterSectionContent(
    private val selectedOption: PrinterOption,
    private val expanded: MutableState<Any?>,
    private val onPrinterTypeChange: (String) -> Unit,
    private val autoPrint: Boolean,
    private val onAutoPrintChange: (Boolean) -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * Content is wrapped in a composable lambda and called through its lowered `(Composer, Int)`
     * form, with 0 as the changed flags instead of the incoming `changed`.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Content() {
        // Only a stored true opens the list; null, false or any other value reads as closed.
        val open = expanded.value == true
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A tap writes the opposite of the value read during this composition; for example, a
            // closed card writes true and reopens on the next recomposition.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { expanded.value = !open },
                verticalAlignment = Alignment.CenterVertically
            ) {
                OptionText(selectedOption, Modifier.weight(1f))
                Icon(if (open) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown, contentDescription = "Choose printer")
            }
            if (open) {
                for (option in printerOptions) {
                    // The radio mark follows equality with `selectedOption`, not position, so two
                    // equal options would both show as selected.
                    val selected = option == selectedOption
                    Row(
                        modifier = Modifier.fillMaxWidth().selectable(selected = selected) {
                            // The list is closed before the callback runs, so it closes even if
                            // the callback does not change the selection.
                            expanded.value = false
                            onPrinterTypeChange(option.value)
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With a null `onClick`, the row's `selectable` handles the tap and the
                        // radio button only shows the state.
                        RadioButton(selected = selected, onClick = null)
                        OptionText(option, Modifier.weight(1f))
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Print receipts automatically", modifier = Modifier.weight(1f))
                // The switch shows `autoPrint` as given; it moves only after the caller passes a
                // new value back.
                Switch(checked = autoPrint, onCheckedChange = onAutoPrintChange)
            }
        }
    }

    /**
     * Stacks label over description; the caller's weight modifier lets the text fill the width
     * left beside the icon or radio button.
     */
    @Composable
    private fun OptionText(option: PrinterOption, modifier: Modifier) {
        Column(modifier = modifier) {
            Text(option.label, style = MaterialTheme.typography.bodyLarge)
            Text(option.description, style = MaterialTheme.typography.bodySmall)
        }
    }
}
