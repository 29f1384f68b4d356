package app.backup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.fiscal4.MigrationResult

/** The title bar of the backup screen, with the way back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MigrationTopBar(onBackClick: () -> Unit) {
    TopAppBar(
        title = { Text("Backup and Restore") },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
    )
}

/**
 * The body of the backup screen: the PIN with export and import. migrationState holds the last
 * export, exportStatus the last import.
 */
@Composable
fun InvoiceScreenContent(
    viewModel: MigrationViewModel,
    snackbarHostState: SnackbarHostState,
    onSwitchToProvider: () -> Unit,
    onSwitchToReceiver: () -> Unit,
    discoveredDevices: List<String>,
    importState: ApiResult<*>,
    exportStatus: ApiResult<*>,
    roleState: DeviceRole?,
    migrationState: ApiResult<*>,
    paddingValues: PaddingValues
) {
    BackupRestoreContent(
        viewModel,
        migrationState,
        exportStatus,
        snackbarHostState,
        onSwitchToProvider,
        onSwitchToReceiver,
        Modifier.padding(paddingValues)
    )
}

/**
 * Shows the outcome of an export or an import; a state still running shows nothing. An error shows
 * its own message, which already tells an export's failure from an import's.
 */
suspend fun showResultMessage(result: ApiResult<*>, snackbarHostState: SnackbarHostState) {
    when {
        result is Success<*> && result.data is MigrationResult -> showImportResult(result, snackbarHostState)
        result is Success<*> -> snackbarHostState.showSnackbar(result.data.toString())
        result is ErrorStatus -> snackbarHostState.showSnackbar(result.message)
    }
}

/** The import items of the restore list: the PIN and the button that picks the backup file. */
fun LazyListScope.invoiceItems(
    pin: MutableState<String>,
    isLoading: Boolean,
    viewModel: MigrationViewModel,
    onSwitchToReceiver: () -> Unit,
    importState: Any
) {
    item {
        OutlinedTextField(
            value = pin.value,
            onValueChange = { pin.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("PIN") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }
    item {
        Button(
            onClick = ImportCaseLambda(viewModel, onSwitchToReceiver, pin, 0),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            enabled = pin.value.isNotEmpty() && !isLoading
        ) {
            Text("Import")
        }
    }
}
