/*
 * Turns a list of integration setups into one flow of the same setups with a computed status. Each
 * setup's on/off setting comes as a flow from openReceiptStream(setup.id). Readiness is read once,
 * when invoke runs: access token present for sales_intellect, configured for valsalia. It is not
 * checked again when the setting flow emits. Each setup's setting flow and fixed readiness are
 * combined into a flow of status-tagged copies, and those per-setup flows are combined into a
 * single list.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus

internal class IntegrationSyncLambda(private val repository: IntegrationRepository) {
  suspend operator fun invoke(flowIn: FlowCollector<List<IntegrationSetup>>, sourceList: List<IntegrationSetup>) {
    // Holds one flow per setup, in the order of sourceList.
    val outputs: ArrayList<Flow<IntegrationSetup>> = ArrayList(sourceList.size)

    sourceList.forEach { setup ->
      val current = repository.preferencesRepository.openReceiptStream(setup.id)
      val id = setup.id

      // Only sales_intellect and valsalia can be ready, so any other id always ends up
      // NEEDS_SETUP.
      val enabled: Boolean = if (id == "sales_intellect") {
        repository.salesIntellectTokenManager.hasAccessToken()
      } else {
        id == "valsalia" && repository.valsaliaTokenManager.isConfigured()
      }
      outputs.add(
        combine(current, flowOf(enabled)) { switchedOn, ready ->
          // An integration that is not ready needs setup, whatever its on/off setting
          val status = if (!ready) {
            IntegrationStatus.NEEDS_SETUP
          } else if (switchedOn) {
            IntegrationStatus.ACTIVE
          } else {
            IntegrationStatus.DISABLED
          }
          setup.copy(status = status)
        }
      )
    }
    // The combined list keeps the order of sourceList. Following the usual combine behaviour, it
    // emits only after every per-setup flow has emitted at least once, then again whenever any one
    // of them changes.
    flowIn.emitAll(combine(outputs) { it.toList() })
  }
}
