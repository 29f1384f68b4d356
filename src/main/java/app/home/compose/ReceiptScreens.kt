/*
 * Hosts the receipts home screen. ReceiptsRoute collects the view model's state flows and shows a
 * full-screen spinner until the model reports ready and one composition has settled. It then lays
 * out a scaffold whose top bar, bottom bar and body receive that state, and relays one-off
 * messages through a snackbar. LoadingOverlay draws a tappable card that opens an info dialog, and
 * the JvmName annotation sets the Java-visible class name of these top-level functions to
 * ReceiptScreens.
 */
@file:JvmName("ReceiptScreens")

package app.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

/**
 * host is passed through to the content unchanged; the callbacks are split so the top bar gets
 * only the config one, the bottom bar the optional action, and the content the rest.
 */
@Composable
fun ReceiptsRoute(
    viewModel: HomeViewModel,
    host: u6.v_2?,
    onNavigateToReceipt: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToConfig: () -> Unit,
    onNavigateToScanPurchase: () -> Unit,
    onBottomBarAction: (() -> Unit)?,
    navController: NavController
) {
    // Most flows use collectAsState, which collects while in composition; message and syncState
    // use the lifecycle-aware form, which pauses collection when the lifecycle drops below
    // STARTED.
    val isReady by viewModel.isReady.collectAsState()
    val receipts by viewModel.receipts.collectAsState()
    val summary by viewModel.summary.collectAsState()
    val selectedTab by viewModel.selectedTab.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val message by viewModel.message.collectAsStateWithLifecycle()
    val syncState by viewModel.syncState.collectAsStateWithLifecycle()
    val filter by viewModel.filter.collectAsState()
    val deviceStatus by viewModel.deviceStatus.collectAsState()

    // remember keeps this across recompositions but not when ReceiptsRoute leaves composition, so
    // each fresh entry shows the spinner again.
    var contentReady by remember { mutableStateOf(false) }
    // Flips once after the first composition so the screen is not drawn before it has settled
    LaunchedEffect(Unit) {
        contentReady = true
    }

    // Even when isReady is already true on the first frame, contentReady starts false, so the
    // spinner shows for that frame; the early return keeps everything below out of composition
    // until both hold.
    if (!isReady || !contentReady) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
        return
    }

    // Created after the early return, so this host and the message effect exist only once the
    // screen is ready.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on message, so each new non-null value shows one snackbar. An equal value does not
    // restart the effect. showSnackbar suspends until the snackbar is dismissed, and only then is
    // the message reported as shown: clearing it earlier would change the key and cancel the
    // snackbar at once.
    LaunchedEffect(message) {
        // A null message does nothing; a message set while loading waits in state and is shown
        // when this effect first enters composition.
        message?.let {
            // toString makes any message type displayable, while the original object, not its
            // string, is passed to onMessageShown.
            snackbarHostState.showSnackbar(it.toString())
            viewModel.onMessageShown(it)
        }
    }

    // The content receives the scaffold padding to keep it clear of the bars, plus the same
    // snackbar host state, so it can raise snackbars through the same host.
    Scaffold(
        topBar = {
            HomeTopBar(
                context = context,
                onNavigateToConfig = onNavigateToConfig
            )
        },
        bottomBar = {
            HomeBottomBar(
                deviceStatus,
                viewModel,
                onBottomBarAction,
                selectedTab
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { padding ->
            HomeScreenContent(
                padding,
                viewModel,
                onNavigateToReceipt,
                onNavigateToHistory,
                onNavigateToScanPurchase,
                navController,
                filter,
                host,
                snackbarHostState,
                isLoading,
                deviceStatus,
                isRefreshing,
                message,
                syncState,
                receipts,
                selectedTab,
                searchQuery,
                summary
            )
        }
    )
}

/**
 * Shows no progress indicator: it draws an error-coloured card that opens an info dialog when
 * tapped, and both buttons and an outside dismissal close it.
 */
@Composable
fun LoadingOverlay() {
    // Visibility is local remembered state, so each instance has its own dialog and it resets to
    // hidden when the card leaves composition.
    var isVisible by remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().clickable { isVisible = true },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        InfoCardContent()
    }
    // The dialog is composed only while isVisible is true; setting it false removes it on the next
    // recomposition.
    if (isVisible) {
        AlertDialog(
            onDismissRequest = { isVisible = false },
            confirmButton = {
                TextButton(onClick = { isVisible = false }) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { isVisible = false }) { Text("Close") }
            },
            title = { InfoDialogTitle() },
            text = { InfoDialogText() }
        )
    }
}
