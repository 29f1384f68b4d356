package app.integration

import app.certificates.ApiResult
import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.PrinezoApi
import app.receipts.importSalesIntellectReceipts
import app.repository.IntegrationRepository
import app.receipt.sink.ImportReceiptSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptsResponse
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.ReceiptsRequest
import net.lorsavia.zw.wiiva.domain.model.Feature
import net.lorsavia.zw.wiiva.domain.model.ImportResult

/**
 * The Sales Intellect receipt import that IntegrationBgService runs while the integration is
 * active: one run pages through the receipts since the last import and imports them
 * (importSalesIntellectReceipts). It runs only while the organisation has the feature.
 */
class SalesIntellectImporter(
    val integrationRepository: IntegrationRepository,
    val prinezoApi: PrinezoApi,
    val receiptHandler: ImportReceiptSink,
    private val entitlements: FeatureEntitlementRepository
) {

    /**
     * One page of receipts created between fromTime and toTime, as a flow of its one result. The
     * Apache client blocks, so the call runs on the IO dispatcher.
     */
    fun buildFlow(cursor: String?, fromTime: String, toTime: String): Flow<ApiResult<SalesIntellectReceiptsResponse>> =
        flow {
            val request = ReceiptsRequest(limit = PAGE_SIZE, created_at_min = fromTime, created_at_max = toTime, cursor = cursor)
            emit(integrationRepository.salesIntellectService.getReceipts(request))
        }.flowOn(Dispatchers.IO)

    /** One import run, as a flow of its outcome. */
    fun fetchImportData(): Flow<Result<ImportResult>> = flow {
        if (!entitlements.isFeatureUnlocked(Feature.SALES_INTELLECT_INTEGRATION)) {
            emit(Result.failure(IllegalStateException("Sales Intellect integration is not unlocked")))
            return@flow
        }
        emit(importSalesIntellectReceipts(this@SalesIntellectImporter).toResult())
    }

    companion object {
        /** The page size that the import asks for and checks for a full page. */
        const val PAGE_SIZE = 50
    }
}
