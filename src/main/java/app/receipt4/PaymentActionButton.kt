/*
 * Builds the content of a row-scoped button on the debit items form from a captured formState.
 * Kind 0 labels an add-payment action with the remaining debit. Any other kind labels the submit
 * action and adds a spinner while submitting.
 */
package app.receipt4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.staging.R

fun PaymentActionButton(
    formState: DebitItemsUiState,
    kind: Int
): @Composable RowScope.() -> Unit = {
    when (kind) {
        0 -> {
            // %.2f rounds to two decimals in the default locale, so 12.5 remaining shows as
            // "12.50", or as "12,50" where the locale uses a comma.
            Text(
                "Add Payment (Remaining: " + String.format(
                    "%.2f",
                    formState.getRemainingDebit()
                ) + ")"
            )

        }
        else -> {
            // Show a progress indicator while the debit note is being submitted
            if (formState.isSubmitting) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.onPrimary
                )
                Spacer(Modifier.width(8.dp))
            }
            val invoke: String
            // The same isSubmitting flag picks both the spinner and the label, so the two always
            // switch together.
            if (formState.isSubmitting) {
                invoke = stringResource(R.string.submitting_debit_note)
            } else {
                invoke = stringResource(R.string.create_debit_note)
            }
            Text(invoke, style = MaterialTheme.typography.titleMedium)

        }
    }
}
