package app.reports

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Click action that launches a report export in the view model's scope.
 * [kind] 0 exports the end-of-day sales report, any other value the items-sold report.
 */
class ExportReportAction(
    private val viewModel: ReportsViewModel,
    private val appContext: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // viewModelScope lets the export outlive the screen's composition; it is cancelled only
        // when the view model is cleared.
        viewModel.viewModelScope.launch {
            ReportExportCoroutine(viewModel, appContext, kind)
        }
    }
}
