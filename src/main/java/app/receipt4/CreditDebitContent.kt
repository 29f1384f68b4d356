/*
 * Renders the label for a credit or debit action, choosing the variant by kind and reading only
 * that variant's isCreating flag from the receipt detail state. While the flag is set, a small
 * spinner and a "Creating ..." text replace the icon and plain label. When the flag clears,
 * recomposition restores the icon and plain label.
 */
package app.receipt4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.printsync.creditIcon
import app.printsync.debitIcon

@Composable
fun CreditDebitContent(state: ReceiptDetailUiState, kind: Int) {
    // Only 0 selects credit; 1, -1 or any other value falls through to the debit branch.
    if (kind == 0) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (state.creditNoteState.isCreating) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    strokeWidth = 2.dp,
                )
            } else {
                // The icon has no content description, so the Text beside it carries the label for
                // accessibility.
                Icon(creditIcon(), contentDescription = null)
            }
            Text(if (state.creditNoteState.isCreating) "Creating Credit..." else "Credit")
        }
    } else {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (state.debitNoteState.isCreating) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    strokeWidth = 2.dp,
                )
            } else {
                // As in the credit branch, the Text beside this icon carries the accessible label.
                Icon(debitIcon(), contentDescription = null)
            }
            Text(if (state.debitNoteState.isCreating) "Creating Debit..." else "Debit")
        }
    }
}
