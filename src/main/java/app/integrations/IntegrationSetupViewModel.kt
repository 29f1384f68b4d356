/*
 * Holds the integrations screen in one StateFlow and sends one-shot browser requests through a
 * SharedFlow. A repository flow feeds the list. Clicks go through onActionClick, which changes a
 * status directly, checks whether the package is installed, or runs performIntegrationSetup, which
 * may first ask for credentials or an OAuth login. The OAuth path needs generateOAuthUrl to fill
 * oauthMessage before startOAuth can open the browser, and completeOAuth later finishes the login
 * from the redirect. Every state change goes through _uiState.update, whose atomic compare-and-set
 * keeps concurrent coroutines from overwriting each other's fields.
 */
package app.integrations

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prinezo.api.PrinezoApi
import app.repository.IntegrationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus

@HiltViewModel
class IntegrationSetupViewModel @Inject constructor(
    val integrationRepository: IntegrationRepository,
    private val valsaliaAuth: ValsaliaAuthUseCase,
    private val preferencesRepository: PrinezoApi
) : ViewModel() {

    /**
     * This is the coroutine that builds the OAuth URL. It is cancelled when a new OAuth setup
     * starts or the dialog is dismissed, so a late URL never lands in a closed dialog.
     */
    private var setupJob: Job? = null

    /**
     * The running completion of a Valsalia login, cancelled before a new one starts.
     */
    var oauthJob: Job? = null

    val _uiState = MutableStateFlow(
        IntegrationUiState(emptyList(), true, null, null, null, false, null, false, false, null)
    )
    val uiState: StateFlow<IntegrationUiState> = _uiState.asStateFlow()

    /**
     * A MutableSharedFlow built with no arguments has no replay and no buffer. emit waits for
     * collectors, and when none is subscribed the event is dropped, so a tap made while nothing
     * collects opens nothing.
     */
    private val _events = MutableSharedFlow<IntegrationEvent>()
    val events: SharedFlow<IntegrationEvent> = _events.asSharedFlow()

    /**
     * Runs for the ViewModel's lifetime. Each emission replaces the whole list and ends loading; a
     * failing read puts its message in error (ViewModelLoadLambda 0).
     */
    init {
        viewModelScope.launch {
            // The first emission clears isLoading. Later emissions replace the whole list, so
            // status changes written to the repository appear on screen only through this
            // collector.
            integrationRepository.observeIntegrations()
                .catch(ViewModelLoadLambda(this@IntegrationSetupViewModel, null, 0) as suspend FlowCollector<List<IntegrationSetup>>.(Throwable) -> Unit)
                .collect { integrations ->
                _uiState.update { it.copy(integrations = integrations, isLoading = false) }
            }
        }
    }

    fun onActionClick(integration: IntegrationSetup, action: IntegrationAction) {
        // Each click starts its own coroutine, so two quick taps run in parallel. processingId
        // marks only the most recent SETUP or ENABLE.
        viewModelScope.launch {
            when (action) {
                // ENABLE takes the setup path, so a disabled integration goes through the same
                // credential or OAuth checks before becoming ACTIVE.
                IntegrationAction.SETUP, IntegrationAction.ENABLE -> {
                    _uiState.update { it.copy(processingId = integration.id) }
                    performIntegrationSetup(integration)
                }
                // Only the repository changes here. The card updates when observeIntegrations
                // emits, and no message or processingId is set.
                IntegrationAction.DISABLE ->
                    integrationRepository.updateIntegrationStatus(integration.id, IntegrationStatus.DISABLED)
                // If the package is already installed, the re-check marks it ACTIVE. Otherwise the
                // store URL is sent to the event collector to open.
                IntegrationAction.INSTALL -> if (integrationRepository.isInstalled(integration.packageName)) checkIntegrationStatus(integration) else _events.emit(OpenBrowser(integration.playStoreUrl))
                IntegrationAction.RETRY -> checkIntegrationStatus(integration)
            }
        }
    }

    /**
     * "sales_intellect" and "valsalia" need credentials first and return after opening their
     * dialog with processingId cleared. Any other id goes straight to ACTIVE.
     */
    private suspend fun performIntegrationSetup(integrationSetup: IntegrationSetup) {
        // Only the two ids below are gated on stored credentials. If a gate passes, control falls
        // through to the same ACTIVE update as every other id.
        when (integrationSetup.id) {
            "sales_intellect" -> {
                if (!integrationRepository.salesIntellectTokenManager.hasAccessToken()) {
                    _uiState.update {
                        it.copy(processingId = null, showSetup = true, setup = integrationSetup)
                    }
                    return
                }
            }
            "valsalia" -> {
                if (!integrationRepository.valsaliaTokenManager.isConfigured()) {
                    // Show OAuth dialog for Valsalia
                    _uiState.update {
                        it.copy(processingId = null, setup = integrationSetup, showOAuth = true)
                    }
                    // The URL is built in a separate coroutine so the dialog shows immediately,
                    // and oauthMessage fills in once generateOAuthUrl returns.
                    setupJob?.cancel()
                    setupJob = viewModelScope.launch {
                        val authUrl = generateOAuthUrl()
                        _uiState.update { it.copy(oauthMessage = authUrl) }
                    }
                    return
                }
            }
        }

        // Already configured, mark as active
        integrationRepository.updateIntegrationStatus(integrationSetup.id, IntegrationStatus.ACTIVE)
        // The message set here is shown and then cleared by the screen's snackbar effect.
        _uiState.update {
            it.copy(message = "${integrationSetup.name} enabled successfully", processingId = null)
        }
    }

    fun saveCredentials(credentials: String) {
        // setup must still be present. After dismissSetupDialog it is null, and Save does nothing.
        val integrationSetup = _uiState.value.setup ?: return
        // The dialog is closed before saving, so the user cannot edit the credentials while the
        // repository call runs.
        _uiState.update { it.copy(showSetup = false, setup = null) }
        viewModelScope.launch {
            integrationRepository.saveCredentials(integrationSetup.id, credentials)
            // If the token manager still reports no token after saving, performIntegrationSetup
            // opens the dialog again.
            performIntegrationSetup(integrationSetup)
        }
    }

    fun dismissSetupDialog() {
        _uiState.update { it.copy(showSetup = false, setup = null) }
    }

    fun startOAuth() {
        // If the URL is not ready yet, this returns without setting the spinner, so the dialog
        // stays usable.
        val authUrl = _uiState.value.oauthMessage ?: return
        _uiState.update { it.copy(showSpinner = true) }
        viewModelScope.launch {
            _events.emit(OpenBrowser(authUrl))
        }
    }

    /**
     * Completes the Valsalia login with the code and state of the redirect (MainActivity hands them
     * on from OAuthActivity); IntegrationOAuthCollector turns each result into the screen's state.
     */
    suspend fun completeOAuth(authCode: String, state: String?) {
        // Records the caller's own Job, so whoever cancels oauthJob cancels this whole call,
        // including the collection below.
        oauthJob = currentCoroutineContext()[Job]
        _uiState.update { it.copy(showSpinner = true) }
        // coroutineScope returns only after the flow completes and every child the collector
        // launched in this scope has finished.
        coroutineScope {
            valsaliaAuth(authCode, state).collect(IntegrationOAuthCollector(this@IntegrationSetupViewModel, this))
        }
    }

    fun dismissOAuthDialog() {
        setupJob?.cancel()
        _uiState.update { it.copy(showOAuth = false, showSpinner = false) }
    }

    fun clearMessage() {
        _uiState.update { it.copy(message = null) }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    suspend fun generateOAuthUrl(): String {
        // A fresh random state is made for each URL and saved through setOAuthState before the URL
        // is returned, so it is stored before the browser can redirect back.
        val state = UUID.randomUUID().toString()

        preferencesRepository.setOAuthState(state)

        // The base comes from a system property with a built-in default. Uri.encode
        // percent-encodes the redirect and scope values.
        return System.getProperty("wiiva.valsalia.url", "https://api.valsalia.com/") + "oauth/authorize?" +
                "client_id=YOUR_VALSALIA_CLIENT_ID&" +
                "response_type=code&" +
                "redirect_uri=${Uri.encode("https://redirect.example/valsalia-oauth/")}&" +
                "scope=${Uri.encode("RECEIPTS_READ")}&" +
                "state=$state"
    }

    suspend fun checkIntegrationStatus(integration: IntegrationSetup) {
        try {
            // Check if app is installed
            val isInstalled = integrationRepository.isInstalled(integration.packageName)

            // Being installed is enough for ACTIVE here; no credentials are checked on this path.
            val status = if (isInstalled) IntegrationStatus.ACTIVE else IntegrationStatus.NOT_INSTALLED

            integrationRepository.updateIntegrationStatus(integration.id, status)
        } catch (e: Exception) {
            integrationRepository.updateIntegrationStatus(integration.id, IntegrationStatus.ERROR)
            // A null exception message gives "Setup failed: null".
            _uiState.update { it.copy(error = "Setup failed: ${e.message}") }
        }
    }
}
