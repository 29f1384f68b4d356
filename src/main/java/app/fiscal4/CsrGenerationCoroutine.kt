/*
 * Emits a loading status, then asks the network dependencies' certificate manager for a CSR. On
 * failure it emits an error status with the exception's message and stops. On success it builds a
 * certificate issue job flow and collects it through a step lambda that is given the task, 2 and
 * this collector.
 */
package app.fiscal4

import app.background.StepLambda
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.valsalia.mapping.AppConfig
import app.receipt.ui.CertificateIssueJob
import app.repository.NetworkDependencies
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

private suspend fun FlowCollector<Any>.csrGeneration(
    receiptTask: AppConfig,
    environment: Int,
    deviceName: String
): Unit = (receiptTask.target as NetworkDependencies).run {
    emit(LoadingStatus())

    val csr = runCatching { certificateManager.generateCsr(environment, deviceName) }
        .getOrElse { error ->
            emit(ErrorStatus(0, "CSR generation failed: ${error.message}"))
            // Returns from csrGeneration itself, so no issue job starts after a failed CSR.
            return
        }
    flow(CertificateIssueJob(this, csr, environment, null))
        .collect(StepLambda(receiptTask, 2, this@csrGeneration))
}
