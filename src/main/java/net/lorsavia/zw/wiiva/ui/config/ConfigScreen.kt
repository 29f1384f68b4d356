package net.lorsavia.zw.wiiva.ui.config

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.ui.LoginComposables
import app.activation.ActivationStatus
import app.config2.AutoCloseSettings
import app.config2.ConfigUiState
import app.config2.DeviceConfigLambda
import app.pos.ui.PosActionLambda
import app.printer3.printerSection
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

/**
 * The settings screen of ConfigFragment: the business name, the tags, the receipt colours, the
 * printer paper width and whether item ids show, saved together; and the ways on to the tax
 * configuration, the config hub's screens (handed to onOpen as their NavigationActions codes) and
 * (for an admin) the users; the redeem of a subscription's activation code and its outcome
 * ([redeemMessage]); and the device's activation status, with the way on to the activation
 * form that the home screen's registration card points to (hidden on an activated device); the config hub's
 * device configuration sections of the stored fiscal config, its receipt printer card
 * (printer and auto-print), the POS mode that home's POS follows, the automatic close of the
 * fiscal day and its time, with the next closure ([autoCloseStatus]) and the last automatic close's
 * outcome ([autoCloseLastAttempt]), the way on to the hub's account card (sign-in, nav_auth) and
 * Sign out, and the feedback form with its outcome ([feedbackMessage]), the export of the database
 * for support, and the cloud sync of local changes with its outcome ([syncMessage]).
 * onAddNewDepartmentClick shows no button: its action leads to no destination (nothing in the
 * tree models departments).
 */
