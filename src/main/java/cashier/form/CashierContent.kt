/*
 * Compose pieces for the cashier screens: the top bars of the form and of the list, the add
 * button, the form body with its PIN fields, one list row, and the list itself. The form body gets
 * the current name, PIN text and errors from its caller. Name and PIN edits go back through
 * CashierFormViewModel's change handlers, which filter and validate them, while role and the
 * active flag are read from the view model's StateFlows and written to them directly. The list
 * works out, row by row, whether the signed-in user may manage that user, and builds the row's
 * actions from that answer.
 */
package cashier.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierRole

/** The cashier form's top bar: its title and the way back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionContent(title: String, onNavigateBack: () -> Unit, viewModel: CashierFormViewModel) {
    // Each emission of the save flag recomposes the bar, so Back stays disabled for as long as a
    // save runs and the user stays on the form until it ends.
    val isLoading by viewModel.isLoading.collectAsState()
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            TextButton(onClick = onNavigateBack, enabled = !isLoading, modifier = Modifier.testTag("backButton")) { Text("Back") }
        },
    )
}

/** The cashier list's top bar. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionContent(onNavigateBack: () -> Unit) {
    TopAppBar(
        title = { Text("Manage Cashiers") },
        navigationIcon = {
            TextButton(onClick = onNavigateBack, modifier = Modifier.testTag("backButton")) { Text("Back") }
        },
    )
}

/** Opens the form for a new user (a null uuid). */
@Composable
fun AddCashierButton(onNavigateToCashierForm: (String?) -> Unit) {
    // A null uuid marks a new user: CashierFormViewModel.loadCashier returns at once for a null or
    // blank uuid and leaves the empty form.
    FloatingActionButton(onClick = { onNavigateToCashierForm(null) }, modifier = Modifier.testTag("addCashierFab")) {
        Text("Add", modifier = Modifier.padding(horizontal = 16.dp))
    }
}

/**
 * The form: name, role (not at owner setup), PIN and its confirmation (optional when editing), the
 * active switch when editing, and Save.
 */
@Composable
fun CashierFormContent(
    paddingValues: PaddingValues,
    isLoading: Boolean,
    isOwnerSetup: Boolean,
    viewModel: CashierFormViewModel,
    name: String,
    nameError: String?,
    pinError: String?,
    cashierUuid: String?,
    isBusy: Boolean,
    showPin: MutableState<Boolean>,
    pin: String,
    showConfirmPin: MutableState<Boolean>,
    confirmPin: String,
) {
    // While the edited cashier is being read, only a spinner is drawn and the early return skips
    // the form, so no fields show half-filled.
    if (isBusy) {
        Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    // Editing is decided by the uuid, not by whether the cashier has loaded yet; a blank string
    // counts as new, matching loadCashier's blank check.
    val isEditing = !cashierUuid.isNullOrBlank()
    val role by viewModel.role.collectAsState()
    val isActive by viewModel.isActive.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedTextField(
            value = name,
            onValueChange = viewModel::onNameChange,
            label = { Text("Name") },
            isError = nameError != null,
            supportingText = nameError?.let { { Text(it) } },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("nameField"),
        )
        // At owner setup no role can be picked, because save sets the role to OWNER anyway.
        if (!isOwnerSetup) {
            Text("Role", style = MaterialTheme.typography.labelLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // availableRoles holds every CashierRole entry, so every chip shows whatever the
                // signed-in user's role is; a tap writes the role flow directly, with no handler.
                viewModel.availableRoles.forEach { option ->
                    FilterChip(
                        selected = option == role,
                        onClick = { viewModel.role.value = option },
                        label = { Text(option.name) },
                        modifier = Modifier.testTag("role_${option.name}"),
                    )
                }
            }
        }
        // Only the label differs when editing. onPinChange keeps at most four digits, and
        // validatePins flags a non-empty PIN of another length, or a non-empty confirmation that
        // differs: pin "12" gives "PIN must be exactly 4 digits", and pin "1234" with confirmation
        // "1243" gives "PINs do not match". An empty PIN gives no error.
        PinField(if (isEditing) "New PIN (optional)" else "PIN (4 digits)", pin, viewModel::onPinChange, showPin, pinError, "pinField")
        // The confirmation never shows its own error, because validatePins writes only the PIN
        // error, so a mismatch appears under the PIN field.
        PinField("Confirm PIN", confirmPin, viewModel::onConfirmPinChange, showConfirmPin, null, "confirmPinField")
        // The switch appears only when editing; a new user keeps isActive's starting value of
        // true.
        if (isEditing) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Active", modifier = Modifier.weight(1f))
                Switch(checked = isActive, onCheckedChange = { viewModel.isActive.value = it }, modifier = Modifier.testTag("activeSwitch"))
            }
        }
        Spacer(Modifier.height(8.dp))
        // save launches in viewModelScope and returns at once; isLoading then disables this button
        // and Back until the save ends.
        Button(
            onClick = { viewModel.save(isOwnerSetup) },
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth().testTag("saveButton"),
        ) {
            // While saving, the spinner takes the label's place, and its 20dp height keeps the
            // button from growing.
            if (isLoading) CircularProgressIndicator(modifier = Modifier.height(20.dp)) else Text("Save")
        }
    }
}

