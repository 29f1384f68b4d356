package app.integration

import android.util.Log
import app.gallery.callbacks.CoroutineActionHandler
import app.repository.IntegrationRepository
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.domain.model.ImportResult
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus

/**
 * Checks the status of available integrations and runs their import processes.
 */
class IntegrationBgService(
    private val integrationRepository: IntegrationRepository,
    private val salesIntellectClient: SalesIntellectImporter,
    private val valsaliaClient: ValsaliaImporter
) {

    /**
     * Checks all available integrations and runs their import processes.
     * Only runs imports for integrations that are in ACTIVE status.
     */
    suspend fun checkActiveIntegrations() {
        // Exceptions are logged, not rethrown to the caller.
        try {
            // first() takes only the current list, so each call makes one pass and does not follow
            // later changes.
            val integrations = integrationRepository.observeAvailableIntegrations().first()
            
            // Imports run one after another; each call suspends until its flow completes.
            for (integration in integrations) {
                Log.d("IntegrationBgService", "Checking integration: ${integration.name} - Status: ${integration.status}")
                
                // Ids other than these two are ignored.
                when (integration.id) {
                    "sales_intellect" -> {
                        if (integration.status == IntegrationStatus.ACTIVE) {
                            Log.i("IntegrationBgService", "Sales Intellect is active, running import")
                            // Each import catches its own exceptions, so a failed Sales Intellect
                            // import does not stop the Valsalia check.
                            runSalesIntellectImport()
                        } else {
                            Log.d("IntegrationBgService", "Sales Intellect not active (${integration.status}), skipping import")
                        }
                    }
                    "valsalia" -> {
                        if (integration.status == IntegrationStatus.ACTIVE) {
                            Log.i("IntegrationBgService", "Valsalia is active, running import")
                            runValsaliaImport()
                        } else {
                            Log.d("IntegrationBgService", "Valsalia not active (${integration.status}), skipping import")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("IntegrationBgService", "Error checking active integrations", e)
        }
    }

    /**
     * Follows the integrations' statuses: each change, and the first list at once, runs the imports
     * of the active ones (CoroutineActionHandler kind 11). It returns only if the flow fails.
     */
    suspend fun watchIntegrations() {
        integrationRepository.observeAvailableIntegrations().collect(CoroutineActionHandler(11, this))
    }

    /**
     * The pending invoices' refresh: runs the imports of the active integrations now.
     */
    suspend fun fetchNewInvoices() = checkActiveIntegrations()

    /**
     * Runs the Sales Intellect import process by collecting the client's import flow.
     */
    private suspend fun runSalesIntellectImport() {
        try {
            Log.d("IntegrationBgService", "Starting Sales Intellect import")
            
            salesIntellectClient.fetchImportData()
                .collect { result -> logImportResult("Sales Intellect", result) }

        } catch (e: Exception) {
            Log.e("IntegrationBgService", "Error running Sales Intellect import", e)
        }
    }
    
    /**
     * Runs the Valsalia import process by collecting the client's import flow.
     */
    private suspend fun runValsaliaImport() {
        try {
            Log.d("IntegrationBgService", "Starting Valsalia import")
            
            valsaliaClient.fetchImportData()
                .collect { result -> logImportResult("Valsalia", result) }

        } catch (e: Exception) {
            Log.e("IntegrationBgService", "Error running Valsalia import", e)
        }
    }

    /**
     * Logs an import run's outcome: the summary of a finished run, with each error on its own
     * line, or the failure of a run that could not finish. The errors are logged, not rethrown.
     */
    private fun logImportResult(source: String, result: Result<ImportResult>) {
        result.onSuccess { summary ->
            Log.i("IntegrationBgService", "$source import completed successfully")
            Log.i(
                "IntegrationBgService",
                "Import summary - Total: ${summary.totalProcessed}, Imported: ${summary.successfullyImported}, " +
                    "Failed: ${summary.failed}, User Input Required: ${summary.userInputRequired}, Errors: ${summary.errors}"
            )
            if (summary.errors.isNotEmpty()) {
                Log.w("IntegrationBgService", "Import had ${summary.errors.size} errors:")
                summary.errors.forEach { Log.w("IntegrationBgService", "  - $it") }
            }
        }.onFailure { error ->
            Log.e("IntegrationBgService", "$source import failed", error)
        }
    }
}
