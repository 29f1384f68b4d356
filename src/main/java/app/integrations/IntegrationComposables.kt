/*
 * Builds the integrations screen from the view model's state. Each integration gets a card with a
 * status badge and one action button, and a credentials dialog or an OAuth login dialog appears
 * when their state flags are set. IntegrationScreen adapts an id-based callback for
 * IntegrationSetupScreen. That screen collects uiState, turns message and error into snackbars,
 * and sends every click back to the view model. Dialogs are drawn before the Scaffold, and their
 * visibility depends only on showSetup and showOAuth, so a dialog closes only when the view model
 * clears its flag.
 */
package app.integrations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.home.compose.ContactActionHandler
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus

@Composable
fun showCredentialsDialog(
    title: String?,
    type: String?,
    onSave: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The text survives recomposition but resets when the dialog leaves composition, so reopening
    // the dialog always starts blank.
    var credentials by remember { mutableStateOf("") }
    // Set by Save; it disables both Save and the text field, so a second tap cannot call onSave
    // again while this dialog stays shown.
    var isSaving by remember { mutableStateOf(false) }
    // ContactActionHandler below needs the composition's context.
    val context = LocalContext.current

    // Save is enabled only for non-blank input. "   " keeps it disabled, while " key " is passed
    // to onSave with its spaces, because credentials is never trimmed.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    isSaving = true
                    onSave(credentials)
                },
                enabled = credentials.isNotBlank() && !isSaving
            ) {
                Text("Save")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        title = { Text("Configure ${title ?: ""}") },
        text = {
            Column {
                // A null title or type prints as empty: title null with type "x" gives "Enter the
                // credentials for  (x)".
                Text("Enter the credentials for ${title ?: ""} (${type ?: ""})")
                OutlinedTextField(
                    value = credentials,
                    onValueChange = { credentials = it },
                    label = { Text("API Key") },
                    singleLine = true,
                    enabled = !isSaving
                )
                // Opens the back office's API token page (ContactActionHandler 1), where the token is issued.
                TextButton(onClick = ContactActionHandler(context, 1)) {
                    Text("Get API token")
                }
            }
        }
    )
}

@Composable
fun IntegrationContent(
    integration: IntegrationSetup,
    uiState: IntegrationUiState,
    onActionClick: (IntegrationAction) -> Unit,
    onDismiss: (() -> Unit)?
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = integration.name)
                IntegrationStatusBadge(integration.status)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // isLoading compares the shared processingId with this card's id. Only the card being
            // set up shows a spinner and is disabled, and every other card stays clickable.
            IntegrationActionButton(
                integration = integration,
                onActionClick = onActionClick,
                isLoading = uiState.processingId == integration.id
            )
            // The Configure button exists only when the screen was given an onSetupClick. Its
            // click goes to that callback, not to any dialog's dismiss handler.
            if (onDismiss != null) {
                TextButton(onClick = onDismiss) {
                    Text("Configure")
                }
            }
        }
    }
}

