/*
 * Holds the reports screen state and the repository that the export reads from. It also shares a
 * written report file with other apps through a FileProvider URI and the system chooser.
 */
package app.reports

import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.prinezo.api.ReceiptRepository

class ReportsViewModel(
    internal val receiptRepository: ReceiptRepository
) : ViewModel() {
    /**
     * Internal so the export code can write it directly; the screen sees only the read-only
     * uiState.
     */
    internal val _uiState = MutableStateFlow(ReportsUiState(
        isExporting = false,
        error = null
    ))
    val uiState: StateFlow<ReportsUiState> = _uiState.asStateFlow()

    companion object {
        fun shareFile(context: Context, file: File, title: String) {
            // getUriForFile throws IllegalArgumentException if the file lies outside the
            // provider's configured paths; the export's catch turns that into an error message.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "application/vnd.ms-excel"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT,
                    "$title - ${SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())}")
                putExtra(Intent.EXTRA_TEXT, title)
                clipData = ClipData.newRawUri("", uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooser = Intent.createChooser(shareIntent, "Share $title")
            // NEW_TASK is required because the context passed in may not be an Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(chooser)
        }
    }
}
