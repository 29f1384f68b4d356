package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.activation.ActivationStatus

/**
 * The inside of [LoginComposables.ActivationCard]: [text] and the status line, with a refresh of
 * the status; while [isLoading] a progress indicator stands in for the refresh. A device that is
 * not activated (or whose status is not known yet) gets the button that leads to activation.
 */
@Composable
fun ActivationCardContent(
    isLoading: Boolean,
    status: ActivationStatus?,
    text: String,
    onNavigateToActivate: () -> Unit,
    onRefresh: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.padding(8.dp))
            } else {
                IconButton(onClick = onRefresh, modifier = Modifier.testTag("refreshActivationStatus")) {
                    Icon(Icons.Filled.Refresh, contentDescription = "Refresh Status")
                }
            }
        }
        if (status != null) {
            Text(status.label, style = MaterialTheme.typography.bodyMedium)
        }
        if (status != ActivationStatus.ACTIVATED) {
            Button(onClick = onNavigateToActivate, enabled = !isLoading, modifier = Modifier.testTag("activateDeviceButton")) {
                Text("Activate device")
            }
        }
    }
}
