/*
 * Relays API results to a downstream collector and acts on successes first. A success value is
 * cast to a device certificate, and its data is stored through the session's network dependencies
 * on the IO dispatcher. The session's PRINEZO API then gets auto-sync, the count and the tag
 * before the success is re-emitted.
 */
package app.fiscal4

import app.certificates.ApiEmpty
import app.core.RegistrationServices as SecondarySession
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.repository.NetworkDependencies
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate

class ReceiptFlowCollector(
    val session: SecondarySession,
    val count: Int,
    val tag: String,
    val next: FlowCollector<ApiResult<*>>,
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(command: ApiResult<*>) {
        // Loading and empty results are dropped, so the downstream collector receives only
        // successes and errors.
        when (command) {
            is Success -> {
                // The cast is unchecked, so a success carrying any other type throws
                // ClassCastException before anything is stored.
                val certificate = command.value as DeviceCertificate
                val dependencies = session.secondary as NetworkDependencies
                withContext(Dispatchers.IO) {
                    dependencies.certificateManager.storeDeviceCertificate(certificate.certificateData)
                }

                val prinezo = session.tertiary as PrinezoApi2
                prinezo.setAutoSync(true)
                prinezo.deleteReport(count)
                prinezo.findCustomerId(tag)
                next.emit(Success(command.value))
            }

            is LoadingStatus -> Unit
            is ErrorStatus -> next.emit(command)
            is ApiEmpty -> Unit
        }
    }
}
