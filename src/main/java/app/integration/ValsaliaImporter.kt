package app.integration

import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.PrinezoApi
import app.receipts.importValsaliaReceipts
import app.repository.IntegrationRepository
import app.valsalia.mapping.ValsaliaReceiptHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.domain.model.Feature
import net.lorsavia.zw.wiiva.domain.model.ImportResult

/**
 * The Valsalia receipt import that IntegrationBgService runs while the integration is active: one
 * run pages through the receipts since the last import and imports them (importValsaliaReceipts).
 * It runs only while the organisation has the feature.
 */
class ValsaliaImporter(
    val integrationRepository: IntegrationRepository,
    val prinezoApi: PrinezoApi,
    val receiptHandler: ValsaliaReceiptHandler,
    private val entitlements: FeatureEntitlementRepository
) {

    /** One import run, as a flow of its outcome. */
    fun fetchImportData(): Flow<Result<ImportResult>> = flow {
        if (!entitlements.isFeatureUnlocked(Feature.VALSALIA_INTEGRATION)) {
            emit(Result.failure(IllegalStateException("Valsalia integration is not unlocked")))
            return@flow
        }
        emit(importValsaliaReceipts().toResult())
    }
}
