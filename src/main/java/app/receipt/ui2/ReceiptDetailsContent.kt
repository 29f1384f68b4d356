/*
 * Renders one section of a receipt's details, chosen by an integer branch. Branch 0 is the total
 * row, 1 is the status badge with an optional proforma chip, and 2 to 4 hand the receipt's
 * details, taxes or payments to shared renderers. Any other value shows the information column.
 * Each call reads the receipt as given and keeps no state of its own.
 */
package app.receipt.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.receipt.common.ReceiptStatusBadge
import app.receipt4.RenderLabeledValue
import app.receipt4.RenderLineList
import app.receipt4.RenderReceiptDetails
import app.receipt4.RenderSubtotal
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Card and list item contents of the receipt details, selected by [branch].
 */
class ReceiptDetailsContent(
    private val receipt: Receipt,
    private val branch: Int
) {
    /**
     * Emits exactly one section per call, picked by branch. The scope argument is never read, so
     * any value may be passed.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (branch) {
            0 -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text("TOTAL", fontWeight = FontWeight.Bold)
                    // Shows the currency, a space, then the total rounded to two decimals by
                    // String.format, which uses the default locale's decimal separator. For
                    // example, a total of 12.5 in USD shows as "USD 12.50". The test tag lets UI
                    // tests find this text.
                    Text(
                        text = "${receipt.receiptCurrency} ${String.format("%.2f", receipt.receiptTotal)}",
                        modifier = Modifier.testTag("totalAmount"),
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            1 -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ReceiptStatusBadge(receipt.status)

                    // Copied to a local so the null check can smart-cast it. The proforma chip is
                    // drawn only when a proforma number exists; otherwise the row holds the status
                    // badge alone.
                    val proformaNumber = receipt.proformaNumber
                    if (proformaNumber != null) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(MaterialTheme.colorScheme.secondaryContainer)
                                .padding(horizontal = 12.dp, vertical = 6.dp)
                                .testTag("proformaStatusIndicator")
                        ) {
                            Text(
                                text = "Proforma: $proformaNumber",
                                color = MaterialTheme.colorScheme.onSecondaryContainer,
                                fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }
                }
            }

            2 -> {
                RenderReceiptDetails(receipt)
            }

            3 -> {
                RenderLineList(receipt.receiptTaxes)
            }

            4 -> {
                // Gets the payments, the total widened to Double and the currency, so the subtotal
                // uses the same total and currency as branch 0.
                RenderSubtotal(
                    receipt.receiptPayments,
                    receipt.receiptTotal.toDouble(),
                    receipt.receiptCurrency
                )
            }

            else -> {
                // Reached for any branch outside 0 to 4, including negative values.
                Column(
                    modifier = Modifier
                        .padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = "Receipt Information",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    RenderLabeledValue("Currency", receipt.receiptCurrency)
                    // The proforma number takes the place of the invoice number only on a
                    // validated receipt that has one. Every other status, and a validated receipt
                    // without a proforma number, shows Invoice No.
                    if (receipt.status == ReceiptStatus.VALIDATED && receipt.proformaNumber != null) {
                        RenderLabeledValue("Proforma No", receipt.proformaNumber)
                    } else {
                        RenderLabeledValue("Invoice No", receipt.invoiceNo)
                    }

                    // Type, global number, counter and fiscal day appear only once the receipt is
                    // fiscalised.
                    if (receipt.status == ReceiptStatus.FISCALISED) {
                        RenderLabeledValue("Type", receipt.receiptType.name)
                        RenderLabeledValue("Global No", receipt.receiptGlobalNo.toString())
                        RenderLabeledValue("Counter", receipt.receiptCounter.toString())
                        RenderLabeledValue("Fiscal Day", receipt.fiscalDayNo.toString())
                    }
                    // Built anew on each composition with day/month/year and 24-hour time in the
                    // default locale, so no formatter instance is shared between calls.
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                    RenderLabeledValue("Date", dateFormat.format(receipt.receiptDate))
                    // Local copy for the smart cast; without notes the row is left out rather than
                    // shown empty.
                    val receiptNotes = receipt.receiptNotes
                    if (receiptNotes != null) {
                        RenderLabeledValue("Notes", receiptNotes)
                    }
                }
            }
        }
    }
}