@Composable
fun IntegrationStatusBadge(status: IntegrationStatus) {
    // The when has no else, so a new enum status fails to compile here until it gets a colour and
    // label. NOT_INSTALLED and DISABLED share the outline colour and differ only in text.
    val (color, text) = when (status) {
        IntegrationStatus.NOT_INSTALLED -> MaterialTheme.colorScheme.outline to "Not Installed"
        IntegrationStatus.NEEDS_SETUP -> MaterialTheme.colorScheme.tertiary to "Needs Setup"
        IntegrationStatus.ACTIVE -> MaterialTheme.colorScheme.primary to "Active"
        IntegrationStatus.DISABLED -> MaterialTheme.colorScheme.outline to "Disabled"
        IntegrationStatus.ERROR -> MaterialTheme.colorScheme.error to "Error"
    }

    // The background is the same colour at 10% alpha behind full-colour text, so each status reads
    // as a tinted chip.
    Surface(
        shape = MaterialTheme.shapes.small,
        color = color.copy(alpha = 0.1f)
    ) {
        Text(
            text = text,
            color = color,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}

@Composable
fun IntegrationActionButton(
    integration: IntegrationSetup,
    onActionClick: (IntegrationAction) -> Unit,
    isLoading: Boolean
) {
    // Each status maps to exactly one action. ERROR leads to RETRY, which in the view model
    // re-checks whether the package is installed rather than re-running setup.
    val (text, action) = when (integration.status) {
        IntegrationStatus.NOT_INSTALLED -> "Install" to IntegrationAction.INSTALL
        IntegrationStatus.NEEDS_SETUP -> "Setup" to IntegrationAction.SETUP
        IntegrationStatus.ACTIVE -> "Disable" to IntegrationAction.DISABLE
        IntegrationStatus.DISABLED -> "Enable" to IntegrationAction.ENABLE
        IntegrationStatus.ERROR -> "Retry Setup" to IntegrationAction.RETRY
    }

    Button(
        onClick = { onActionClick(action) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !isLoading,
    ) {
        // While loading, the spinner replaces the label, and the button keeps its full width.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp))
        } else {
            Text(text)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntegrationSetupScreen(
    viewModel: IntegrationSetupViewModel,
    onBack: (() -> Unit)?,
    onSetupClick: ((IntegrationSetup) -> Unit)?
) {
    // Every new uiState value recomposes this screen, including all cards, since each card
    // receives the whole state.
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the message, showSnackbar suspends until the snackbar goes away, and then
    // clearMessage sets the message to null. That restarts the effect, which exits at the null
    // check. Clearing is what lets the same text show again later. If a new message arrives while
    // one is shown, the effect is cancelled and restarted for the new text.
    LaunchedEffect(uiState.message) {
        val message = uiState.message ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        viewModel.clearMessage()
    }
    // This runs the same cycle for errors under its own key, so an error and a message can be
    // pending at once. Both share one SnackbarHostState, which shows them one after another.
    LaunchedEffect(uiState.error) {
        val error = uiState.error ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(error)
        viewModel.clearError()
    }

    // Dialog selection
    if (uiState.showSetup) {
        // The pending setup's name and id become the dialog's title and type. A null setup yields
        // empty strings.
        showCredentialsDialog(
            title = uiState.setup?.name ?: "",
            type = uiState.setup?.id ?: "",
            onDismiss = {
                viewModel.dismissSetupDialog()
            },
            onSave = {
                viewModel.saveCredentials(it)
            }
        )
    }
    // authUrl is oauthMessage, which stays null until the view model's URL job finishes. Until
    // then the dialog shows empty text, and the login button calls startOAuth, which returns
    // without doing anything.
    if (uiState.showOAuth) {
        OAuthLoginDialog(
            authUrl = uiState.oauthMessage,
            onStartOAuth = { viewModel.startOAuth() },
            onDismiss = { viewModel.dismissOAuthDialog() },
            showSpinner = uiState.showSpinner
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Integrations") },
                navigationIcon = {
                    if (onBack != null) {
                        // The back arrow appears only when onBack is given.
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        // The view model's events (OpenBrowser) are opened by IntegrationFragment, their one
        // collector (SuspendLambdaTask 2).

        if (uiState.isLoading) {
            CircularProgressIndicator(modifier = Modifier.padding(padding))
        } else {
            LazyColumn(modifier = Modifier.padding(padding)) {
                // No item key is supplied, so when the list changes, card slots are reused by
                // position.
                items(uiState.integrations) { integration ->
                    IntegrationContent(
                        integration = integration,
                        uiState = uiState,
                        onActionClick = { action -> viewModel.onActionClick(integration, action) },
                        onDismiss = onSetupClick?.let { callback -> { callback(integration) } }
                    )
                }
            }
        }
    }
}

/**
 * The screen under the name IntegrationScreenLambda (the fragment's content) calls it. Its
 * onSetupClick (MultiFunction 10) opens the HS code mapping of an integration source, which is
 * named as the receipts' ReceiptIntegrationSources ("sales_intellect" is SALESINTELLECT).
 */
@Composable
fun IntegrationScreen(
    viewModel: IntegrationSetupViewModel,
    onBack: (() -> Unit)?,
    onSetupClick: ((String) -> Unit)?
) {
    // The adapter removes underscores and uppercases the id, so "hs_sync_v2" becomes "HSSYNCV2". A
    // null onSetupClick stays null, so no Configure button appears on any card.
    IntegrationSetupScreen(viewModel, onBack, onSetupClick?.let { open -> { integration -> open(integration.id.replace("_", "").uppercase()) } })
}

@Composable
fun OAuthLoginDialog(
    authUrl: String?,
    onStartOAuth: () -> Unit,
    onDismiss: () -> Unit,
    showSpinner: Boolean,
) {
    // While the spinner is shown the dialog cannot be dismissed by tapping outside
    val onDismissHandler: () -> Unit = if (showSpinner) remember<() -> Unit> { {} } else onDismiss

    // While showSpinner is true, outside taps, Cancel and the login button all do nothing. Only
    // the view model clearing showSpinner or showOAuth gives the user a way out.
    AlertDialog(
        onDismissRequest = onDismissHandler,
        confirmButton = {
            Button(onClick = onStartOAuth, enabled = !showSpinner) {
                if (showSpinner) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp))
                } else {
                    Text("Login with Valsalia")
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !showSpinner) {
                Text("Cancel")
            }
        },
        title = { Text("Valsalia Login") },
        text = { Text(authUrl ?: "") }
    )
}
