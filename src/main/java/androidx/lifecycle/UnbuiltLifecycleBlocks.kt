/*
 * Runs one of several small suspend actions chosen by the integer kind, casting the two untyped
 * arguments, firstArg and secondArg, to the types that branch expects. Most branches either launch
 * a further coroutine in a view model's viewModelScope or reset that view model's form fields
 * directly. The others act at once: they set a menu item's visibility, rewrite a payment list or
 * an order in a state flow, or return data read from a stream or a file. Callers must pair each
 * kind with arguments of the matching types, since a wrong pairing fails with a ClassCastException
 * at the cast. Kind 3, and any kind without a branch, throws IllegalArgumentException. Every
 * branch that succeeds returns Unit, except kind 8, which returns the file text, and kind 19,
 * which returns the bytes or null.
 */
package androidx.lifecycle

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.Menu
import androidx.compose.runtime.MutableState
import cashier.form.CashierFormViewModel
import app.config2.AuthResultContinuation
import app.config2.ConfigViewModel
import app.ui.customer.CustomerFormViewModel
import importer.ContentImporter
import app.currency.ui.ItemFormViewModel
import app.currency.ui.ItemLoadCoroutine
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapping.CustomerRowMapper
import purchase.MultiTaskCoroutine
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.staging.R
import app.onboarding.OnboardingViewModel
import app.receipt2.PendingInvoicesUiState
import app.receipt2.PendingInvoicesViewModel
import app.pos.ui.PaymentStep as FormStep
import app.pos.ui.PaymentEntry
import app.pos.ui.PaymentUiState
import app.pos.ui.PaymentViewModel
import app.pos.ui.PosUiState
import app.pos.ui.PosViewModel
import app.receipt.ui.ReceiptScreens
import receipt.ReceiptState
import receipt.ReceiptViewModel
import record.RecordViewModel
import app.prinezo.api.FeatureEntitlementRepository
import app.fiscal4.PaymentCoroutine
import storage.DocumentStorage
import storage.StoredDocument
import tasks.SuspendTask

/**
 * The program's own suspend blocks that R8 merged into r_2 and that nothing in the program builds
 * any more: kind 4 (a receipt lookup by code), 5 (a receipt step callback), 6 (loading or
 * clearing the item form), 7 (the switch-cashier menu item behind the multi-user entitlement),
 * 8 (reading an imported file), 10 (an onboarding navigation step), 11 (loading a saved order
 * into the POS), 13 (adding a payment), 15 (a record lookup), 19 (reading a stored document), 20
 * (loading or clearing the cashier form), 21 (processing a config sign-in result) and 25 (loading
 * or clearing the customer form). Most need classes the tree lacks (ContentImporter,
 * CustomerRowMapper, MultiTaskCoroutine, receipt.ReceiptViewModel and ReceiptState, RecordViewModel, PaymentCoroutine, DocumentStorage,
 * SuspendTask) or members that the classes of the tree hold in another form (MainActivity's
 * entitlement repository, ItemFormViewModel's category and currency, PosViewModel's private
 * recalculateTotals, PaymentUiState's changeAmount, AuthResultContinuation's constructor); so
 * this class stays out of the build. The branches are the ones r_2 held under the same kinds
 * (kind 3, the pending-invoices row's dismiss, is back in r_2).
 */
