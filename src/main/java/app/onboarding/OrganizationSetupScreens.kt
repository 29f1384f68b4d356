/*
 * Two onboarding forms that hold their input only in remembered Compose state and report it
 * through callbacks, leaving all organisation work to the caller. The selection screen tracks one
 * picked organisation, forwards each pick through onSelect and lets onConfirm proceed once
 * something is picked. The create-or-join screen keeps a name, a business type and an invitation
 * code; both of its submit buttons share one callback, told apart by whether the first argument is
 * empty.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.BusinessType
import net.lorsavia.zw.wiiva.domain.model.Organization

/**
 * The user's organisations, one to pick; the device is linked to the confirmed one.
 */
@Composable
fun SelectOrganizationScreen(
    organizations: List<Organization>,
    onSelect: (Organization) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Starts null, so Continue starts disabled; it is remembered without a key, so the pick
    // survives recomposition but is lost when the screen leaves the composition.
    val selected = remember { mutableStateOf<Organization?>(null) }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Select Organization", style = MaterialTheme.typography.titleMedium)
        organizations.forEach { organization ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    // The row and the radio button do the same two steps, so a tap anywhere on the
                    // row counts; onConfirm receives no organisation, so the caller has to keep
                    // the one onSelect reported.
                    selected.value = organization
                    onSelect(organization)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = selected.value == organization, onClick = {
                    selected.value = organization
                    onSelect(organization)
                })
                Text(organization.name)
            }
        }
        Button(onClick = onConfirm, enabled = selected.value != null, modifier = Modifier.fillMaxWidth()) {
            Text("Continue")
        }
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            Text("Create or join another organization")
        }
    }
}

/**
 * Create an organisation (name and business type) or join one with an invitation code.
 * onSubmit gets the name and the business type to create, or an empty name and the code to join.
 */
@Composable
fun RetryScreen(
    onRetry: () -> Unit,
    onSubmit: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    // The three inputs are kept separately, so typing an invitation code does not clear a
    // half-typed name.
    val name = remember { mutableStateOf("") }
    // Because a type is preselected, Create never has to wait for a chip to be picked.
    val type = remember { mutableStateOf(BusinessType.SOLE_TRADER) }
    val code = remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Create Organization", style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            label = { Text("Organization name") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // One chip per enum entry, labelled from its name, so SOLE_TRADER shows as "sole
            // trader"; the one matching type is the selected chip.
            BusinessType.entries.forEach { entry ->
                FilterChip(
                    selected = type.value == entry,
                    onClick = { type.value = entry },
                    label = { Text(entry.name.lowercase().replace('_', ' ')) }
                )
            }
        }
        // Sends the name untrimmed and the type's enum name, for example onSubmit("Acme",
        // "SOLE_TRADER"); the name must be non-blank, which keeps a create apart from a join.
        Button(
            onClick = { onSubmit(name.value, type.value.name) },
            enabled = name.value.isNotBlank(),
            modifier = Modifier.fillMaxWidth()
        ) { Text("Create") }
        HorizontalDivider()
        Text("Join Organization", style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(
            value = code.value,
            onValueChange = { code.value = it },
            label = { Text("Enter invitation code") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            "Ask the organization owner for an invitation code",
            style = MaterialTheme.typography.bodySmall
        )
        // The empty first argument marks a join, so code AB12 gives onSubmit("", "AB12"); since
        // Create demands a non-blank name, only this button passes an empty one.
        Button(
            onClick = { onSubmit("", code.value) },
            enabled = code.value.isNotBlank(),
            modifier = Modifier.fillMaxWidth()
        ) { Text("Join") }
        // Asks the caller to look for organisations again without submitting anything.
        OutlinedButton(onClick = onRetry, modifier = Modifier.fillMaxWidth()) { Text("Check again") }
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("Skip") }
    }
}
