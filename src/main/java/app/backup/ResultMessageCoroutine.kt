/*
 * Turns an ApiResult into a one-line snackbar for export, import or migration. Success and
 * ErrorStatus each get a message, and any other result, such as ApiEmpty, shows nothing. Each
 * function suspends while its snackbar is displayed.
 */
package app.backup

import androidx.compose.material3.SnackbarHostState
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.fiscal4.MigrationResult

suspend fun showExportResult(result: ApiResult<*>, snackbarHostState: SnackbarHostState) {
    when (result) {
        is Success<*> -> {
            // The success payload is interpolated as is, so whatever the export returned is what
            // the user sees.
            snackbarHostState.showSnackbar("File exported to: ${result.data}")
        }
        is ErrorStatus -> {
            snackbarHostState.showSnackbar("Export failed: ${result.message}")
        }
        else -> Unit
    }
}

suspend fun showImportResult(result: ApiResult<*>, snackbarHostState: SnackbarHostState) {
    when (result) {
        is Success<*> -> {
            // The cast throws if a Success carries anything other than a MigrationResult.
            val data = result.data as MigrationResult
            snackbarHostState.showSnackbar("Import completed! ${data.migratedReceipts} receipts, ${data.migratedCounters} counters")
        }
        is ErrorStatus -> {
            snackbarHostState.showSnackbar("Import failed: ${result.message}")
        }
        else -> Unit
    }
}

suspend fun showMigrationResult(result: ApiResult<*>, snackbarHostState: SnackbarHostState) {
    when (result) {
        is Success<*> -> snackbarHostState.showSnackbar("Migration completed successfully!")
        is ErrorStatus -> snackbarHostState.showSnackbar("Migration failed: ${result.message}")
        else -> Unit
    }
}
