/*
 * Renders the tax configuration screen with Jetpack Compose. TaxConfigScreen collects
 * ConfigViewModel's state flows, asks the view model to load tax settings once, and hands the
 * values to TaxConfigContent inside AppTheme. SettingsSection is the shared card layout, with an
 * icon and title above the caller's content. TaxSubmissionSettings and VatReturnPeriodSettings sit
 * inside that card and report edits only through their callbacks, leaving state changes to the
 * caller.
 */
package app.config2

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
import app.printsync.ScreenContainer as AppTheme


/**
 * Wraps content in a full-width card using the theme's surface colour: an icon and title row, a
 * 12dp gap, then the caller's content.
 */
@Composable
fun SettingsSection(
    title: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The description is null because the title text beside the icon already names the
                // section.
                Icon(imageVector = icon, contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = title, style = MaterialTheme.typography.titleMedium)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Content is emitted inside the padded Column, so several children stack vertically
            // below the title.
            content()
        }
    }
}

@Composable
fun TaxConfigScreen(
    viewModel: ConfigViewModel,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    val offStandData by viewModel.offStandData.collectAsState()
    val taxSettings by viewModel.taxSettings.collectAsState()
    val vatReturnPeriod by viewModel.vatReturnPeriod.collectAsState()
    // Only this flow uses lifecycle-aware collection, which pauses while the lifecycle is below
    // STARTED; the others keep collecting whenever the screen is composed.
    val isSubmitting by viewModel.isSubmitting.collectAsStateWithLifecycle()
    val taxSubmissionEnabled by viewModel.taxSubmissionEnabled.collectAsState()
    val tin by viewModel.tin.collectAsState()
    // Keyed on Unit, so the load runs when the screen enters composition, not on each
    // recomposition; leaving and re-entering composition loads again.
    LaunchedEffect(Unit) {
        viewModel.loadTaxSettings()
    }
    AppTheme {
        TaxConfigContent(
            navController = navController,
            viewModel = viewModel,
            offStandData = offStandData,
            vatReturnPeriod = vatReturnPeriod,
            taxSettings = taxSettings,
            isSubmitting = isSubmitting,
            taxSubmissionEnabled = taxSubmissionEnabled,
            tin = tin
        )
    }
}

@Composable
fun TaxSubmissionSettings(
    enabled: Boolean,
    value: String,
    onEnabledChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    SettingsSection(title = "Tax Submission Settings", icon = u7.t_2.a()) {
        Switch(checked = enabled, onCheckedChange = onEnabledChange)
        // The field follows the switch: when submission is off the value stays visible but cannot
        // be edited.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun VatReturnPeriodSettings(
    period: Int,
    onPeriodChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The local text is reset whenever the parent passes a different period, so it always starts
    // from the caller's value, e.g. 3 gives "3".
    var periodText by remember(period) { mutableStateOf(period.toString()) }
    SettingsSection(title = "VAT Return Period", icon = Icons.Filled.CalendarMonth) {
        // Every keystroke is kept in the field, but only text that parses as an Int is forwarded:
        // "" and "1a" are not sent, "12" sends 12.
        OutlinedTextField(
            value = periodText,
            onValueChange = { text -> periodText = text; text.toIntOrNull()?.let(onPeriodChange) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
