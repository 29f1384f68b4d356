/*
 * Builds the Compose screens for backing up and restoring data under a PIN. BackupRestoreScreen
 * collects five view-model flows and hands them to InvoiceScreenContent inside a Scaffold that
 * also holds the snackbar host. BackupRestoreContent and InvoiceContent each keep a saveable PIN,
 * derive a loading flag from two results, and pass result changes to showResultMessage. The Export
 * and Import buttons write the PIN into the view model through ImportCaseLambda before running the
 * role callback.
 */
package app.backup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.certificates.ApiResult
import app.certificates.LoadingStatus

@Composable
fun BackupRestoreScreen(
    viewModel: MigrationViewModel,
    onBackClick: () -> Unit,
    onSwitchToProvider: () -> Unit,
    onSwitchToReceiver: () -> Unit
) {
    // collectAsState recomposes the screen on every emission, and the current values go down as
    // plain parameters.
    val discoveredDevices by viewModel.discoveredDevicesState.collectAsState()
    val roleState by viewModel.roleState.collectAsState()
    val migrationState by viewModel.migrationState.collectAsState()
    val importState by viewModel.importState.collectAsState()
    val exportStatus by viewModel.exportStatusState.collectAsState()
    // remember keeps one SnackbarHostState across recompositions, and the same instance goes to
    // both SnackbarHost and the content.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        topBar = {
            MigrationTopBar(onBackClick = onBackClick)
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        content = { paddingValues ->
            InvoiceScreenContent(
                viewModel = viewModel,
                snackbarHostState = snackbarHostState,
                onSwitchToProvider = onSwitchToProvider,
                onSwitchToReceiver = onSwitchToReceiver,
                discoveredDevices = discoveredDevices,
                importState = importState,
                exportStatus = exportStatus,
                roleState = roleState,
                migrationState = migrationState,
                paddingValues = paddingValues
            )
        }
    )
}

@Composable
fun BackupRestoreContent(
    viewModel: MigrationViewModel,
    migrationState: ApiResult<*>,
    exportStatus: ApiResult<*>,
    snackbarHostState: SnackbarHostState,
    onSwitchToProvider: () -> Unit,
    onSwitchToReceiver: () -> Unit,
    modifier: Modifier
) {
    // rememberSaveable keeps the typed PIN across configuration changes such as rotation, and it
    // starts empty.
    val pin = rememberSaveable { mutableStateOf("") }
    // If either result is LoadingStatus, both buttons are disabled and the spinner shows, so no
    // second request can start while one is pending.
    val isLoading = migrationState is LoadingStatus || exportStatus is LoadingStatus

    // The effect is keyed on the result, so it relaunches only when migrationState changes, not on
    // every recomposition. The separate exportStatus effect means a change in one result never
    // shows the other again.
    LaunchedEffect(migrationState) {
        showResultMessage(migrationState, snackbarHostState)
    }
    LaunchedEffect(exportStatus) {
        showResultMessage(exportStatus, snackbarHostState)
    }

    Column(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            "Backup and restore your data",
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        // KeyboardType.Number only asks for a numeric keyboard. onValueChange stores any text, so
        // non-digit input is still kept.
        OutlinedTextField(
            value = pin.value,
            onValueChange = { pin.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("PIN") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Case 2 takes ImportCaseLambda's else branch, so a non-empty PIN goes to pinFlow and then
        // onSwitchToProvider runs.
        Button(
            onClick = ImportCaseLambda(viewModel, onSwitchToProvider, pin, 2),
            modifier = Modifier.fillMaxWidth(),
            enabled = pin.value.length > 0 && !isLoading
        ) {
            Text("Export")
        }

        Spacer(modifier = Modifier.height(8.dp))
        // Case 0 writes the PIN to importPinFlow before onSwitchToReceiver runs. The enabled check
        // matches the lambda's own non-empty guard.
        Button(
            onClick = ImportCaseLambda(viewModel, onSwitchToReceiver, pin, 0),
            modifier = Modifier.fillMaxWidth(),
            enabled = pin.value.length > 0 && !isLoading
        ) {
            Text("Import")
        }

        if (isLoading) {
            Spacer(modifier = Modifier.height(16.dp))
            CircularProgressIndicator()
        }
    }
}

@Composable
fun InvoiceContent(
    viewModel: MigrationViewModel,
    discoveredDevices: List<Any>,
    importState: ApiResult<*>,
    exportStatus: ApiResult<*>,
    snackbarHostState: SnackbarHostState,
    onSwitchToReceiver: () -> Unit,
    modifier: Modifier
) {
    val pin = rememberSaveable { mutableStateOf("") }
    // The loading flag uses the same rule as above, with importState in place of migrationState.
    val isLoading = importState is LoadingStatus || exportStatus is LoadingStatus

    LaunchedEffect(importState) {
        showResultMessage(importState, snackbarHostState)
    }
    LaunchedEffect(exportStatus) {
        showResultMessage(exportStatus, snackbarHostState)
    }

    LazyColumn(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // invoiceItems gets the same PIN state, loading flag and importState that drive this
        // screen's effects.
        invoiceItems(pin, isLoading, viewModel, onSwitchToReceiver, importState)
    }
}
