/*
 * Builds the rows of the device settings list into a LazyListScope and reads the passed State
 * holders to decide which rows appear. Header, account, settings and payment rows come first.
 * Admin-only rows are added when isAdmin is true, and the device-config rows depend on the state
 * of deviceConfigResponse. Support, session, printer and account-action rows always close the
 * list. Each row receives only the states and the view model it needs.
 */
package app.config2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

class DeviceConfigScreen(
    val activity: Context,
    val sectionState: g7.x_2,
    val showAdvanced: MutableState<Boolean>,
    val advancedDialogVisible: MutableState<Boolean>,
    val resetDialogVisible: MutableState<Boolean>,
    val headerState: State<*>,
    val accountState: State<*>,
    val accountInfo: State<*>,
    val accountStatus: State<*>,
    val showOptionalCard: State<Boolean>,
    val isAdmin: State<Boolean>,
    val adminOptions: State<*>,
    val paymentMethods: State<*>,
    val paymentCurrencies: State<*>,
    val fiscalMode: State<*>,
    val fiscalOptions: State<*>,
    val fiscalStatus: State<*>,
    val deviceConfigResponse: State<ApiResult<PrinezoDeviceConfig>>,
    val showConfigDetails: State<Boolean>,
    val deviceInfoState: State<*>,
    val deviceInfoExpanded: State<*>,
    val deviceInfoDetails: State<*>,
    val supportInfo: State<*>,
    val sessionState: State<*>,
    val navigator: u6.v_2,
    val viewModel: ConfigViewModel
) : (LazyListScope) -> Unit {
    /**
     * Rows are emitted in display order, and each conditional row depends on its State value as
     * read when this runs.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { DeviceConfigHeader(navigator, showAdvanced, headerState) }
        scope.item { AccountSection(viewModel, accountState, accountInfo, accountStatus) }
        scope.item { GeneralSettingsCard(sectionState) }
        if (showOptionalCard.value) {
            scope.item { OptionalSettingsCard(sectionState) }
        }
        scope.item { DisplaySettingsCard(sectionState) }
        if (showAdvanced.value) {
            scope.item { AdvancedSettingsToggle(advancedDialogVisible) }
        }
        // The same isAdmin check gates three places, so a non-admin sees none of the admin
        // settings, fiscal or reset rows.
        if (isAdmin.value) {
            scope.item { AdminSettingsCard(sectionState, adminOptions) }
        }
        scope.item { SyncSettingsCard(sectionState) }
        scope.item { PaymentSection(viewModel, paymentMethods, paymentCurrencies) }
        scope.item { TaxSettingsCard(sectionState) }
        if (isAdmin.value) {
            scope.item { FiscalModeSection(viewModel, fiscalMode) }
            scope.item { FiscalOptionsSection(viewModel, fiscalOptions, fiscalStatus) }
        }
        if (isAdmin.value) {
            scope.item { ResetSettingsToggle(resetDialogVisible) }
        }

        // Device configuration, depending on the state of the config request
        when (deviceConfigResponse.value) {
            is LoadingStatus -> scope.item { LoadingPlaceholder() }
            is ErrorStatus -> {
                // An error with code 999 is not shown as an error. It yields a register-device
                // prompt when config details are hidden and adds no row at all when they are
                // shown.
                if ((deviceConfigResponse.value as ErrorStatus).code != 999) {
                    scope.item { ErrorPlaceholder(viewModel, deviceConfigResponse) }
                } else if (!showConfigDetails.value) {
                    scope.item { RegisterDevicePrompt(sectionState) }
                }
            }

            is Success<*> -> {
                scope.item { DeviceConfigTitle(sectionState) }
                // The Success payload is cast to PrinezoDeviceConfig to match the declared response
                // type.
                val config = (deviceConfigResponse.value as Success<PrinezoDeviceConfig>).data
                // On success the title row is always added, while the device info row and the five
                // config cards depend on the admin and details flags.
                if (isAdmin.value) {
                    scope.item { DeviceInfoToggle(viewModel, deviceInfoState, deviceInfoExpanded, deviceInfoDetails) }
                }
                if (showConfigDetails.value) {
                    scope.item { ConfigCard(config) }
                    scope.item { CertificateCard(config) }
                    scope.item { ServerCard(config) }
                    scope.item { OperatingModeCard(config) }
                    scope.item { OfflineStatusCard(config) }
                }
            }

            // ApiEmpty is matched as a single value and shows the idle placeholder.
            ApiEmpty -> scope.item { IdlePlaceholder() }
        }

        scope.item { SupportSection(supportInfo) }
        scope.item { SessionSection(viewModel, sessionState) }
        scope.item { PrinterSettings(sectionState) }
        scope.item { AccountActions(viewModel, activity) }
    }
}
