/*
 * Two builders return composable content for a ColumnScope, each a padded column with two rows:
 * how many items are selected out of all items, and the note total with its currency. The caller
 * passes counts and an amount that are already worked out, and nothing here sums, filters or
 * checks them. The credit version colours its text for a primary container and shows the amount in
 * the primary colour. The debit version sets no colours, so it uses the surrounding defaults. Each
 * returns a lambda, which is composed only when the caller runs it inside a ColumnScope.
 */
package app.receipt4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.staging.R

// Card content summarising the selected items and the credit note total.
internal fun creditNoteTotalsContent(
    selectedCount: Int,
    totalCount: Int,
    totalAmount: Double,
    currency: String
): @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(16.dp)) {
        // SpaceBetween across the full width puts the label at the start and the value at the end
        // of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.selected_items),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium
            )
            // Counts are shown as given, so 3 selected of 5 lines reads "3 / 5".
            Text(
                text = "$selectedCount / $totalCount",
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // An 8 dp gap keeps the count row apart from the total row.
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.total_credit_amount),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // String.format uses the default locale and rounds to two places, so 12.5 with "USD"
            // reads "12.50 USD", or "12,50 USD" where the locale uses a decimal comma.
            Text(
                text = "${String.format("%.2f", totalAmount)} $currency",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

// Card content summarising the selected items and the debit note total.
internal fun debitNoteTotalsContent(
    selectedCount: Int,
    totalCount: Int,
    totalAmount: Double,
    currency: String
): @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no colour set, these Text calls take the content colour of whatever surface
            // holds the card.
            Text(
                text = stringResource(R.string.selected_items),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = "$selectedCount / $totalCount",
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.total_debit_amount),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // The debit total is formatted like the credit total but is not drawn in the primary
            // colour.
            Text(
                text = "${String.format("%.2f", totalAmount)} $currency",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
