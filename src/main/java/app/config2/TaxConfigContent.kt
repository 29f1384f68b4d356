/*
 * Renders the tax settings from values its caller passes in, plus the default VAT inclusion, which
 * it collects itself from the view model's deviceField. It holds no state of its own. Every edit
 * calls back into ConfigViewModel, and the screen changes only when the caller passes new values
 * or deviceField emits.
 */
package app.config2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax

/**
 * The tax configuration screen's body (TaxConfigScreen): the taxpayer and the applicable taxes
 * of the stored device config, the tax submission settings, the VAT return period and the default
 * VAT inclusion method. Each change goes to the view model, which stores it.
 */
@Composable
fun TaxConfigContent(
    navController: NavHostController,
    viewModel: ConfigViewModel,
    offStandData: PrinezoDeviceConfig?,
    vatReturnPeriod: Int,
    taxSettings: List<Tax>,
    isSubmitting: Boolean,
    taxSubmissionEnabled: Boolean,
    tin: String
) {
    // The padding comes after verticalScroll, so it sits inside the scrolled content and moves
    // with it.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        TextButton(onClick = { navController.navigateUp() }) { Text("Back") }
        // The bar shows only while isSubmitting is true, and since it is given no progress value
        // it is indeterminate.
        if (isSubmitting) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        SettingsSection(title = "Applicable Taxes", icon = Icons.Filled.Receipt) {
            if (offStandData == null) {
                Text("No device configuration yet: register the device with the fiscal authority first.")
            } else {
                // The TIN shown here is the tin parameter, the same value edited in the submission
                // settings below, not a field of the device config.
                Text("${offStandData.taxPayerName} (TIN $tin)", style = MaterialTheme.typography.bodyMedium)
                for (tax in taxSettings) {
                    // A tax with a percent shows that percent followed by %, so a tax named VAT
                    // whose percent prints as 15 reads "VAT: 15%". A null percent reads "exempt".
                    Text("${tax.taxName}: ${tax.taxPercent?.let { "$it%" } ?: "exempt"}")
                }
            }
        }
        // The switch goes through setTaxSubmissionEnabled, while each typed change is written
        // straight into viewModel.tin.
        TaxSubmissionSettings(
            enabled = taxSubmissionEnabled,
            value = tin,
            onEnabledChange = viewModel::setTaxSubmissionEnabled,
            onValueChange = { viewModel.tin.value = it }
        )
        VatReturnPeriodSettings(period = vatReturnPeriod, onPeriodChange = viewModel::setVatReturnPeriod)
        val vatInclusion by viewModel.deviceField.collectAsState()
        SettingsSection(title = "Default VAT Inclusion", icon = Icons.Filled.Receipt) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (method in listOf("INCLUSIVE", "EXCLUSIVE", "PROMPT")) {
                    // A chip is selected only when deviceField holds exactly its string. The
                    // setter is launched in viewModelScope, so it keeps running even if this
                    // screen leaves composition.
                    FilterChip(
                        selected = vatInclusion == method,
                        onClick = { viewModel.viewModelScope.launch { viewModel.setDefaultVatInclusion(method) } },
                        label = { Text(method) }
                    )
                }
            }
        }
    }
}
