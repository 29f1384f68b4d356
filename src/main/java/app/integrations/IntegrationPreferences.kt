package app.integrations

import app.prinezo.api.PrinezoApi
import java.time.Instant
import kotlinx.coroutines.flow.StateFlow

/*
 * The integration settings of the settings store (app.repository.PreferencesStore), under the
 * names that the integration code reads and writes them; each hands on to the store's member that
 * keeps the value.
 */

/** Stores the state of the newest Valsalia authorize URL ("valsalia_oauth_state"). */
suspend fun PrinezoApi.setOAuthState(state: String) = findByCode(state)

/** The stored Valsalia OAuth state, or null. */
suspend fun PrinezoApi.getOAuthState(): String? = saveCustomerDraft()

/** Forgets the stored Valsalia OAuth state. */
suspend fun PrinezoApi.clearOAuthState() = saveCustomer()

/** Whether an integration is enabled ("integration_enabled_<id>"). */
suspend fun PrinezoApi.setIntegrationEnabled(integrationId: String, enabled: Boolean) =
    updateDeviceFlag(integrationId, enabled)

/** Follows whether an integration is enabled. */
fun PrinezoApi.observeIntegrationEnabled(integrationId: String): StateFlow<Boolean> =
    openReceiptStream(integrationId)

/** When receipts of a source were last imported ("last_import_<source>"), or null. */
suspend fun PrinezoApi.getLastSync(source: String): Instant? = loadLastImport(source)

suspend fun PrinezoApi.setLastSync(source: String, timestamp: Instant) = findReceiptsSince(source, timestamp)

/** When an integration was first connected, or null if it never was. */
suspend fun PrinezoApi.getIntegrationConnectedAt(integrationId: String): Instant? =
    loadLastImport("connected_$integrationId")

suspend fun PrinezoApi.setIntegrationConnectedAt(integrationId: String, timestamp: Instant) =
    findReceiptsSince("connected_$integrationId", timestamp)
