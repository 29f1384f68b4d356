package app.repository

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import app.prinezo.api.PrinezoApi2
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaTokenResponse
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaTokenResponseDto
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaService
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaTokenManager
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.SalesIntellectApacheService
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.SalesIntellectTokenManager
import net.lorsavia.zw.wiiva.domain.model.IntegrationCatalog
import net.lorsavia.zw.wiiva.domain.model.IntegrationConfig
import net.lorsavia.zw.wiiva.domain.model.IntegrationInfo
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus

class IntegrationRepository(
    private val context: Context,
    private val preferencesRepository: PrinezoApi2,
    private val salesIntellectService: SalesIntellectApacheService,
    private val valsaliaService: ValsaliaService,
    private val valsaliaTokenManager: ValsaliaTokenManager,
    private val salesIntellectTokenManager: SalesIntellectTokenManager
) {
    
    private val _useSei = qo.o0_2.b(emptyList<IntegrationConfig>())

    
    fun isInstalled(s: String): Boolean? {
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
            
            val response = valsaliaService.exchangeAuthCode(
                clientId = clientId,
                clientSecret = clientSecret,
                code = authCode,
                redirectUri = redirectUri
            )
            val result = response.raw()
            
            if (result.isSuccessful && response.body() != null) {
                val valsaliaResponse = response.body() as ValsaliaTokenResponseDto
                valsaliaTokenManager.storeTokens(
                    accessToken = valsaliaResponse.getAccessToken(),
                    refreshToken = valsaliaResponse.getRefreshToken(),
                    expiresIn = valsaliaResponse.getExpiresIn(),
                    tokenType = valsaliaResponse.getTokenType()
                )
                
                
                Result.success(
                    ValsaliaTokenResponse(
                        accessToken = valsaliaResponse.getAccessToken(),
                        refreshToken = valsaliaResponse.getRefreshToken(),
                        expiresIn = valsaliaResponse.getExpiresIn(),
                        tokenType = valsaliaResponse.getTokenType()
                    )
                )
            } else {
                val errBody = response.errorBody()?.string()
                Log.e("ValsaliaAuth", "HTTP ${result.code}: $errBody")
                Result.failure(Exception("HTTP ${result.code}: $errBody"))
            }
        } catch (e: Exception) {
            Log.e("ValsaliaAuth", "Exception during auth code exchange", e)
            Result.failure(e)
        }
    }
    
    
    suspend fun connectSalesIntellect(username: String, password: String, accountId: Int, environment: String): qo.k {
        val connection = sc.s1_2.b {
            salesIntellectService.connect(username, password, accountId, environment)
        }
        return qo.k(1, connection)
    }
    
    
    
    fun observeAvailableIntegrations(): Flow<List<IntegrationInfo>> {
        return qo.o0_2.n(qo.o0_2.b(IntegrationCatalog.AVAILABLE_INTEGRATIONS)) { definitions ->
            definitions.map { definition -> definition.info }
        }
    }
    
    
    // Activating an integration also records when it was first connected.
    suspend fun updateIntegrationStatus(integrationId: String, integrationStatus: IntegrationStatus) {
        when (integrationStatus) {
            IntegrationStatus.ACTIVE -> {
                preferencesRepository.setIntegrationEnabled(integrationId, true)
                
                val db = preferencesRepository.getIntegrationConnectedAt(integrationId)
                if (db == null) {
                    preferencesRepository.setIntegrationConnectedAt(integrationId, Instant.now())
                }
            }
            IntegrationStatus.DISABLED -> {
                preferencesRepository.setIntegrationEnabled(integrationId, false)
            }
            else -> {}
        }
    }
}