@Composable
fun ConfigScreen(
    state: ConfigUiState,
    onBusinessNameChange: (String) -> Unit,
    onTagNameChange: (String) -> Unit,
    onAddTag: () -> Unit,
    onRemoveTag: (String) -> Unit,
    onTextColorChange: (String) -> Unit,
    onBackgroundColorChange: (String) -> Unit,
    onLogoColorChange: (String) -> Unit,
    onPlanColorChange: (String) -> Unit,
    onPrinterWidthChange: (Int) -> Unit,
    onShowProductIdChange: (Boolean) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    onNavigateToTaxConfig: () -> Unit,
    onNavigateToUsers: () -> Unit,
    onAddNewDepartmentClick: () -> Unit,
    isAdmin: Boolean,
    onOpen: (Int) -> Unit = {},
    activationStatus: String = "",
    deviceActivated: Boolean = false,
    onRefreshActivation: () -> Unit = {},
    onNavigateToActivate: () -> Unit = {},
    redeemMessage: String? = null,
    onRedeem: (String) -> Unit = {},
    printerType: String = "auto",
    onPrinterTypeChange: (String) -> Unit = {},
    autoPrint: Boolean = true,
    onAutoPrintChange: (Boolean) -> Unit = {},
    posMode: String = "RESTAURANT",
    onPosModeChange: (String) -> Unit = {},
    autoClose: AutoCloseSettings = AutoCloseSettings(),
    autoCloseStatus: String = "",
    autoCloseLastAttempt: String = "",
    onAutoCloseChange: (Boolean) -> Unit = {},
    onAutoCloseTimeChange: (Int, Int) -> Unit = { _, _ -> },
    onSignIn: () -> Unit = {},
    onSignOut: () -> Unit = {},
    feedbackMessage: String? = null,
    onSendFeedback: (String, String) -> Unit = { _, _ -> },
    onExportDatabase: () -> Unit = {},
    onSyncNow: () -> Unit = {},
    syncMessage: String? = null,
    deviceConfig: PrinezoDeviceConfig? = null
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        TextButton(onClick = onDismiss) { Text("Back") }
        Text("Settings", style = MaterialTheme.typography.titleLarge)
        LoginComposables.ActivationCard(false, activationStatus, onNavigateToActivate, ActivationStatus.ACTIVATED.takeIf { deviceActivated }, onRefreshActivation)
        OutlinedTextField(
            value = state.businessName,
            onValueChange = onBusinessNameChange,
            label = { Text("Business name") },
            modifier = Modifier.fillMaxWidth()
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = state.tagName,
                onValueChange = onTagNameChange,
                label = { Text("Tag") },
                modifier = Modifier.weight(1f)
            )
            Button(onClick = onAddTag) { Text("Add") }
        }
        for (tag in state.tags) {
            InputChip(selected = false, onClick = { onRemoveTag(tag) }, label = { Text("$tag  (remove)") })
        }
        ColorField("Text colour", state.textColor, onTextColorChange)
        ColorField("Background colour", state.backgroundColor, onBackgroundColorChange)
        ColorField("Logo colour", state.logoColor, onLogoColorChange)
        ColorField("Plan colour", state.planColor, onPlanColorChange)
        Text("Printer paper width")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (width in listOf(58, 80)) {
                FilterChip(
                    selected = state.printerWidth == width,
                    onClick = { onPrinterWidthChange(width) },
                    label = { Text("$width mm") }
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Show item ids", modifier = Modifier.weight(1f))
            Switch(checked = state.showProductId, onCheckedChange = onShowProductIdChange)
        }
        Button(onClick = onSave, modifier = Modifier.fillMaxWidth()) { Text("Save") }
        // The subscription's activation code ("WIIVA-XXXX-XXXX"), which the backend redeems or refuses.
        val code = remember { mutableStateOf("") }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(value = code.value, onValueChange = { code.value = it }, label = { Text("Activation code") }, modifier = Modifier.weight(1f))
            Button(onClick = { onRedeem(code.value) }, enabled = code.value.isNotBlank()) { Text("Redeem") }
        }
        redeemMessage?.let { Text(it) }
        OutlinedButton(onClick = onNavigateToTaxConfig, modifier = Modifier.fillMaxWidth()) { Text("Tax configuration") }
        // The config hub's rows (SettingsCardItemLambda, and its "Setup owner PIN") and the drawer's
        // cashier items (19, and 20, the owner's PIN setup), each opening its NavigationActions code.
        listOf("Device configuration" to 22, "Organisation settings" to 21, "Payment methods" to 24, "Integrations" to 23,
            "Print bridge" to 18, "Backup and migration" to 17, "Cashiers" to 19, "Setup owner PIN" to 20).forEach { (label, action) ->
            OutlinedButton(onClick = { onOpen(action) }, modifier = Modifier.fillMaxWidth()) { Text(label) }
        }
        // The hub's Export Database row: the database copied and shared for support.
        OutlinedButton(onClick = onExportDatabase, modifier = Modifier.fillMaxWidth()) { Text("Export Database") }
        // The hub's Sync now row: the cloud sync of local changes, and its outcome.
        OutlinedButton(onClick = onSyncNow, modifier = Modifier.fillMaxWidth()) { Text("Sync now") }
        syncMessage?.let { Text(it) }
        // The hub's device configuration sections of the stored fiscal config (DeviceConfigLambda kinds 0-4:
        // taxpayer, device, branch, applicable taxes, system information), ahead of its printer card.
        deviceConfig?.let { config -> for (kind in 0..4) DeviceConfigLambda(config, kind)(null) }
        printerSection(0, null, printerType, onPrinterTypeChange, onAutoPrintChange, currentComposer, autoPrint)
        Text("POS mode")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for ((mode, label) in listOf("RESTAURANT" to "Restaurant", "CANTEEN" to "Canteen")) {
                FilterChip(selected = posMode == mode, onClick = { onPosModeChange(mode) }, label = { Text(label) })
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Close the fiscal day automatically", modifier = Modifier.weight(1f))
            Switch(checked = autoClose.isEnabled, onCheckedChange = onAutoCloseChange)
        }
        val closeTime = remember(autoClose.hour, autoClose.minute) { mutableStateOf("%02d:%02d".format(autoClose.hour, autoClose.minute)) }
        val hourAndMinute = closeTime.value.split(":").mapNotNull { it.trim().toIntOrNull() }
            .takeIf { it.size == 2 && it[0] in 0..23 && it[1] in 0..59 }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(value = closeTime.value, onValueChange = { closeTime.value = it }, label = { Text("Close time (HH:MM)") }, modifier = Modifier.weight(1f))
            Button(onClick = { hourAndMinute?.let { onAutoCloseTimeChange(it[0], it[1]) } }, enabled = hourAndMinute != null) { Text("Set time") }
        }
        if (autoCloseStatus.isNotBlank()) Text(autoCloseStatus)
        if (autoCloseLastAttempt.isNotBlank()) Text(autoCloseLastAttempt)
        OutlinedButton(onClick = onSignIn, modifier = Modifier.fillMaxWidth()) { Text("Sign in") }
        OutlinedButton(onClick = onSignOut, modifier = Modifier.fillMaxWidth()) { Text("Sign out") }
        // Feedback goes to the backend once the feedback dialog's checks (PosActionLambda's last
        // variant: an email, if given, well formed; a comment of at most 1000 characters) pass.
        val email = remember { mutableStateOf("") }
        val emailError = remember { mutableStateOf<String?>(null) }
        val comment = remember { mutableStateOf("") }
        val commentError = remember { mutableStateOf<String?>(null) }
        OutlinedTextField(value = email.value, onValueChange = { email.value = it; emailError.value = null }, label = { Text("Email") }, modifier = Modifier.fillMaxWidth())
        emailError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        OutlinedTextField(value = comment.value, onValueChange = { comment.value = it; commentError.value = null }, label = { Text("Feedback") }, modifier = Modifier.fillMaxWidth())
        commentError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(onClick = PosActionLambda(onSendFeedback, email, emailError, comment, commentError, 2)::invoke) { Text("Send feedback") }
        feedbackMessage?.let { Text(it) }
        if (isAdmin) {
            OutlinedButton(onClick = onNavigateToUsers, modifier = Modifier.fillMaxWidth()) { Text("Manage users") }
        }
    }
}

@Composable
private fun ColorField(label: String, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        modifier = Modifier.fillMaxWidth()
    )
}
