/*
 * Loads the receipts dated today from the view model's repository, builds one of two CSV layouts
 * from them, writes the text to a timestamped file in the app cache directory and hands that file
 * to ReportsViewModel.shareFile. The screen learns of progress and failure only through the view
 * model's mutable state flow, which is set to exporting first; every exit, including any
 * exception, sets isExporting back to false.
 */
package app.reports

import android.content.Context
import kotlinx.coroutines.flow.first
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType

/**
 * Builds today's CSV report, writes it to the cache dir and opens the share sheet.
 * [kind] 0 builds the end-of-day sales report, any other value the items-sold report.
 */
suspend fun ReportExportCoroutine(
    viewModel: ReportsViewModel,
    appContext: Context,
    kind: Int,
) {
    val state = viewModel._uiState
    try {
        // A fresh state also clears any earlier error, and the screen disables both buttons while
        // isExporting is true.
        state.value = ReportsUiState(isExporting = true, error = null)

        // Calendar.getInstance uses the device's default time zone, so at 15:42 this becomes
        // 00:00:00.000 of the same local date.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startOfDay = calendar.time

        // The same date is moved to its last millisecond, so the range covers the whole day
        // inclusively.
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val endOfDay = calendar.time

        // first() takes only the first list the flow emits and then stops collecting; if the flow
        // ends without emitting, it throws and the catch below reports the failure.
        val receipts = viewModel.receiptRepository.observeInDateRange(
            startOfDay,
            endOfDay,
            null
        ).first()

        // No file is written or shared when the day has no receipts.
        if (receipts.isEmpty()) {
            state.value = ReportsUiState(isExporting = false, error = "No receipts found for today")
            return
        }

        if (kind == 0) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val csvContent = buildString {
                appendLine("Date,Customer Name,Items,Total")
                receipts.forEach { receipt ->
                    val date = dateFormat.format(receipt.receiptDate)
                    // Quotes inside a quoted CSV field are doubled
                    val customer = (receipt.buyerData?.buyerRegisterName ?: "").replace("\"", "\"\"")
                    val lineCount = receipt.receiptLines.size
                    val total = receipt.receiptTotal
                    // Only the customer field is quoted, since it alone can hold commas or quotes;
                    // the date pattern and the BigDecimal text never contain a comma.
                    appendLine("$date,\"$customer\",$lineCount,$total")
                }
                // Adds every receipt's total exactly as stored, so 10.50 and 4.25 give 14.75 with
                // no rounding.
                val totalSum = receipts.fold(BigDecimal.ZERO) { acc, r -> acc + r.receiptTotal }
                // The three leading commas put the grand total under the Total column.
                appendLine(",,,Total - $totalSum")
            }

            // The name carries the export time to the second; writeText replaces any file already
            // there under the same name.
            val fileName =
                "end_of_day_report_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".csv"
            val file = File(appContext.cacheDir, fileName)
            file.writeText(csvContent)

            ReportsViewModel.shareFile(appContext, file, "End of Day Sales Report")

            state.value = state.value.copy(isExporting = false)
            return
        }

        // Quantities are summed per exact line name, e.g. "Bread" 2 and "Bread" 1.5 give 3.5.
        // Names differing only in case stay separate. A credit note's lines give their quantities
        // back, as its total comes off the sales report's: "Bread" 2 sold and 1 credited give 1.
        val soldItemsMap = mutableMapOf<String, BigDecimal>()
        receipts.forEach { receipt ->
            receipt.receiptLines.forEach { line ->
                val name = line.receiptLineName
                val currentQty = soldItemsMap[name] ?: BigDecimal.ZERO
                soldItemsMap[name] = if (receipt.receiptType == ReceiptType.CreditNote) currentQty - line.receiptLineQuantity else currentQty + line.receiptLineQuantity
            }
        }

        val csvContent = buildString {
            appendLine("Name,Total Sold")
            // Largest totals come first; the sort is stable and mutableMapOf keeps insertion
            // order, so equal totals stay in the order their names were first seen.
            soldItemsMap.entries.sortedByDescending { entry -> entry.value }.forEach { entry ->
                appendLine("\"${entry.key.replace("\"", "\"\"")}\",${entry.value}")
            }
        }

        val fileName =
            "items_sold_report_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".csv"
        val file = File(appContext.cacheDir, fileName)
        file.writeText(csvContent)

        ReportsViewModel.shareFile(appContext, file, "Items Sold Report")

        state.value = state.value.copy(isExporting = false)
    } catch (error: Exception) {
        // Any exception from the repository, the file write or the share ends here; an exception
        // without a message shows as "Export failed: null".
        state.value = ReportsUiState(
            isExporting = false,
            error = "Export failed: ${error.message}"
        )
    }
}
