/*
 * Shows one of two receipt card bodies inside a column. When variant is 0, it shows a "Status"
 * title with the receipt status as emoji-marked text in a matching theme colour. Otherwise it
 * shows a notice with an icon, saying the receipt cannot be edited and giving a reason picked from
 * the status. The class is itself a function of scope, composer and change flags, so an instance
 * can stand in for composable column content, and invoke hands those arguments to the private
 * content lambda.
 */
package purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import icons.receiptNoticeIcon
import app.db.entity.ReceiptStatus2 as ReceiptStatus

/**
 * Both values are fixed at construction, so a changed status or variant only shows up through a
 * new instance.
 */
class ReceiptStatusCardContent(
    val status: ReceiptStatus,
    val variant: Int,
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * The lambda reads only status and variant, so any value of variant other than 0, negative
     * ones included, selects the non-editable notice.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        if (variant == 0) {
            // Status card: title and the current status, colour-coded
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Status", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)

                // The when has no else branch, so it compiles only while these four branches cover
                // every status; a new status value needs a branch here and in the colour choice
                // below.
                val statusText = when (status) {
                    ReceiptStatus.PENDING -> "⏳ Pending"
                    ReceiptStatus.APPROVED -> "✅ Approved"
                    ReceiptStatus.REJECTED -> "❌ Rejected"
                    ReceiptStatus.PROCESSED -> "✅ Processed"
                }
                // APPROVED and PROCESSED share the primary colour and REJECTED uses the error
                // colour, so the two positive states differ only by their text.
                val statusColor = when (status) {
                    ReceiptStatus.PENDING -> MaterialTheme.colorScheme.onSurface
                    ReceiptStatus.APPROVED -> MaterialTheme.colorScheme.primary
                    ReceiptStatus.REJECTED -> MaterialTheme.colorScheme.error
                    ReceiptStatus.PROCESSED -> MaterialTheme.colorScheme.primary
                }

                Text(statusText, color = statusColor, style = MaterialTheme.typography.bodyLarge)
            }
        } else {
            // Non-editable receipt: icon next to a title and the reason
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null content description, accessibility services skip the icon and rely
                // on the texts beside it.
                Icon(
                    imageVector = receiptNoticeIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Weight 1 gives the texts all the row width left after the 24dp icon and the 12dp
                // gap.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        "Receipt Cannot Be Edited",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )

                    // The else branch covers PENDING and APPROVED, which both get the generic
                    // sentence.
                    val statusMessage = when (status) {
                        ReceiptStatus.REJECTED -> "This receipt has been rejected and cannot be edited."
                        ReceiptStatus.PROCESSED -> "This receipt has been processed and cannot be edited."
                        else -> "This receipt cannot be edited."
                    }

                    Text(
                        statusMessage,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }

    /**
     * Scope, composer and flags are passed on unchanged, so calling this object is the same as
     * calling the content lambda in that scope.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // A composable lambda compiles to a function that also takes the composer and the change flags.
        (content as ComposableLambda).invoke(p1, p2, p3)
    }

}
