package app.camera

import android.util.Log
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import app.ui.customer.CustomerFormViewModel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import net.lorsavia.zw.wiiva.domain.model.Customer
import no.x
import p2.e

/**
 * Coroutine bodies launched for several view models and helpers; [caseIndex] selects which one runs
 * on the [captured] owner. The library cases that R8 merged in stand in LibraryWorkBodies, and
 * the own cases that nothing builds (1, 6, 8, 9 and the catch-all) in
 * UnbuiltViewModelWorkLambdas; both throw here.
 */
class ViewModelWorkLambda(
    private val captured: Any?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Any? {

    /** The suspend-lambda form the launch sites build: owner, continuation slot, case. */
    constructor(captured: Any?, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(captured, caseIndex)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            10 -> {
                val viewModel = captured as CustomerFormViewModel
                val selectedCustomer = viewModel.selectedCustomer
                val buyerTin = viewModel.buyerTin
                val buyerRegisterName = viewModel.buyerRegisterName
                val _errorMessage = viewModel._errorMessage
                val _isLoading = viewModel._isLoading
                try {
                    _isLoading.value = true
                    _errorMessage.value = ""

                    val orgId = viewModel.preferencesRepository.loadLogs()
                    if (orgId == null) {
                        _errorMessage.value = "No organisation selected"
                        _isLoading.value = false
                        return Unit
                    }

                    // Validate based on mode
                    if (!viewModel._isSaved.value) {
                        // Add mode: name and TIN required
                        if (buyerRegisterName.value.isBlank()) {
                            _errorMessage.value = "Name is required"
                            _isLoading.value = false
                            return Unit
                        }
                        if (buyerTin.value.isBlank()) {
                            _errorMessage.value = "TIN is required"
                            _isLoading.value = false
                            return Unit
                        }
                    } else {
                        // Edit mode: only name is required
                        if (buyerRegisterName.value.isBlank()) {
                            _errorMessage.value = "Name is required"
                            _isLoading.value = false
                            return Unit
                        }
                    }

                    val existing = selectedCustomer.value
                    val customer = Customer(
                        uuid = existing?.uuid ?: UUID.randomUUID().toString(),
                        buyerRegisterName = buyerRegisterName.value,
                        organisationId = orgId,
                        buyerTradeName = buyerRegisterName.value.takeIf { !it.isBlank() },
                        name = buyerRegisterName.value,
                        vatNumber = viewModel.vatNumber.value.takeIf { !it.isBlank() },
                        buyerTIN = buyerTin.value.takeIf { !it.isBlank() },
                        phoneNo = viewModel.phoneNo.value.takeIf { !it.isBlank() },
                        email = viewModel.email.value.takeIf { !it.isBlank() },
                        province = viewModel.province.value.takeIf { !it.isBlank() },
                        city = viewModel.city.value.takeIf { !it.isBlank() },
                        street = viewModel.street.value.takeIf { !it.isBlank() },
                        houseNo = viewModel.houseNo.value.takeIf { !it.isBlank() },
                        district = existing?.district,
                        cursor = existing?.cursor,
                        version = existing?.version ?: 1,
                        lastModified = System.currentTimeMillis()
                    )

                    val result = viewModel.adHelper.t(customer)
                    if (result.isSuccess) {
                        viewModel._hasChanges.value = true
                        selectedCustomer.value = result.getOrNull()
                    } else {
                        _errorMessage.value = result.exceptionOrNull()?.message ?: "Error saving customer"
                    }

                    _isLoading.value = false
                } catch (e: Exception) {
                    Log.e("CustomerFormViewModel", "Error saving customer", e)
                    _errorMessage.value = "Error saving customer: ${e.message}"
                    _isLoading.value = false
                }
                return Unit
            }
            0, 2, 3, 4, 5, 7 -> throw IllegalArgumentException("ViewModelWorkLambda case $caseIndex")
            else -> throw IllegalArgumentException("ViewModelWorkLambda case $caseIndex")
        }
    }
}
