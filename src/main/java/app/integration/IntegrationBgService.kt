package app.integration

import alps.printer.AlpsPrintService
import android.util.Log
import app.broadcast.FormState
import app.repository.IntegrationRepository
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus

/**
 * Checks the status of available integrations and runs their import processes.
 */
class IntegrationBgService(
    private val integrationRepository: IntegrationRepository,
    private val salesIntellectClient: AlpsPrintService,
    private val valsaliaClient: FormState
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
     * Runs the Sales Intellect import process by collecting the client's import flow.
     */
    private suspend fun runSalesIntellectImport() {
        try {
            Log.d("IntegrationBgService", "Starting Sales Intellect import")
            
             // This flow emits the same ValsaliaResult types as the Valsalia import, so both
             // handlers match the same three cases.
             salesIntellectClient.fetchImportData()
            .collect { result ->
                when (result) {
                     is ValsaliaResult.LYSuccess -> {

                            // A false result is logged as a failure; an exception thrown from save
                            // leaves collect and reaches the outer catch.
                            val saved = result.data.save()
                            if (saved) {
                                Log.i("IntegrationBgService", "Valsalia products and variants saved successfully")
                            } else {
                                Log.e("IntegrationBgService", "Failed to save Valsalia products and variants")
                            }
                     }
                    
                    is ValsaliaResult.LYLoading -> {
                        // Loading emissions are only logged.
                        Log.d("IntegrationBgService", "Valsalia products: Loading...")
                    }
                    
                    is ValsaliaResult.LYError -> {
                        // An error result is logged, and collection goes on with any later
                        // emissions.
                        Log.e("IntegrationBgService", "Valsalia products error: ${result.message}", result.throwable)
                    }
                }
            }
            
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
                .collect { result ->
                    when (result) {
                        is ValsaliaResult.LYSuccess -> {
                            // False is logged as a failure; an exception stops collection and is
                            // caught below.
                            val saved = result.data.save()
                            if (saved) {
                                Log.i("IntegrationBgService", "Valsalia products and variants saved successfully")
                            } else {
                                Log.e("IntegrationBgService", "Failed to save Valsalia products and variants")
                            }
                        }
                        
                        is ValsaliaResult.LYLoading -> {
                            Log.d("IntegrationBgService", "Valsalia products: Loading...")
                        }
                        
                        is ValsaliaResult.LYError -> {
                            Log.e("IntegrationBgService", "Valsalia products error: ${result.message}", result.throwable)
                        }
                    }
                }
                
        } catch (e: Exception) {
            Log.e("IntegrationBgService", "Error running Valsalia import", e)
        }
    }
}
