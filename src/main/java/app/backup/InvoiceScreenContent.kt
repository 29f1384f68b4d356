/*
 * Compose UI for the backup screen. It chooses between a progress spinner, the migration-target
 * view and the device-discovery view from the observed device role. It also lays out an invoice
 * form with three editable fields and three read-only values. Both composables are stateless:
 * every value arrives as a parameter or a State owned by the caller, and every edit goes back out
 * through a callback.
 */
package app.backup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.certificates.ApiResult
import app.invoice.LabelValue

// Shows a loading indicator until the device role is known.
@Composable
fun InvoiceContent(
    paddingValues: PaddingValues,
    viewModel: MigrationViewModel,
    snackbarHostState: SnackbarHostState,
    startMigration: () -> Unit,
    stopDiscovery: () -> Unit,
    role: State<DeviceRole?>,
    discoveryState: State<ApiResult<*>>,
    migrationState: State<ApiResult<*>>,
    discoveredDevices: State<List<String>>,
    fetchCertState: State<ApiResult<*>>
) {
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // Reading role.value during composition subscribes this composable to the role, so it
        // recomposes and switches branches as soon as the role check fills it in.
        when (role.value) {
            null -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }

            // The target branch gets the discovery and migration results plus startMigration. It
            // is the only branch that can start a migration; both branches can stop discovery.
            DeviceRole.TARGET -> MigrationTargetReady(
                viewModel,
                discoveryState.value,
                migrationState.value,
                snackbarHostState,
                startMigration,
                stopDiscovery,
                Modifier.fillMaxSize()
            )

            // The source branch gets the list of discovered device names and the certificate-fetch
            // result instead of the discovery result, and it has no startMigration callback.
            DeviceRole.SOURCE -> DeviceDiscovery(
                viewModel,
                discoveredDevices.value,
                fetchCertState.value,
                migrationState.value,
                snackbarHostState,
                stopDiscovery,
                Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * The ColumnScope receiver means this can only be called inside a Column. The body still builds
 * its own padded Column, spacing children 8dp apart.
 */
@Composable
fun ColumnScope.InvoiceInformationContent(
    firstFieldValue: String,
    onFirstFieldChange: (String) -> Unit,
    secondFieldValue: String,
    onSecondFieldChange: (String) -> Unit,
    thirdFieldValue: String,
    onThirdFieldChange: (String) -> Unit,
    fiscalDayNumber: String,
    deviceSerialNumber: String,
    deviceId: String,
    firstFieldLabel: @Composable () -> Unit,
    secondFieldLabel: @Composable () -> Unit,
    thirdFieldLabel: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "Invoice Information",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        // Each field is controlled: it shows only the value passed in, so typing changes nothing
        // unless the caller stores the new text from onValueChange and passes it back.
        OutlinedTextField(
            value = firstFieldValue,
            onValueChange = onFirstFieldChange,
            modifier = Modifier.fillMaxWidth(),
            label = firstFieldLabel
        )
        OutlinedTextField(
            value = secondFieldValue,
            onValueChange = onSecondFieldChange,
            modifier = Modifier.fillMaxWidth(),
            label = secondFieldLabel
        )
        OutlinedTextField(
            value = thirdFieldValue,
            onValueChange = onThirdFieldChange,
            modifier = Modifier.fillMaxWidth(),
            label = thirdFieldLabel
        )
        // These three values have no change callbacks, so they can be displayed here but not
        // edited.
        LabelValue("Fiscal Day Number", fiscalDayNumber)
        LabelValue("Device Serial Number", deviceSerialNumber)
        LabelValue("Device ID", deviceId)
    }
}
