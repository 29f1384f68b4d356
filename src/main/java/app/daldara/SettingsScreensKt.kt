/*
 * Compose UI for the currency settings screen. SettingsScreen turns each view model flow into
 * Compose state, shows snackbars for errors and save results, and passes everything to
 * SettingsContent inside a Scaffold. Each card wraps its content composable in a full-width Card
 * with a test tag. Each card keeps its own remembered UI state, such as open menus and dialog
 * text, which survives recomposition but resets when the card leaves composition. Cards get values
 * and callbacks rather than the view model, so every change goes back through the caller.
 */
@file:JvmName("SettingsScreensKt")

package app.daldara

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.TieredPriceStructure
import net.lorsavia.zw.wiiva.domain.model.TieringRules
import app.printsync.aa_2

// Built-in currencies, each with a freshly generated id.
val defaultCurrencies = listOf(
    Currency(
        id = UUID.randomUUID().toString(),
        code = "USD",
        name = "US Dollar",
        symbol = "$",
        isDefault = true,
        isEnabled = true,
    ),
    Currency(
        id = UUID.randomUUID().toString(),
        code = "ZWG",
        name = "Zimbabwe Gold",
        symbol = "Z$",
        isDefault = false,
        isEnabled = true,
    ),
    Currency(
        id = UUID.randomUUID().toString(),
        code = "ZAR",
        name = "South African Rand",
        symbol = "R",
        isDefault = false,
        isEnabled = true,
    ),
)

/**
 * A null preferred currency reaches the content as an empty string.
 */
@Composable
fun DisplaySettingsCard(
    dualCurrencyEnabled: Boolean,
    preferredDisplayCurrency: String?,
    onDualCurrencyChanged: (Boolean) -> Unit,
    onPreferredCurrencyChanged: (String) -> Unit,
) {
    // The menu flag belongs to this card instance and starts closed each time the card enters
    // composition.
    val currencyMenuExpanded = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().testTag("displaySettingsCard"),
        content = {
            DisplaySettingsCardContent(
                dualCurrencyEnabled,
                onDualCurrencyChanged,
                currencyMenuExpanded,
                preferredDisplayCurrency.orEmpty(),
                onPreferredCurrencyChanged,
            )
        },
    )
}

/**
 * The selected rate ids are nullable and are passed to the content unchanged.
 */
@Composable
fun ExchangeRateConfigurationCard(
    availableRates: List<ExchangeRate>,
    selectedPrimaryRateId: String?,
    selectedSecondaryRateId: String?,
    onPrimaryRateSelected: (String) -> Unit,
    onSecondaryRateSelected: (String) -> Unit,
    onAddRateClick: () -> Unit,
) {
    // Separate flags let the primary and secondary rate menus open independently.
    val primaryMenuExpanded = remember { mutableStateOf(false) }
    val secondaryMenuExpanded = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().testTag("exchangeRateConfigurationCard"),
        content = {
            ExchangeRateConfigurationContent(
                onAddRateClick,
                primaryMenuExpanded,
                availableRates,
                selectedPrimaryRateId,
                onPrimaryRateSelected,
                secondaryMenuExpanded,
                selectedSecondaryRateId,
                onSecondaryRateSelected,
            )
        },
    )
}

/**
 * Strategy and tiering changes leave this card only through the two callbacks.
 */
@Composable
fun PricingStrategyCard(
    pricingStrategy: String,
    tieringEnabled: Boolean,
    onStrategySelected: (String) -> Unit,
    onTieringEnabledChanged: (Boolean) -> Unit,
) {
    val strategyMenuExpanded = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().testTag("pricingStrategyCard"),
        content = {
            PricingStrategyCardContent(
                pricingStrategy,
                strategyMenuExpanded,
                onStrategySelected,
                tieringEnabled,
                onTieringEnabledChanged,
            )
        },
    )
}

