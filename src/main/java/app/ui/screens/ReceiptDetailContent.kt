/*
 * Lays out one receipt as a padded column with three parts. A header row holds an edit or view
 * icon, the invoice number and the currency symbol. A block of fiscal details appears only for
 * fiscalised receipts. A footer row shows the receipt date and the formatted total. Everything is
 * read from the receipt and the passed currency values, and nothing is stored or changed.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.generateVerificationCode
import app.printsync.o8
import app.printsync.w9_2

@Composable
fun ReceiptDetailContent(
    currencySymbol: String,
    currencyContainerColor: Color,
    receipt: Receipt
) {
    Column(
        modifier =
            Modifier
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the icon-and-number group to the start and the currency symbol to
        // the end of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only drafts and receipts needing correction get the edit icon in the primary
                // colour. Every other status gets the view icon in the muted onSurfaceVariant
                // colour.
                if (receipt.status == ReceiptStatus.NEEDS_CORRECTION || receipt.status == ReceiptStatus.DRAFT) {
                    Icon(
                        imageVector = o8.b(),
                        contentDescription = "Edit Receipt",
                        modifier = Modifier.padding(end = 4.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                } else {
                    Icon(
                        imageVector = w9_2.d(),
                        contentDescription = "View Receipt",
                        modifier = Modifier.padding(end = 4.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                Text(
                    text = receipt.invoiceNo,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // The symbol is tinted with the caller's currencyContainerColor rather than a theme
            // colour.
            Text(
                text = currencySymbol,
                color = currencyContainerColor,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Spacer(
            modifier = Modifier
                .size(8.dp)
        )
        // This column stays in the layout even when it has no children. For non-fiscalised
        // receipts, the two 8 dp spacers therefore sit back to back and leave a 16 dp gap.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (receipt.status == ReceiptStatus.FISCALISED) {
                // The code is derived from the device signature on every recomposition; it is not
                // cached with remember.
                val verificationCode = receipt.receiptDeviceSignature.generateVerificationCode()

                Text(
                    text = "Verification Code: $verificationCode",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = "Global No: ${receipt.receiptGlobalNo} | Fiscal Day: ${receipt.fiscalDayNo}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier
                .size(8.dp)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Date
            val dateStr = SimpleDateFormat(
                "dd/MM/yyyy HH:mm",
                Locale.getDefault()
            ).format(receipt.receiptDate)
            // dateStr uses a day-first pattern with a 24-hour clock, so a quarter past two in the
            // afternoon shows as 14:15. A new SimpleDateFormat is built on each recomposition.
            Text(
                text = dateStr,
                style = MaterialTheme.typography.bodyMedium
            )
            // The total is rounded to two decimals and placed after the currency code, so a total
            // of 12.5 in USD gives USD 12.50. String.format uses the default locale, so some
            // locales print a comma as the decimal mark.
            val totalText = "${receipt.receiptCurrency} ${
                String.format(
                    "%.2f",
                    receipt.receiptTotal
                )
            }"
            Text(
                text = totalText,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