class UnbuiltLifecycleBlocks(
    var firstArg: Any?,
    val secondArg: Any?,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The kind is fixed at construction, so an instance always takes the same branch. The
        // arguments are cast anew on each call, and firstArg is a var, so it can change between
        // invocations.
        when (kind) {
            3 -> throw IllegalArgumentException("r_2 kind 3 is built by the pending-invoices row's dismiss and stands in r_2")
            4 -> {
                val vm = firstArg as ReceiptViewModel
                val code = secondArg as String
                // Kind 4 hands the code to a SuspendTask and returns at once, without waiting for
                // the launched job to finish.
                vm.viewModelScope.launch(block = SuspendTask(vm, code, null, 18))
                return Unit
            }
            5 -> {
                val state = (secondArg as MutableState<*>).value as ReceiptState
                // The callback runs only while the receipt state's step is a ReceiptScreens; for
                // any other step the block returns with no effect.
                if (state.step is ReceiptScreens) {
                    (firstArg as () -> Unit).invoke()
                    return Unit
                } else {
                    return Unit
                }
            }
            6 -> {
                val vm = firstArg as ItemFormViewModel
                // A null, empty or whitespace-only code clears the form; any other code loads the
                // item in a launched coroutine and returns before that load completes.
                val code = secondArg as String?
                if (code != null && !code.isBlank()) {
                    vm.viewModelScope.launch(block = ItemLoadCoroutine(vm, code, null, 1))
                    return Unit
                } else {
                    // The reset puts each field back to a fixed value: null for the item, the
                    // category and the image, empty strings for the text inputs, and the literals
                    // shown for unit type, currency, color and description.
                    vm.currentItem.value = null
                    vm.nameInput.value = ""
                    vm.selectedCategory.value = null
                    vm.unitType.value = "Each"
                    vm.currency.value = "USD"
                    vm.priceInput.value = ""
                    vm.costInput.value = ""
                    vm.skuInput.value = ""
                    vm.barcodeInput.value = ""
                    vm.taxCodeInput.value = ""
                    vm.hsCodeInput.value = ""
                    vm.colorInput.value = "Color"
                    vm.description.value = "GREY"
                    vm.imageUri.value = null
                    return Unit
                }
            }
            7 -> {
                val menu = secondArg as Menu
                val activity = firstArg as MainActivity
                try {
                    // Any exception while reading the repository, the entitlement flow or the
                    // session falls to the catch, which hides the switch-cashier item rather than
                    // leaving its earlier visibility.
                    val repo = activity.featureEntitlementRepository
                    val flow = (repo as FeatureEntitlementRepository).entitlements.multiUserEnabled
                    val enabled = flow.value as Boolean
                    // A menu without this item is left untouched in both the normal and the error
                    // path.
                    val item = menu.findItem(R.id.action_switch_cashier)
                    if (item != null) {
                        // The item shows only when multi-user is enabled and a cashier is signed
                        // in; for example, enabled true with no authenticated session hides it.
                        // Because && short-circuits, isAuthenticated is not called when enabled is
                        // false.
                        val visible = enabled && activity.cashierSessionManager.isAuthenticated()
                        item.setVisible(visible)
                        return Unit
                    } else {
                        return Unit
                    }
                } catch (e: Exception) {
                    Log.e("MainActivity", "Error checking multi-user feature", e)
                    val item = menu.findItem(R.id.action_switch_cashier)
                    if (item != null) {
                        item.setVisible(false)
                        return Unit
                    } else {
                        return Unit
                    }
                }
            }
            8 -> {
                // The stream is opened through the importer's context's content resolver for the
                // given Uri.
                val stream = ((firstArg as ContentImporter).context as Context)
                    .contentResolver
                    .openInputStream(secondArg as Uri)
                // A resolver that yields no stream for the Uri becomes a plain Exception, so the
                // caller sees a failure rather than empty text.
                if (stream == null) {
                    throw Exception("Could not open input stream")
                }
                // use closes the stream whether reading succeeds or throws. The whole content is
                // decoded as UTF-8 through a buffer of 8192 chars and returned as one String.
                return stream.use { stream2 ->
                    val reader = BufferedReader(InputStreamReader(stream2, Charsets.UTF_8), 8192)
                    reader.readText()
                }
            }
            10 -> {
                val vm = firstArg as OnboardingViewModel
                // Kind 10 only launches the next step in viewModelScope and returns immediately.
                vm.viewModelScope.launch(
                    block = PaymentCoroutine(vm, secondArg as g7.x_2, null, 3)
                )
                return Unit
            }
            11 -> {
                val order = secondArg as Order
                val vm = firstArg as PosViewModel
                // Line items and currency are copied from the order into the current state,
                // keeping every other field, and only then are the totals recalculated from the
                // new lines.
                try {
                    val flow = vm.uiState as MutableStateFlow<PosUiState>
                    flow.value = (flow.value as PosUiState).copy(
                        lineItems = order.lineItems,
                        currency = order.currency
                    )
                    vm.recalculateTotals()
                    return Unit
                } catch (e: Exception) {
                    Log.e("POSViewModel", "Error loading order", e)
                    val flow = vm.uiState as MutableStateFlow<PosUiState>
                    flow.value = (flow.value as PosUiState).copy(
                        errorMessage = "Error loading order: ${e.message}"
                    )
                    return Unit
                }
            }
            13 -> {
                val method = secondArg as String
                val vm = firstArg as PaymentViewModel
                val flow = vm.uiState
                val value = flow.value as PaymentUiState
                // netPaid sums the amounts already selected. The remaining amount is never
                // negative, so an overpaid total gives zero.
                var netPaid = BigDecimal.valueOf(0L)
                val payments = value.selectedPayments
                for (entry in payments) {
                    netPaid = netPaid.add(entry.amount)
                }
                val total = value.totalAmount
                val remaining = total.subtract(netPaid).max(BigDecimal.ZERO)
                val input = value.amountInput.toBigDecimalOrNull()
                // An amount typed in wins; an empty or unparsable input falls back to what is
                // still owed. Example: with a total of 100, one entry of 30 and empty input,
                // remaining is 70, so the amount is 70.
                val amount = if (input != null) input else remaining
                // A zero or negative amount, such as empty input with nothing left to pay, changes
                // nothing and sets no error.
                if (amount > BigDecimal.ZERO) {
                    val current = value.selectedPayments
                    var duplicate = false
                    // Each method may appear only once. A second add with the same method sets an
                    // error message and leaves the payments unchanged.
                    for (entry in current) {
                        if (entry.method == method) {
                            duplicate = true
                            break
                        }
                    }
                    if (duplicate) {
                        flow.value = value.copy(
                            errorMessage = "Payment method $method already added"
                        )
                        return Unit
                    } else {
                        val newPayments = value.selectedPayments.plus(
                            PaymentEntry(method, amount)
                        )
                        var totalPaid = BigDecimal.valueOf(0L)
                        for (entry in newPayments) {
                            totalPaid = totalPaid.add(entry.amount)
                        }

                        val zero = BigDecimal.ZERO
                        // Continuing the example, the entries now sum to 100, so remainingAfter is
                        // 0 and change is 0. Typing 150 on an empty list would instead give
                        // remainingAfter 0 and change 50.
                        val remainingAfter = value.totalAmount.subtract(totalPaid).max(zero)
                        val change = totalPaid.subtract(value.totalAmount).max(zero)

                        val isPartial = remainingAfter > zero
                        // While money is still owed, the flow goes back to the amount step for the
                        // next payment; a settled total keeps the current step.
                        val nextStep = if (isPartial) FormStep.AmountInput else value.step

                        // The input is cleared after each add. The same change value goes to both
                        // changeAmount and changeDue, while totalChangeDue is set to zero.
                        flow.value = value.copy(
                            selectedPayments = newPayments,
                            amountInput = "",
                            changeAmount = change,
                            changeDue = change,
                            totalChangeDue = zero,
                            step = nextStep
                        )
                        return Unit
                    }
                } else {
                    return Unit
                }
            }
            15 -> {
                // Unlike the other view-model branches, the code is in firstArg and the view model
                // in secondArg. A null code does nothing, but an empty code is still passed to the
                // launched coroutine.
                val code = firstArg as String?
                if (code != null) {
                    val vm = secondArg as RecordViewModel
                    vm.viewModelScope.launch(block = MultiTaskCoroutine(vm, code, null, 7))
                    return Unit
                } else {
                    return Unit
                }
            }
            19 -> {
                val storage = firstArg as DocumentStorage
                val document = secondArg as StoredDocument
                // The document is looked up by its file name inside the storage directory. A
                // missing file yields null rather than an exception, while a read error on an
                // existing file still throws.
                val file = File(storage.directory, document.fileName)
                if (file.exists()) {
                    return file.readBytes()
                } else {
                    return null
                }
            }
            20 -> {
                // A non-blank name loads that cashier in a launched coroutine. A null or blank
                // name resets the form to a null name, an empty code and PINs, and the active flag
                // on.
                val vm = firstArg as CashierFormViewModel
                val name = secondArg as String?
                if (name != null && !name.isBlank()) {
                    val context = MultiTaskCoroutine(vm, name, null, 15)
                    vm.viewModelScope.launch(block = context)
                    return Unit
                } else {
                    vm.nameInput.value = null
                    vm.code.value = ""
                    vm.pin.value = ""
                    vm.confirmPin.value = ""
                    vm.active.value = true
                    // After a reset, roles are refreshed only when the view model reports that it
                    // is not yet initialized.
                    if (!vm.isInitialized) {
                        vm.updateAvailableRoles()
                        return Unit
                    } else {
                        return Unit
                    }
                }
            }
            21 -> {
                // The sign-in result is processed only when the state holds true; false does
                // nothing, and a non-Boolean value fails the cast.
                if ((secondArg as MutableState<*>).value as Boolean) {
                    val vm = firstArg as ConfigViewModel
                    vm.viewModelScope.launch(block = AuthResultContinuation(vm, null))
                    return Unit
                } else {
                    return Unit
                }
            }
            25 -> {
                val vm = firstArg as CustomerFormViewModel
                val id = secondArg as String
                // Blank ids, including the empty string, clear every customer field; any other id
                // is loaded through a launched coroutine.
                if (id.isBlank()) {
                    vm.selectedCustomer.value = null
                    vm.buyerRegisterName.value = ""
                    vm.buyerTin.value = ""
                    vm.vatNumber.value = ""
                    vm.phoneNo.value = ""
                    vm.email.value = ""
                    vm.province.value = ""
                    vm.city.value = ""
                    vm.street.value = ""
                    vm.houseNo.value = ""
                    return Unit
                } else {
                    val context = CustomerRowMapper(vm, id, null, 7)
                    vm.viewModelScope.launch(block = context)
                    return Unit
                }
            }
            else -> throw IllegalArgumentException("UnbuiltLifecycleBlocks kind $kind")
        }
    }
}
