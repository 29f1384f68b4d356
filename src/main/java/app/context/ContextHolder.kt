package app.context

import android.content.Context
import androidx.core.content.FileProvider
import app.fiscal4.ErrorResult
import app.fiscal4.ExportSuccess
import app.fiscal4.ReceiptLookupResult
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.VATReturnEntry
import net.lorsavia.zw.wiiva.domain.model.VATReturnTotals

/**
 * Holds the application context for the VAT return screen (DI 42) and writes a VAT return out as a
 * CSV file that the share sheet can hand on.
 */
class ContextHolder(val context: Context) {

    /**
     * Writes the return to the cache directory as vat_return_<currency>_<start>_<end>.csv: the
     * period, the sales (output VAT) and purchase (input VAT) entries each with its totals row, and
     * the VAT payable, sales VAT less purchase VAT. The file is shared through the app's
     * FileProvider. Any failure becomes an ErrorResult instead of propagating.
     */
    fun exportVatReturn(data: VATReturnData, startDate: Date, endDate: Date, currency: String): ReceiptLookupResult {
        return try {
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val compactDay = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val csv = buildString {
                appendLine("VAT Return")
                appendLine("Period,${day.format(startDate)} to ${day.format(endDate)}")
                appendLine("Currency,${quote(currency)}")
                appendLine()
                appendSection("Output VAT (Sales)", data.salesReceipts, data.salesTotals, day)
                appendLine()
                appendSection("Input VAT (Purchases)", data.purchaseReceipts, data.purchaseTotals, day)
                appendLine()
                appendLine("VAT Payable,${data.salesTotals.totalVatAmount - data.purchaseTotals.totalVatAmount}")
            }
            val fileName = "vat_return_${currency}_${compactDay.format(startDate)}_${compactDay.format(endDate)}.csv"
            val file = File(context.cacheDir, fileName)
            file.writeText(csv)
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            ExportSuccess(uri, fileName)
        } catch (e: Exception) {
            ErrorResult("Failed to export VAT return: ${e.message}", e)
        }
    }

    private fun StringBuilder.appendSection(
        title: String,
        entries: List<VATReturnEntry>,
        totals: VATReturnTotals,
        day: SimpleDateFormat,
    ) {
        appendLine(title)
        appendLine("Date,Tax Payer,TIN,VAT Number,Invoice Number,Category,Net Amount,VAT Amount,Gross Amount")
        for (entry in entries) {
            appendLine(
                listOf(
                    day.format(entry.date),
                    quote(entry.taxPayerName),
                    quote(entry.tin),
                    quote(entry.vatNumber),
                    quote(entry.invoiceNumber),
                    quote(entry.category),
                    amount(entry.netAmount),
                    amount(entry.vatAmount),
                    amount(entry.grossAmount)
                ).joinToString(",")
            )
        }
        appendLine("Total,,,,,,${amount(totals.totalNetAmount)},${amount(totals.totalVatAmount)},${amount(totals.totalGrossAmount)}")
    }

    /** Text fields are quoted, with quotes inside them doubled. */
    private fun quote(text: String): String = "\"" + text.replace("\"", "\"\"") + "\""

    private fun amount(value: BigDecimal): String = value.toPlainString()
}
