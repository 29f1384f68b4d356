/*
 * Draws the sale action buttons for a lazy list item as a two-step flow kept in a Boolean
 * MutableState. When the state is false, a single Post Sale button shows. When it is true, a
 * Fiscalise Receipt panel with Cancel and Fiscalise buttons shows. Cancel sets the state back to
 * false, while Fiscalise calls onFiscalise and leaves the state unchanged. When the enabled flag
 * is true, both primary buttons are disabled and their labels are replaced by a progress spinner.
 */
package app.pos.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * stateHolder is the only value this class writes. The other parameters are read-only vals, so
 * changing them requires constructing a new renderer.
 */
class FiscaliseButtonRenderer(
    private val stateHolder: MutableState<Boolean>,
    private val showCreditOption: Boolean,
    private val creditChecked: Boolean,
    private val onPostSale: () -> Unit,
    private val enabled: Boolean,
    private val onFiscalise: () -> Unit
) {
    @Composable
    operator fun invoke(receiver: LazyItemScope) {
        // Action Buttons
        Spacer(modifier = Modifier.height(16.dp))
        // Reading stateHolder.value during composition makes this item recompose when Post Sale or
        // Cancel changes it.
        val showFiscaliseOptions = stateHolder.value
        if (!showFiscaliseOptions) {
            // On a Post Sale tap with showCreditOption false and creditChecked true, the state
            // becomes true and the fiscalise panel opens. With both false, onPostSale runs at once
            // and no panel is shown.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Post Sale button
                Button(
                    onClick = {
                        if (showCreditOption || creditChecked) stateHolder.value = true else onPostSale()
                    },
                    modifier = Modifier.weight(1f).testTag("postSaleButton"),
                    enabled = !enabled
                ) {
                    // While enabled is true, a 20dp spinner replaces the label, and the button is
                    // disabled at the same moment.
                    if (enabled) CircularProgressIndicator(modifier = Modifier.size(20.dp)) else Text("Post Sale")
                }
            }
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = "Fiscalise Receipt",
                    style = MaterialTheme.typography.titleMedium
                )
                // Cancel returns to the Post Sale view without calling either callback.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Cancel button
                    OutlinedButton(
                        onClick = { stateHolder.value = false },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text("Cancel")
                    }
                    // Fiscalise button
                    Button(
                        onClick = onFiscalise,
                        modifier = Modifier.weight(1f).testTag("fiscaliseButton"),
                        enabled = !enabled
                    ) {
                        // Follows the same rule as Post Sale: when enabled is true, the button is
                        // disabled and shows the spinner.
                        if (enabled) CircularProgressIndicator(modifier = Modifier.size(20.dp)) else Text("Fiscalise")
                    }
                }
            }
        }
    }
}
