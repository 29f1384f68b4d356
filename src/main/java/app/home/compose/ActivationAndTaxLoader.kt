/*
 * Runs one of several suspend branches chosen by caseId against an owner that is cast to the view
 * model type that branch expects. Case 0 checks activation on HomeViewModel and publishes the
 * result. When activated, it collects the day-opening flow into HomeEventCollector. Otherwise it
 * posts an activation error. Case 2 and every id other than 0 and 1 load tax rates for
 * PosViewModel or the canteen view model. They collect remote config when a device id exists and
 * write default taxes on every other path.
 */
package app.home.compose

import android.util.Log
import androidx.lifecycle.ViewModel
import app.canteen.ui.CanteenViewModel as CanteenPosViewModel
import app.canteen.ui.ListCollector
import app.certificates.ErrorStatus
import app.pos.ui.ConfigUpdateHandler
import app.pos.ui.PosViewModel
import kotlinx.coroutines.CoroutineScope

class ActivationAndTaxLoader private constructor(
    private val caseId: Int,
    private val owner: Any,
    private val flag: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * The public form fixes flag to false. The owner must match the caseId (HomeViewModel for 0,
     * PosViewModel for 2, the canteen view model otherwise), because invoke uses unchecked `as`
     * casts that throw ClassCastException on a mismatch.
     */
    constructor(owner: ViewModel, caseId: Int) : this(caseId, owner, false)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                val viewModel = owner as HomeViewModel
                    val isActivated = viewModel.api.loadReceipts()
                    viewModel.activated.value = isActivated
                    if (isActivated) {
                        val flow = viewModel.openDayUseCase.execute()
                        // collect suspends until the day-opening flow completes, so invoke returns
                        // only after HomeEventCollector in mode 2 has handled every emission.
                        flow.collect(HomeEventCollector(viewModel, 2))
                    } else {
                        // A false result leaves the day unopened and exposes an ErrorStatus
                        // instead, after activated has already been set to false.
                        viewModel.activationError.value =
                            ErrorStatus(999, "Device not activated")
                    }
                }
            // Any invocation with caseId 1 fails at once with IllegalArgumentException and touches
            // no state.
            1 -> throw IllegalArgumentException("case 1 is library code, moved to TextSelectionCopyTask")
            2 -> {
                val h = owner as PosViewModel
                // If the device is not VAT-registered, has no device id, or anything throws,
                // applicableTaxes falls back to default taxes. Only the device-id path collects remote
                // rates.
                try {
                    val vatRegistered = h.preferencesRepository.loadReceipts()

                    if (vatRegistered) {
                        val deviceId = h.preferencesRepository.getDeviceId()
                        if (deviceId != null) {
                            val a2 = h.deviceRepository.fetchConfig(deviceId)
                            a2.collect(ConfigUpdateHandler(h, 3))
                        } else {
                            h.applicableTaxes.value = h.defaultTaxes()
                        }
                    } else {
                        h.applicableTaxes.value = h.defaultTaxes()
                    }
                } catch (e: Exception) {
                    Log.e("POSViewModel", "Error loading tax rates", e)
                    h.applicableTaxes.value = h.defaultTaxes()
                }
            }
            else -> {
                // Mirrors case 2 for canteen types: api replaces preferencesRepository,
                // ListCollector replaces ConfigUpdateHandler, and defaults come from
                // createDefaultTaxes given the view model.
                val h = owner as CanteenPosViewModel
                try {
                    if (h.api.loadReceipts()) {
                        val deviceId = h.api.getDeviceId()
                        if (deviceId != null) {
                            val a2 = h.deviceRepository.fetchConfig(deviceId)
                            a2.collect(ListCollector(h, 3))
                        } else {
                            h.taxes.value = CanteenPosViewModel.createDefaultTaxes(h)

                        }
                    } else {
                        h.taxes.value = CanteenPosViewModel.createDefaultTaxes(h)

                    }
                } catch (e: Exception) {
                    // The broad catch means every failure on this path still ends with default
                    // taxes written, logged under the canteen tag.
                    Log.e("CanteenPOSVM", "Error loading tax rates", e)
                    h.taxes.value = CanteenPosViewModel.createDefaultTaxes(h)

                }
            }
        }
    }

}
