package app.fiscal

import app.certificates.ApiResult
import app.fiscal4.VatReturnGenerator
import app.tax.TaxJobRunner
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import net.lorsavia.zw.wiiva.domain.model.VATReturnData

/**
 * The body of the VAT return screen's load flow: it emits what VatReturnGenerator emits for the
 * period and currency, its progress first and then the return or the error. completion is the
 * continuation slot of the suspend-lambda form; the block keeps no state between runs.
 */
class ReportFlowBlock(
    private val startDate: Date,
    private val endDate: Date,
    private val currency: String,
    private val repository: TaxJobRunner,
    completion: Continuation<*>?,
) : suspend (FlowCollector<ApiResult<VATReturnData>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<VATReturnData>>) {
        collector.emitAll(VatReturnGenerator(startDate, endDate, currency, repository).generate())
    }
}
