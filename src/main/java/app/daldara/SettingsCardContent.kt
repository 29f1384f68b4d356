/*
 * Lays out the content of two settings cards in Compose. The display card holds a dual currency
 * switch and a preferred currency dropdown. The pricing card holds a strategy dropdown, a
 * description of the chosen strategy and, for tiered pricing only, a tiering checkbox. The only
 * state either function holds is the caller's dropdownExpanded MutableState: values come in as
 * parameters and every change goes out through a callback, so the caller must pass the new value
 * back for a control to update. The test tags give UI tests fixed handles on the switch, checkbox
 * and dropdowns.
 */
package app.daldara

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The switch and the dropdown report through separate callbacks. dropdownExpanded is passed down
 * so that the box and its menu share one open flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.DisplaySettingsCardContent(
    dualCurrencyEnabled: Boolean,
    onEnableDualCurrency: (Boolean) -> Unit,
    dropdownExpanded: MutableState<Boolean>,
    preferredCurrency: String,
    onCurrencySelected: (String) -> Unit,
) {
    Column(
        modifier = Modifier.Companion.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Display Settings",
            fontWeight = p4.u_2.K1,
            style = MaterialTheme.typography.titleMedium
        )

        Row(
            modifier = Modifier.Companion.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Dual Currency Display")

            // The switch shows only what dualCurrencyEnabled says, so toggling it has no visible
            // effect until the caller passes the new value back.
            Switch(
                checked = dualCurrencyEnabled,
                onCheckedChange = onEnableDualCurrency,
                modifier = Modifier.Companion.testTag("dualCurrencyToggle")
            )
        }

        // onExpandedChange writes the state the box asks for straight into the shared flag.
        // PreferredCurrencyDropdownContent also clears that flag on dismiss.
        ExposedDropdownMenuBox(
            expanded = dropdownExpanded.value,
            onExpandedChange = { dropdownExpanded.value = it },
            modifier = Modifier.Companion.testTag("preferredCurrencyDropdown")
        ) {
            PreferredCurrencyDropdownContent(preferredCurrency, onCurrencySelected, dropdownExpanded)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.PricingStrategyCardContent(
    strategy: String,
    dropdownExpanded: MutableState<Boolean>,
    onStrategySelected: (String) -> Unit,
    tieringEnabled: Boolean,
    onEnableTiering: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.Companion.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Pricing Strategy",
            fontWeight = p4.u_2.K1,
            style = MaterialTheme.typography.titleMedium
        )

        ExposedDropdownMenuBox(
            expanded = dropdownExpanded.value,
            onExpandedChange = { dropdownExpanded.value = it },
            modifier = Modifier.Companion.testTag("pricingStrategyDropdown")
        ) {
            PricingStrategyDropdownContent(strategy, onStrategySelected, dropdownExpanded)
        }

        // Only the two known codes get a description. Any other code leaves this text empty, while
        // the dropdown above still shows Simple.
        val strategyDescription = when (strategy) {
            "SIMPLE" -> "Single price, convert using exchange rate (most countries)"
            "TIERED" -> "List price + sale price with configurable rules (Zimbabwe, promotions)"
            else -> ""
        }

        Text(
            strategyDescription,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )

        // The checkbox is hidden for any strategy other than TIERED. This function does not reset
        // tieringEnabled when it hides the checkbox, so the earlier choice is still in place if
        // TIERED is picked again.
        if (strategy == "TIERED") {
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = tieringEnabled,
                    onCheckedChange = { onEnableTiering(it) },
                    modifier = Modifier.Companion.testTag("tieringEnabledCheckbox")
                )
                Spacer(Modifier.Companion.width(8.dp))
                Text("Enable Tiering")
            }
        }
    }
}