/**
 * Each field keeps its show or hide flag in a MutableState owned by the caller, so the PIN and its
 * confirmation are revealed separately.
 */
@Composable
private fun PinField(label: String, value: String, onChange: (String) -> Unit, shown: MutableState<Boolean>, error: String?, tag: String) {
    // The NumberPassword keyboard only suggests digits; the view model's filter is what drops any
    // other character.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        singleLine = true,
        visualTransformation = if (shown.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        trailingIcon = { TextButton(onClick = { shown.value = !shown.value }) { Text(if (shown.value) "Hide" else "Show") } },
        modifier = Modifier.fillMaxWidth().testTag(tag),
    )
}

/**
 * One user: name, role and status, and, when the row may be managed ([canEdit]), the active
 * switch and the edit and delete buttons.
 */
@Composable
fun CashierItemContent(canEdit: Boolean, cashier: Cashier, onToggleStatus: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            // Inactive users have their name drawn in the outline colour and their status in the
            // error colour, so they stand apart in the list.
            Text(
                cashier.name,
                fontWeight = FontWeight.Bold,
                color = if (cashier.isActive) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            )
            Text(cashier.role.name, style = MaterialTheme.typography.labelMedium)
            Text(
                if (cashier.isActive) "Active" else "Inactive",
                color = if (cashier.isActive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // A row the user may not manage shows no switch or buttons at all, rather than disabled
        // ones.
        if (canEdit) {
            // The new value from the switch is ignored and onToggleStatus is simply called, so the
            // status it ends up with is left to the toggle handler.
            Switch(checked = cashier.isActive, onCheckedChange = { onToggleStatus() }, modifier = Modifier.testTag("activeSwitch_${cashier.uuid}"))
            Spacer(Modifier.width(8.dp))
            TextButton(onClick = onEdit, modifier = Modifier.testTag("editButton_${cashier.uuid}")) { Text("Edit") }
            TextButton(onClick = onDelete, modifier = Modifier.testTag("deleteButton_${cashier.uuid}")) { Text("Delete") }
        }
    }
}

/**
 * The users of the organisation. The signed-in user manages the rows their role allows: toggling
 * the status and deleting go through [CashierActionLambda].
 */
@Composable
fun ManageCashiersContent(
    paddingValues: PaddingValues,
    cashiers: List<Cashier>,
    viewModel: ManageCashiersViewModel,
    onNavigateToCashierForm: (String?) -> Unit,
    isLoading: Boolean,
) {
    // The signed-in cashier may be null, and the rule below then treats the user as unrestricted.
    val current by viewModel.cashierSessionManager.currentCashier.collectAsState()
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // Loading is checked before emptiness, so an empty list still loading shows the spinner,
        // not "No users yet".
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else if (cashiers.isEmpty()) {
            Text("No users yet", modifier = Modifier.align(Alignment.Center))
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize().testTag("cashierList")) {
                // Keying rows by uuid lets Compose keep each row's state with its user when the
                // list reorders or shrinks.
                items(cashiers, key = { it.uuid }) { cashier ->
                    // Owners manage everyone, managers only cashiers; without a role nothing is restricted.
                    val manageable = when (current?.role) {
                        null, CashierRole.OWNER -> true
                        // For example, a manager may manage a CASHIER row but not an OWNER row or
                        // another MANAGER row.
                        CashierRole.MANAGER -> cashier.role == CashierRole.CASHIER
                        // The when has no else branch, so a new CashierRole entry will not compile
                        // until it gets a branch here.
                        CashierRole.CASHIER -> false
                    }
                    // CashierItem hands its onClick on as the edit action and its onEdit as the
                    // delete action.
                    CashierItem(
                        cashier = cashier,
                        isCurrentCashier = manageable,
                        onClick = { onNavigateToCashierForm(cashier.uuid) },
                        onEdit = CashierActionLambda(manageable, viewModel, cashier, 0),
                        onToggleStatus = CashierActionLambda(manageable, viewModel, cashier, 1),
                    )
                }
            }
        }
    }
}
