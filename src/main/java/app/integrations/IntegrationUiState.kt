package app.integrations

import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup

/**
 * What the integrations screen shows. The constructor order is the one IntegrationSetupViewModel
 * passes positionally: the list and its loading flag, the row that is busy, the snackbar message
 * and error, the credentials dialog with the integration it is for, and the OAuth dialog with its
 * spinner and authorize URL.
 */
data class IntegrationUiState(
    val integrations: List<IntegrationSetup>,
    val isLoading: Boolean,
    val processingId: String?,
    val message: String?,
    val error: String?,
    val showSetup: Boolean,
    val setup: IntegrationSetup?,
    val showOAuth: Boolean,
    val showSpinner: Boolean,
    val oauthMessage: String?
)
