/*
 * Compose content for Material 3 exposed dropdown boxes on the settings screen. Each function
 * draws a read-only text field as the menu's anchor, with a menu below it. The expanded flag lives
 * in a MutableState owned by the caller, and these functions both read and write it. Dismissing a
 * menu sets the flag to false, and the strategy menu also clears it after it reports a pick.
 */
package app.daldara

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Must be called inside an ExposedDropdownMenuBox, whose scope supplies menuAnchor and
 * ExposedDropdownMenu. The field shows currency exactly as given. PrimaryNotEditable together with
 * readOnly makes a tap open the menu instead of a keyboard, which is why onValueChange can stay
 * empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.PreferredCurrencyDropdownContent(
    currency: String,
    onCurrencySelected: (String) -> Unit,
    dropdownExpanded: MutableState<Boolean>,
) {
    val selected = currency
    OutlinedTextField(
        value = selected,
        onValueChange = {},
        modifier = Modifier.Companion
            .fillMaxWidth()
            .menuAnchor(MenuAnchorType.PrimaryNotEditable),
        readOnly = true,
        label = { Text("Preferred Currency") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = dropdownExpanded.value) }
    )

    ExposedDropdownMenu(
        expanded = dropdownExpanded.value,
        onDismissRequest = { dropdownExpanded.value = false }
    ) {
        CurrencyMenuItems(onCurrencySelected, dropdownExpanded)
    }
}

/**
 * Same layout as PreferredCurrencyDropdownContent but with the label Currency. Both fill their
 * menu from CurrencyMenuItems, passing the same callback and expanded state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.CurrencyDropdownContent(
    currency: String,
    onCurrencySelected: (String) -> Unit,
    dropdownExpanded: MutableState<Boolean>,
) {
    val selected = currency
    OutlinedTextField(
        value = selected,
        onValueChange = {},
        modifier = Modifier.Companion
            .fillMaxWidth()
            .menuAnchor(MenuAnchorType.PrimaryNotEditable),
        readOnly = true,
        label = { Text("Currency") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = dropdownExpanded.value) }
    )

    ExposedDropdownMenu(
        expanded = dropdownExpanded.value,
        onDismissRequest = { dropdownExpanded.value = false }
    ) {
        CurrencyMenuItems(onCurrencySelected, dropdownExpanded)
    }
}

/**
 * Shows stored codes as labels: SIMPLE shows Simple and TIERED shows Tiered. Any other code, for
 * example "FLAT", also shows Simple, but onStrategySelected is not called for it, so the stored
 * value stays unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.PricingStrategyDropdownContent(
    strategy: String,
    onStrategySelected: (String) -> Unit,
    dropdownExpanded: MutableState<Boolean>,
) {
    val selected = strategy

    OutlinedTextField(
        value = when (selected) {
            "SIMPLE" -> "Simple"
            "TIERED" -> "Tiered"
            else -> "Simple"
        },
        onValueChange = {},
        modifier = Modifier.Companion
            .fillMaxWidth()
            .menuAnchor(MenuAnchorType.PrimaryNotEditable),
        readOnly = true,
        label = { Text("Pricing Strategy") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = dropdownExpanded.value) }
    )

    ExposedDropdownMenu(
        expanded = dropdownExpanded.value,
        onDismissRequest = { dropdownExpanded.value = false }
    ) {
        // The menu offers exactly these two codes, so a pick can only report SIMPLE or TIERED. The
        // callback runs before the flag is cleared.
        val strategies = listOf("SIMPLE", "TIERED")
        strategies.forEach { option ->
            DropdownMenuItem(
                text = { Text(if (option == "TIERED") "Tiered" else "Simple") },
                onClick = {
                    onStrategySelected(option)
                    dropdownExpanded.value = false
                }
            )
        }
    }
}
