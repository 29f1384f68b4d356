/*
 * Draws the body of the VAT period card: a hint line, then a row of two chips for periods 1 and 2.
 * The chip equal to selection is marked, and tapping either chip reports its period through
 * onSelect.
 */
package app.config2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of the VAT period InfoCard.
 * @param selection current selection
 * @param onSelect is called with new selection (1 or 2)
 */
class VatPeriodCardContent(
    private val selection: Int,
    private val onSelect: (Int) -> Unit
) : Function3<BoxScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: BoxScope, composer: Composer, changed: Int) {
        // The body is built as a composable BoxScope lambda, then run through an unchecked cast to
        // a plain function of receiver, composer and change flags.
        val content: @Composable BoxScope.() -> Unit = {
            val style = MaterialTheme.typography.bodyMedium

            Text(
                "Select the period for VAT return generation",
                modifier = Modifier.padding(bottom = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = style
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A selection other than 1 or 2, such as 3, leaves both chips unmarked.
                val isSelected1 = selection == 1
                // Both chips get weight 1f, so after the 8 dp gap the row's width is split equally
                // between them.
                FilterChip(
                    selected = isSelected1,
                    onClick = { onSelect(1) },
                    label = TaxScreens.Lambda12,
                    modifier = Modifier.weight(1f)
                )

                val isSelected2 = selection == 2
                // Tapping the chip that is already selected still calls onSelect(2); the callback
                // decides whether that changes anything.
                FilterChip(
                    selected = isSelected2,
                    onClick = { onSelect(2) },
                    label = TaxScreens.Lambda13,
                    modifier = Modifier.weight(1f)
                )
            }
        }
        (content as (BoxScope, Composer, Int) -> Unit)(receiver, composer, changed)
    }
}
