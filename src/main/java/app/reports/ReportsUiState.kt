/*
 * Holds whether an export is running and the error, if any, shown in a snackbar.
 */
package app.reports

data class ReportsUiState(
    val isExporting: Boolean,
    val error: String?,
)