@Composable
fun SettingsScreen(
    viewModel: CurrencySettingsViewModel,
    onNavigateBack: () -> Unit,
) {
    // Each collectAsState delegate recomposes the screen when its flow emits, so every value below
    // is the latest one seen.
    val organizationSettings by viewModel.organizationSettings.collectAsState()
    val exchangeRates by viewModel.exchangeRates.collectAsState()
    val pricingStrategy by viewModel.pricingStrategy.collectAsState()
    val tieringEnabled by viewModel.tieringEnabled.collectAsState()
    val tieringRules by viewModel.tieringRules.collectAsState()
    val previewStructure by viewModel.previewStructure.collectAsState()
    val dualCurrencyEnabled by viewModel.dualCurrencyEnabled.collectAsState()
    val preferredDisplayCurrency by viewModel.preferredDisplayCurrency.collectAsState()
    val isSaving by viewModel.isSaving.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val saveSuccess by viewModel.saveSuccess.collectAsState()
    val currencies by viewModel.currencies.collectAsState()
    val uiState by aa_2.b(viewModel.uiState)
    val snackbarHostState = remember { SnackbarHostState() }
    // The effect is keyed on the message, so it restarts and cancels any running call only when
    // the message changes, and the same message set twice in a row is not shown again.
    LaunchedEffect(errorMessage) {
        showErrorMessage(errorMessage, snackbarHostState, viewModel)
    }
    // This local serves as the effect key, so the save result handler runs again only when
    // saveSuccess changes, for example from false to true.
    val saved: Boolean = saveSuccess
    LaunchedEffect(saved) {
        showSaveResult(snackbarHostState, viewModel, saveSuccess)
    }
    // The Scaffold padding goes to SettingsContent so the content is laid out clear of the top
    // bar.
    Scaffold(
        topBar = { SettingsTopBar(onNavigateBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { paddingValues ->
            SettingsContent(
                paddingValues,
                currencies,
                viewModel,
                uiState,
                exchangeRates,
                organizationSettings,
                pricingStrategy,
                tieringEnabled,
                tieringRules,
                dualCurrencyEnabled,
                preferredDisplayCurrency,
                previewStructure,
                onNavigateBack,
                isSaving,
            )
        },
    )
}

@Composable
fun PreviewCalculatorCard(
    basePrice: Double,
    previewCurrency: String,
    structure: TieredPriceStructure?,
    onBasePriceChanged: (Double) -> Unit,
    onCurrencyChanged: (String) -> Unit,
) {
    // The remember has no key, so the text is seeded once from basePrice (10.0 becomes "10.0"),
    // and later basePrice values do not replace it.
    val basePriceText = remember { mutableStateOf(basePrice.toString()) }
    val currencyMenuExpanded = remember { mutableStateOf(false) }
    // The formatter is rebuilt on every recomposition with US formatting, so 12.5 shows as
    // "$12.50" whatever the device locale.
    val format: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
    Card(
        modifier = Modifier.fillMaxWidth().testTag("previewCalculatorCard"),
        content = {
            PreviewCalculatorContent(
                onBasePriceChanged,
                structure,
                basePriceText,
                currencyMenuExpanded,
                previewCurrency,
                onCurrencyChanged,
                format,
            )
        },
    )
}

@Composable
fun TieringRulesCard(
    tieringRules: TieringRules,
    onRuleUpdated: (String, Double) -> Unit,
    onCurrencyAdded: (String) -> Unit,
    onCurrencyRemoved: (String) -> Unit,
) {
    // The typed currency code and the dialog flag live in the card and are passed as mutable
    // state, so the content can both read and change them.
    val newCurrencyCode = remember { mutableStateOf("") }
    val showAddDialog = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().testTag("tieringRulesCard"),
        content = {
            TieringRulesContent(
                tieringRules,
                onRuleUpdated,
                onCurrencyRemoved,
                showAddDialog,
                onCurrencyAdded,
                newCurrencyCode,
            )
        },
    )
}

@Composable
fun SupportedCurrenciesCard(
    currencies: List<Currency>,
    onAddCurrency: (String, String, String) -> Unit,
    onDeleteCurrency: (String) -> Unit,
    onSetDefaultCurrency: (String) -> Unit,
) {
    // The dialog flag and the name, code and symbol fields are held at card level, so they persist
    // across recompositions of the content.
    val showAddDialog = remember { mutableStateOf(false) }
    val name = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val symbol = remember { mutableStateOf("") }
    Card(
        modifier = Modifier.fillMaxWidth().testTag("supportedCurrenciesCard"),
        content = {
            SupportedCurrenciesContent(
                currencies,
                onSetDefaultCurrency,
                onDeleteCurrency,
                showAddDialog,
                name,
                code,
                symbol,
                onAddCurrency,
            )
        },
    )
}

@Composable
fun SaveButtonCard(onSaveClick: () -> Unit, onCancelClick: () -> Unit, isSaving: Boolean) {
    Card(
        modifier = Modifier.fillMaxWidth().testTag("saveButtonCard"),
        content = { SaveButtonContent(onCancelClick, isSaving, onSaveClick) },
    )
}

@Composable
fun TemplateSelectionCard(onTemplateSelected: (String) -> Unit) {
    // The menu starts closed, and a chosen template is reported only through onTemplateSelected.
    val templateMenuExpanded = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().testTag("templateSelectionCard"),
        content = { TemplateSelectionContent(templateMenuExpanded, onTemplateSelected) },
    )
}
