package app.context

import android.content.Context
import androidx.core.content.FileProvider
import app.export.VatReturnCsv
import app.fiscal4.ErrorResult
import app.fiscal4.ExportSuccess
import app.fiscal4.ReceiptLookupResult
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.VATReturnData

/**
 * Holds the application context for the VAT return screen (DI 42) and writes a VAT return out as a
 * CSV file that the share sheet can hand on.
 */
class ContextHolder(val context: Context) {

    /**
     * Writes the return to the cache directory as vat_return_<currency>_<start>_<end>.csv, in the
     * program's VAT return form (VatReturnCsv): the purchase entries, the input and output totals
     * and the VAT payable. The file is shared through the app's FileProvider. Any failure becomes an
     * ErrorResult instead of propagating.
     */
    fun exportVatReturn(data: VATReturnData, startDate: Date, endDate: Date, currency: String): ReceiptLookupResult {
        return try {
            val compactDay = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val csv = VatReturnCsv.purchasesCsv(data)
            val fileName = "vat_return_${currency}_${compactDay.format(startDate)}_${compactDay.format(endDate)}.csv"
            val file = File(context.cacheDir, fileName)
            file.writeText(csv)
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            ExportSuccess(uri, fileName)
        } catch (e: Exception) {
            ErrorResult("Failed to export VAT return: ${e.message}", e)
        }
    }
}
