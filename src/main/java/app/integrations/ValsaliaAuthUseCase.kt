package app.integrations

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.repository.IntegrationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaTokenResponse

/**
 * Completes the Valsalia login: checks the state that came back with the redirect against the one
 * stored with the authorize URL, then trades the code for tokens (IntegrationRepository stores
 * them). Emits LoadingStatus, then Success or ErrorStatus, for IntegrationOAuthCollector.
 */
class ValsaliaAuthUseCase(private val integrationRepository: IntegrationRepository) {

    operator fun invoke(authCode: String, state: String?): Flow<ApiResult<ValsaliaTokenResponse>> = flow {
        emit(LoadingStatus("Connecting to Valsalia"))
        val preferences = integrationRepository.preferencesRepository
        val expectedState = preferences.getOAuthState()
        // A redirect whose state is not the newest one stored is not this app's login.
        if (expectedState == null || expectedState != state) {
            emit(ErrorStatus(0, "OAuth state mismatch"))
            return@flow
        }
        preferences.clearOAuthState()
        val result = integrationRepository.exchangeValsaliaAuthCode(
            authCode = authCode,
            clientId = CLIENT_ID,
            clientSecret = CLIENT_SECRET,
            redirectUri = REDIRECT_URI
        )
        emit(
            result.fold(
                onSuccess = { Success(it) },
                onFailure = { ErrorStatus(0, it.message ?: "Token exchange failed") }
            )
        )
    }

    companion object {
        /** The client id and redirect URI of the authorize URL (IntegrationSetupViewModel). */
        const val CLIENT_ID = "YOUR_VALSALIA_CLIENT_ID"
        const val CLIENT_SECRET = "YOUR_VALSALIA_CLIENT_SECRET"
        const val REDIRECT_URI = "https://redirect.example/valsalia-oauth/"
    }
}
