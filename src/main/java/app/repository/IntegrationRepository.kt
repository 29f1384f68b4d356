/*
 * Links the app to outside POS integrations: it checks whether their apps are installed, exchanges
 * a Valsalia OAuth code for stored tokens, stores a Sales Intellect token and loads pages of
 * Valsalia receipts. Each integration's enabled flag and first-connected time live in the settings
 * store. updateIntegrationStatus writes them, and observeStatus reads them back to give each
 * catalogue entry its status. Those per-entry flows are combined into the list the integrations
 * screen observes.
 */
package app.repository

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import app.certificates.ApiResult
import app.integrations.getIntegrationConnectedAt
import app.integrations.observeIntegrationEnabled
import app.integrations.setIntegrationConnectedAt
import app.integrations.setIntegrationEnabled
import app.prinezo.api.PrinezoApi2
import app.receipts.loadValsaliaReceiptsPage
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptsResponse
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaTokenResponse
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaTokenResponseDto
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaService
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaTokenManager
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.exchangeAuthCode
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.SalesIntellectApacheService
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.SalesIntellectTokenManager
import net.lorsavia.zw.wiiva.domain.model.IntegrationCatalog
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus

class IntegrationRepository(
    private val context: Context,
    val preferencesRepository: PrinezoApi2,
    val salesIntellectService: SalesIntellectApacheService,
    val valsaliaService: ValsaliaService,
    val valsaliaTokenManager: ValsaliaTokenManager,
    val salesIntellectTokenManager: SalesIntellectTokenManager
) {
    
    private val _useSei = qo.o0_2.b(emptyList<IntegrationSetup>())

    /** The settings store under the name that the receipt imports read it by. */
    val preferences: PrinezoApi2 get() = preferencesRepository

    
    /**
     * Any failure counts as not installed, not only a missing package, and each outcome is logged
     * with the package name.
     */
    fun isInstalled(s: String): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(s, 0)
            Log.d("IntegrationRepo", "$s is installed - version: ${packageInfo.versionName}")
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d("IntegrationRepo", "$s is NOT installed - NameNotFoundException: ${e.message}")
            false
        } catch (e: Exception) {
            Log.d("IntegrationRepo", "$s check failed - Exception: ${e.message}")
            false
        }
    }
    
    suspend fun exchangeValsaliaAuthCode(authCode: String, clientId: String, clientSecret: String, redirectUri: String): Result<ValsaliaTokenResponse> {
        return try {
            Log.d("ValsaliaAuth", "Exchanging auth code")
            Log.d("ValsaliaAuth", "ClientId: $clientId")
            Log.d("ValsaliaAuth", "ClientSecret: ***")
            Log.d("ValsaliaAuth", "RedirectUri: $redirectUri")
            Log.d("ValsaliaAuth", "AuthCode: ***")
            
            // The secret and the code are passed here but masked in the logs above.
            val response = valsaliaService.exchangeAuthCode(
                clientId = clientId,
                clientSecret = clientSecret,
                code = authCode,
                redirectUri = redirectUri
            )
            // The raw response supplies the HTTP status; success needs a 2xx code and a non-null
            // body.
            val result = response.raw()
            
            if (result.isSuccessful && response.body() != null) {
                // A body of another type throws here, and the outer catch turns that into a failed
                // Result.
                val valsaliaResponse = response.body() as ValsaliaTokenResponseDto
                // Tokens are stored before success is returned, so a successful Result means the
                // token manager already holds them.
                valsaliaTokenManager.storeTokens(
                    accessToken = valsaliaResponse.accessToken,
                    refreshToken = valsaliaResponse.refreshToken,
                    expiresIn = valsaliaResponse.expiresIn,
                    tokenType = valsaliaResponse.tokenType
                )
                
                
                Result.success(
                    ValsaliaTokenResponse(
                        accessToken = valsaliaResponse.accessToken,
                        refreshToken = valsaliaResponse.refreshToken,
                        expiresIn = valsaliaResponse.expiresIn,
                        tokenType = valsaliaResponse.tokenType
                    )
                )
            } else {
                // The error body is read once and reused for both the log line and the failure
                // message, for example "HTTP 400: " followed by the server's text.
                val errBody = response.errorBody()?.string()
                Log.e("ValsaliaAuth", "HTTP ${result.code}: $errBody")
                Result.failure(Exception("HTTP ${result.code}: $errBody"))
            }
        } catch (e: Exception) {
            // Network errors and any exception from storing the tokens also end here as a failed
            // Result.
            Log.e("ValsaliaAuth", "Exception during auth code exchange", e)
            Result.failure(e)
        }
    }
    
    
    /**
     * One page of Valsalia receipts created between startTime and endTime, as a flow of its one
     * result; the receipt import pages through them with the reply's cursor.
     */
    fun connectSalesIntellect(startTime: String?, endTime: String?, cursor: String?, limit: Int): Flow<ApiResult<ValsaliaReceiptsResponse>> {
        // The flow is cold: each collection loads the page again and emits exactly one result.
        return flow {
            emit(loadValsaliaReceiptsPage(this@IntegrationRepository, startTime, endTime, limit, cursor))
        }
    }
    
    
    
    fun observeAvailableIntegrations(): Flow<List<IntegrationSetup>> {
        // combine waits until every entry's status flow has emitted once, then emits the whole
        // list in catalogue order again whenever any one entry changes.
        return qo.o0_2.n(qo.o0_2.b(IntegrationCatalog.AVAILABLE_INTEGRATIONS)) { definitions ->
            emitAll(combine(definitions.map { definition -> observeStatus(definition) }) { it.toList() })
        }
    }

    /** The catalogue with each integration's current status, as the integrations screen lists it. */
    fun observeIntegrations(): Flow<List<IntegrationSetup>> = observeAvailableIntegrations()

    /**
     * An enabled integration is ACTIVE. One that was connected once and is now off is DISABLED;
     * one never connected needs setup when its POS app is on this device, and installing first
     * when it is not. The status follows the enabled setting.
     */
    private fun observeStatus(definition: IntegrationSetup): Flow<IntegrationSetup> {
        // Only a change of the enabled setting re-emits; the connected time and the install check
        // are read at that moment, so installing an app alone does not update the status.
        return preferencesRepository.observeIntegrationEnabled(definition.id).map { enabled ->
            val status = when {
                enabled -> IntegrationStatus.ACTIVE
                // This check comes before the install check, so an integration connected once
                // stays DISABLED even if its app has since been removed.
                preferencesRepository.getIntegrationConnectedAt(definition.id) != null -> IntegrationStatus.DISABLED
                isInstalled(definition.packageName) -> IntegrationStatus.NEEDS_SETUP
                else -> IntegrationStatus.NOT_INSTALLED
            }
            definition.copy(status = status)
        }
    }

    /**
     * Stores the credentials entered for an integration. Sales Intellect takes an API token, kept
     * by its token manager without surrounding blanks; Valsalia logs in through OAuth instead.
     */
    suspend fun saveCredentials(integrationId: String, credentials: String) {
        // Only "sales_intellect" stores anything; for example "  abc  " is kept as "abc". Any
        // other id, Valsalia included, is only logged.
        when (integrationId) {
            "sales_intellect" -> salesIntellectTokenManager.storeAccessToken(credentials.trim())
            else -> Log.w("IntegrationRepo", "No credentials to store for $integrationId")
        }
    }
    
    
    // Activating an integration also records when it was first connected.
    suspend fun updateIntegrationStatus(integrationId: String, integrationStatus: IntegrationStatus) {
        when (integrationStatus) {
            IntegrationStatus.ACTIVE -> {
                // The enabled setting is written before the connected time is checked.
                preferencesRepository.setIntegrationEnabled(integrationId, true)
                
                val db = preferencesRepository.getIntegrationConnectedAt(integrationId)
                // An existing time is left as it is, so re-activating keeps the first connection
                // time; observeStatus relies on it to report DISABLED rather than setup states
                // later.
                if (db == null) {
                    preferencesRepository.setIntegrationConnectedAt(integrationId, Instant.now())
                }
            }
            IntegrationStatus.DISABLED -> {
                // The connected time is kept, which is what makes observeStatus report this
                // integration as DISABLED rather than needing setup; any other requested status
                // changes nothing.
                preferencesRepository.setIntegrationEnabled(integrationId, false)
            }
            else -> {}
        }
    }
}
