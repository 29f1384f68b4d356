/*
 * Keeps VAT return screen state as one VATReturnUiState in uiState, exposed through uiStateFlow,
 * and reads the period and currency from savedStateHandle once, at construction.
 */
package app.coroutine

import androidx.lifecycle.d1_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.x0_2
import app.context.ContextHolder as SettingsRepository
import app.tax.TaxJobRunner
import java.util.Date
import qo.j0_2
import qo.o0_2
import androidx.lifecycle.a
import qo.k

class VatReturnViewModel(
    @JvmField val reportRepository: TaxJobRunner,
    @JvmField val settingsRepository: SettingsRepository,
    savedStateHandle: u0_2,
) : d1_2() {

    @JvmField
    val uiState = o0_2.b(VATReturnUiState(false, "", null, null, false, null, null))
    @JvmField
    val uiStateFlow = j0_2(uiState)

    /**
     * A missing key falls back to 0L, which Date treats as the epoch instant.
     */
    @JvmField
    val startDate: Date = Date(savedStateHandle.a<Long>("startDate") ?: 0L)
    @JvmField
    val endDate: Date = Date(savedStateHandle.a<Long>("endDate") ?: 0L)
    @JvmField
    val currency: kotlin.String = savedStateHandle.a<kotlin.String>("currency") ?: "USD"

    /**
     * Clears the share result and share error
     */
    fun reset() {
        uiState.k(null, uiState.value.copy(shareResult = null, shareError = null))
    }

    /**
     * Declared after all properties, so uiState, startDate, endDate and currency already hold
     * values when SuspendLambdaTask is created.
     */
    init {
        no.z_2.z(x0_2.i(this), null, null, SuspendLambdaTask(this, null, 0), 3)
    }
}
