/*
 * Collects every state the POS base screen needs from ConfigViewModel and AuthViewModel and hands
 * most of them unchanged to PosBaseContent inside AppTheme. It also turns one-shot values into
 * snackbars, toasts and dialogs drawn after the content. Each one-shot value follows the same
 * cycle: the view model publishes it, an effect or condition keyed on it shows it, and the dismiss
 * path calls the matching clear or dismiss method. Local remembered state holds only which result
 * dialogs and whether the account picker are open, and the accounts the picker lists.
 */
package app.config2

// PosBaseScreen, moved whole out of VATReturnRenderer.kt: nothing in the program calls it, and it
// needs view model members, dialogs and a content screen that the tree does not hold. Out of the build.

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.auth.ui.AuthViewModel
import app.dialogs.AccountPickerDialog
import app.dialogs.LoginDialog
import app.dialogs.OrganizationConfirmDialog
import app.dialogs.OrganizationListDialog
import app.dialogs.PinDialog
import app.dialogs.ResultDialog
import app.session.ViewModelHolder
import app.theme.AppTheme

@Composable
fun PosBaseScreen(
    viewModel: ConfigViewModel,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    authViewModel: AuthViewModel,
    sessionViewModel: ViewModelHolder
) {
    // Lifecycle-aware collection pauses while the screen is below STARTED, so these values stop
    // updating in the background.
    val syncStatus by viewModel.syncStatus.collectAsStateWithLifecycle()
    val offStandData by viewModel.offStandData.collectAsStateWithLifecycle()
    val posContent by viewModel.posContent.collectAsStateWithLifecycle()
    val isSuspended by viewModel.isSuspended.collectAsStateWithLifecycle()
    val posStatus by viewModel.posStatus.collectAsStateWithLifecycle()
    val offStandDialog by viewModel.offStandDialog.collectAsStateWithLifecycle()
    val settingsBatch by viewModel.settingsBatch.collectAsStateWithLifecycle()
    val submissionResult by viewModel.submissionResult.collectAsStateWithLifecycle()
    val errorMessage by viewModel.errorMessage.collectAsStateWithLifecycle()
    val paymentStep by viewModel.paymentStep.collectAsStateWithLifecycle()
    val config by viewModel.config.collectAsStateWithLifecycle()
    val posInit by viewModel.posInit.collectAsStateWithLifecycle()
    val supportedTypes by viewModel.supportedTypes.collectAsStateWithLifecycle()
    val sopType by viewModel.sopType.collectAsStateWithLifecycle()
    val deviceId by viewModel.deviceId.collectAsStateWithLifecycle()
    val serialNo by viewModel.serialNo.collectAsStateWithLifecycle()
    val branchName by viewModel.branchName.collectAsStateWithLifecycle()
    val syncResult by viewModel.syncResult.collectAsStateWithLifecycle()
    val appVersion by viewModel.appVersion.collectAsStateWithLifecycle()
    val infoMessage by viewModel.infoMessage.collectAsStateWithLifecycle()
    val features by viewModel.features.collectAsStateWithLifecycle()
    // Only this collection supplies an initial value, false, which is what shows until the flow
    // first emits.
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle(initialValue = false)
    // These flags are local: a non-null result raises them, and only a dialog dismiss lowers them.
    var showSyncResultDialog by remember { mutableStateOf(false) }
    var showSubmissionResultDialog by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    // The auth values use plain collectAsState, which is not tied to the lifecycle like the view
    // model's collections.
    val authResult by authViewModel.authResult.collectAsState()
    val isSignedIn by authViewModel.isSignedIn.collectAsState()
    val currentUser by authViewModel.currentUser.collectAsState()
    val context = LocalContext.current

    // showSnackbar suspends until the snackbar is dismissed or times out, so clearInfoMessage runs
    // only afterwards. If infoMessage changes first, the effect restarts and the clear for the old
    // message is skipped.
    LaunchedEffect(infoMessage) {
        infoMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearInfoMessage()
        }
    }

    var showAccountPicker by remember { mutableStateOf(false) }
    var accounts by remember { mutableStateOf<List<String>>(emptyList()) }
    val showLoginDialog by viewModel.showLoginDialog.collectAsStateWithLifecycle()
    val showPinDialog by viewModel.showPinDialog.collectAsStateWithLifecycle()
    val pendingOrganization by viewModel.pendingOrganization.collectAsStateWithLifecycle()
    val organizations by viewModel.organizations.collectAsStateWithLifecycle()

    // Only a non-null result opens the dialog. When the value returns to null after
    // clearSyncResult, the flag is left as the dismiss set it.
    LaunchedEffect(syncResult) {
        if (syncResult != null) {
            showSyncResultDialog = true
        }
    }
    LaunchedEffect(submissionResult) {
        if (submissionResult != null) {
            showSubmissionResultDialog = true
        }
    }
    // A result with accounts opens the picker with them. Otherwise only its message, if any, is
    // shown as a short toast, and a null result does nothing.
    LaunchedEffect(authResult) {
        val result = authResult ?: return@LaunchedEffect
        if (result.accounts.isNotEmpty()) {
            accounts = result.accounts
            showAccountPicker = true
        } else {
            result.message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        }
    }
    // onSignedIn runs each time isSignedIn turns true, including on first composition if the user
    // is already signed in.
    LaunchedEffect(isSignedIn) {
        if (isSignedIn) {
            viewModel.onSignedIn()
        }
    }
    // This effect only dismisses the snackbar currently on screen, so the error shown by the
    // effect further down does not wait behind it.
    LaunchedEffect(errorMessage) {
        if (errorMessage != null) {
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }

    val availableAccounts by viewModel.availableAccounts.collectAsStateWithLifecycle()
    // A second source for the picker: a non-empty list from the view model replaces the accounts
    // and opens the picker, just as an auth result with accounts does.
    LaunchedEffect(availableAccounts) {
        if (availableAccounts.isNotEmpty()) {
            accounts = availableAccounts
            showAccountPicker = true
        }
    }
    // Keyed on Unit, so load runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    AppTheme {
        // The two callbacks let the content reopen the result dialogs.
        PosBaseContent(
            navController = navController,
            snackbarHostState = snackbarHostState,
            isSignedIn = isSignedIn,
            currentUser = currentUser,
            sessionViewModel = sessionViewModel,
            deviceId = deviceId,
            serialNo = serialNo,
            branchName = branchName,
            viewModel = viewModel,
            isRefreshing = isRefreshing,
            offStandDialog = offStandDialog,
            settingsBatch = settingsBatch,
            posInit = posInit,
            paymentStep = paymentStep,
            config = config,
            supportedTypes = supportedTypes,
            sopType = sopType,
            syncStatus = syncStatus,
            offStandData = offStandData,
            posContent = posContent,
            isSuspended = isSuspended,
            posStatus = posStatus,
            features = features,
            appVersion = appVersion,
            context = context,
            onShowSyncResult = { showSyncResultDialog = true },
            onShowSubmissionResult = { showSubmissionResultDialog = true }
        )
    }

    // Picking an account only forwards it to authViewModel. The picker closes through onDismiss,
    // which also cancels account selection.
    if (showAccountPicker) {
        AccountPickerDialog(
            accounts = accounts,
            onAccountSelected = { authViewModel.selectAccount(it) },
            onDismiss = {
                authViewModel.cancelAccountSelection()
                showAccountPicker = false
            }
        )
    }

    // Copied to a local val so the non-null smart cast holds inside the effect. showSnackbar waits
    // for dismissal before clearErrorMessage resets the value.
    val message = errorMessage
    if (message != null) {
        LaunchedEffect(message) {
            snackbarHostState.showSnackbar(message)
            viewModel.clearErrorMessage()
        }
    }

    // Each result dialog is wrapped in AppTheme again because it sits outside the content's
    // AppTheme block.
    if (showSyncResultDialog) {
        AppTheme {
            // Dismissing lowers the local flag and clears the result in the view model, so the
            // next non-null result opens the dialog again.
            ResultDialog(
                result = syncResult,
                onDismiss = {
                    showSyncResultDialog = false
                    viewModel.clearSyncResult()
                }
            )
        }
    }
    if (showSubmissionResultDialog) {
        AppTheme {
            ResultDialog(
                result = submissionResult,
                onDismiss = {
                    showSubmissionResultDialog = false
                    viewModel.clearSubmissionResult()
                }
            )
        }
    }
    // The login and PIN dialogs follow view model flags, so they close only when their dismiss
    // methods reset those flags.
    if (showLoginDialog) {
        LoginDialog(
            onDismiss = viewModel::dismissLoginDialog,
            onLogin = { username, password -> viewModel.login(username, password) },
            onRegister = viewModel::openRegistration
        )
    }
    if (showPinDialog) {
        PinDialog(
            onDismiss = viewModel::dismissPinDialog,
            onConfirm = viewModel::verifyPin,
            onResend = viewModel::resendPin
        )
    }
    // pendingOrganization is a delegated property, which cannot be smart-cast, hence the !!.
    // Confirm reads it again and does nothing if it has become null by then.
    if (pendingOrganization != null) {
        OrganizationConfirmDialog(
            organization = pendingOrganization!!,
            onConfirm = { pendingOrganization?.let(viewModel::confirmOrganization) },
            onDismiss = viewModel::dismissOrganizationConfirmation
        )
    }
    // The list dialog shows whenever organizations is non-null, and dismissOrganizations is what
    // hides it.
    if (organizations != null) {
        OrganizationListDialog(
            organizations = organizations!!,
            onDismiss = viewModel::dismissOrganizations
        )
    }
}
