package androidx.lifecycle

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Menu
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.cashier.AuthenticatedState
import cashier.form.CashierFormViewModel
import com.google.android.gms.internal.measurement.i4_2
import app.config2.AuthResultContinuation
import app.config2.ConfigViewModel
import app.ui.customer.CustomerFormViewModel
import app.ui.customer.InputMode
import focus.FieldFocusAction
import focus.FocusAction
import app.ui.screens.HistoryUiState
import app.ui.screens.HistoryViewModel
import importer.ContentImporter
import app.currency.ui.ItemFormViewModel
import app.currency.ui.ItemLoadCoroutine
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.Signature
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jobs.JobHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runInterruptible
import kotlinx.serialization.json.Json
import mapping.CustomerRowMapper
import purchase.MultiTaskCoroutine
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate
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
import app.printer2.GoojprtPrintService
import app.receipt.ui.ReceiptScreens
import receipt.ReceiptState
import receipt.ReceiptViewModel
import record.RecordViewModel
import app.prinezo.api.FeatureEntitlementRepository
import app.repository.NetworkDependencies
import app.certificates.ErrorStatus
import app.certificates.Success
import io.github.jan.supabase.auth.user.UserSession
import app.fiscal4.PaymentCoroutine
import storage.DocumentStorage
import storage.StoredDocument
import tasks.SuspendTask
import p2.e

/**
 * Suspend blocks shared by several screens and view models; [kind] selects the block that runs.
 */
class r_2(
    var firstArg: Any?,
    val secondArg: Any?,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    constructor(secondArg: Any?, completion: Continuation<*>?, kind: Int) : this(null, secondArg, completion, kind)

    @Suppress("UNCHECKED_CAST")
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Each kind expects specific types in firstArg and secondArg; any other combination fails
        // with a ClassCastException. Kinds above 25 fall through to the focus branch.
        when (kind) {
            1 -> {
                val context = secondArg as Context
                val holder = firstArg as HistoryViewModel
                val state = holder.uiStateFlow
                try {
                    state.value = (state.value as HistoryUiState).copy(isLoading = true, error = null)
                    val receipts = (state.value as HistoryUiState).receipts
                    // An empty list sets an error and writes no file.
                    if (receipts.isEmpty()) {
                        state.value = (state.value as HistoryUiState).copy(
                            isLoading = false,
                            error = "No receipts to export"
                        )
                        return Unit
                    } else {
                        val pattern = "yyyyMMdd_HHmmss"
                        val locale = Locale.getDefault()
                        val format = SimpleDateFormat(pattern, locale).format(Date())
                        // The timestamp to the second keeps successive exports from overwriting
                        // each other in the cache directory.
                        val name = "receipts_export_$format.csv"
                        val file = File(context.cacheDir, name)
                        val csv = holder.buildCsv(receipts)
                        file.writeText(csv)
                        holder.shareCsv(context, file)
                        state.value = (state.value as HistoryUiState).copy(
                            isLoading = false,
                            debugInfo = "CSV ready for sharing with ${receipts.size} receipts"
                        )
                        return Unit
                    }
                } catch (e: Exception) {
                    // Any failure while building, writing or sharing clears the loading flag and
                    // shows the message.
                    state.value = (state.value as HistoryUiState).copy(
                        isLoading = false,
                        error = "Export failed: ${e.message}"
                    )
                    return Unit
                }
            }
            2 -> {
                val holder = secondArg as JobHolder
                // The old job is taken out first and handed to the new task, so at most one caller
                // gets it.
                val previous = holder.job.getAndSet(null) as Job?
                val job = holder.job
                val context = SuspendTask(previous, holder, null, 12)
                val coroutine = scope.launch(block = context)
                var result = true
                // Retries only while the slot is empty; if another caller installed a job
                // meanwhile, this one gives up and returns false, and its own coroutine keeps
                // running.
                while (!job.compareAndSet(null, coroutine)) {
                    if (job.get() != null) {
                        result = false
                        break
                    }
                }
                return result
            }
            3 -> {
                val flow = (firstArg as PendingInvoicesViewModel).uiState
                val list = (flow.value as PendingInvoicesUiState).pendingReceipts
                val uuid = secondArg as String
                val filtered = list.filter {
                    // Receipts with neither uuid nor id map to null and are always kept, since the
                    // uuid to remove is a non-null String.
                    val id = it.uuid ?: it.id?.toString()
                    id != uuid
                }
                flow.value = (flow.value as PendingInvoicesUiState).copy(
                    pendingReceipts = filtered
                )
                return Unit
            }
            4 -> {
                val vm = firstArg as ReceiptViewModel
                val code = secondArg as String
                vm.viewModelScope.launch(block = SuspendTask(vm, code, null, 18))
                return Unit
            }
            5 -> {
                val state = (secondArg as MutableState<*>).value as ReceiptState
                // The callback runs only when the current step is a ReceiptScreens value.
                if (state.step is ReceiptScreens) {
                    (firstArg as () -> Unit).invoke()
                    return Unit
                } else {
                    return Unit
                }
            }
            6 -> {
                val vm = firstArg as ItemFormViewModel
                val code = secondArg as String?
                if (code != null && !code.isBlank()) {
                    vm.viewModelScope.launch(block = ItemLoadCoroutine(vm, code, null, 1))
                    return Unit
                } else {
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
                    val repo = activity.featureEntitlementRepository
                    val flow = (repo as FeatureEntitlementRepository).entitlements.multiUserEnabled
                    val enabled = flow.value as Boolean
                    val item = menu.findItem(R.id.action_switch_cashier)
                    if (item != null) {
                        // The item is shown only when the feature is enabled and a cashier is
                        // signed in.
                        val visible = enabled && activity.cashierSessionManager.isAuthenticated()
                        item.setVisible(visible)
                        return Unit
                    } else {
                        return Unit
                    }
                } catch (e: Exception) {
                    // If the entitlement check fails, the switch-cashier item is hidden.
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
                val stream = ((firstArg as ContentImporter).context as Context)
                    .contentResolver
                    .openInputStream(secondArg as Uri)
                // openInputStream may return null; that is turned into an exception.
                if (stream == null) {
                    throw Exception("Could not open input stream")
                }
                // use closes the stream even when reading fails; the whole content is read as
                // UTF-8 text.
                return stream.use { stream2 ->
                    val reader = BufferedReader(InputStreamReader(stream2, Charsets.UTF_8), 8192)
                    reader.readText()
                }
            }
            9 -> {
                // The session is stored as JSON under "user_session"; apply writes it
                // asynchronously.
                val json = Json.encodeToString(UserSession.serializer(), firstArg as UserSession)
                (((secondArg as i4_2).Y as Lazy<*>).value as SharedPreferences)
                    .edit()
                    .putString("user_session", json)
                    .apply()
                return Unit
            }
            10 -> {
                val vm = firstArg as OnboardingViewModel
                vm.viewModelScope.launch(
                    block = PaymentCoroutine(vm, secondArg as g7.x_2, null, 3)
                )
                return Unit
            }
            11 -> {
                val order = secondArg as Order
                val vm = firstArg as PosViewModel
                try {
                    // A failure while copying the order or recalculating totals is logged and
                    // shown as an error message.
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
            12 -> {
                val state = (secondArg as MutableState<*>).value as PaymentUiState
                // Focus moves only while payment method selection is the current step.
                if (state.step == FormStep.MethodSelection) {
                    FocusAction.perform(firstArg as FocusAction)
                    return Unit
                } else {
                    return Unit
                }
            }
            13 -> {
                val method = secondArg as String
                val vm = firstArg as PaymentViewModel
                val flow = vm.uiState
                val value = flow.value as PaymentUiState
                var netPaid = BigDecimal.valueOf(0L)
                val payments = value.selectedPayments
                for (entry in payments) {
                    netPaid = netPaid.add(entry.amount)
                }
                val total = value.totalAmount
                // Remaining is clamped at zero: total 100 with 120 already paid gives 0, not -20.
                val remaining = total.subtract(netPaid).max(BigDecimal.ZERO)
                val input = value.amountInput.toBigDecimalOrNull()
                // Blank or unparsable input falls back to the remaining amount: total 100, paid
                // 30, empty input adds 70.
                val amount = if (input != null) input else remaining
                // A zero or negative amount is ignored without an error message, such as input "0"
                // or nothing left to pay.
                if (amount > BigDecimal.ZERO) {
                    val current = value.selectedPayments
                    var duplicate = false
                    for (entry in current) {
                        if (entry.method == method) {
                            duplicate = true
                            break
                        }
                    }
                    // Each method may appear once; a second entry for the same method is rejected
                    // and the list is left unchanged.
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
                        val remainingAfter = value.totalAmount.subtract(totalPaid).max(zero)
                        // Change is the overpayment: total 50 paid as 20 plus 40 gives totalPaid
                        // 60, remainingAfter 0, change 10.
                        val change = totalPaid.subtract(value.totalAmount).max(zero)

                        val isPartial = remainingAfter > zero
                        // While something is still owed the form returns to amount input; once
                        // fully paid the step stays as it was.
                        val nextStep = if (isPartial) FormStep.AmountInput else value.step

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
                val code = firstArg as String?
                if (code != null) {
                    val vm = secondArg as RecordViewModel
                    vm.viewModelScope.launch(block = MultiTaskCoroutine(vm, code, null, 7))
                    return Unit
                } else {
                    return Unit
                }
            }
            16 -> {
                val service = firstArg as GoojprtPrintService
                val activity = secondArg as Activity
                // BLUETOOTH_CONNECT is a runtime permission only from API 31; older versions
                // return at once.
                if (Build.VERSION.SDK_INT >= 31) {
                    val code = ContextCompat.checkSelfPermission(
                        activity,
                        "android.permission.BLUETOOTH_CONNECT"
                    )
                    // A result other than 0 means the permission is not granted.
                    if (code != 0) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                "android.permission.BLUETOOTH_CONNECT",
                                "android.permission.BLUETOOTH_SCAN"
                            ),
                            1001)
                        // The permission request is asynchronous, so the caller gets an error now
                        // and has to retry once the user has answered.
                        throw IllegalStateException(
                            "Bluetooth permission required. Please grant the permission and try again."
                        )
                    } else {
                        return Unit
                    }
                } else {
                    return Unit
                }
            }
            17 -> {
                // Acts only once the state is authenticated; any other state does nothing.
                if ((secondArg as MutableState<*>).value is AuthenticatedState) {
                    (firstArg as g7.x_2).c()
                    return Unit
                } else {
                    return Unit
                }
            }
            18 -> {
                if ((firstArg as String).isEmpty()) {
                    // An empty entry gets the digits 0 to 9 in random order, each exactly once; a
                    // non-empty entry keeps the current order.
                    val digits = (0..9).toMutableList()
                    digits.shuffle()
                    (secondArg as MutableState<Any?>).value = digits
                    return Unit
                } else {
                    return Unit
                }
            }
            19 -> {
                val storage = firstArg as DocumentStorage
                val document = secondArg as StoredDocument
                val file = File(storage.directory, document.fileName)
                // A missing file yields null instead of an exception.
                if (file.exists()) {
                    return file.readBytes()
                } else {
                    return null
                }
            }
            20 -> {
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
                    if (!vm.isInitialized) {
                        vm.updateAvailableRoles()
                        return Unit
                    } else {
                        return Unit
                    }
                }
            }
            21 -> {
                // The auth result is processed only while the flag is true.
                if ((secondArg as MutableState<*>).value as Boolean) {
                    val vm = firstArg as ConfigViewModel
                    vm.viewModelScope.launch(block = AuthResultContinuation(vm, null))
                    return Unit
                } else {
                    return Unit
                }
            }
            23 -> {
                val repo = firstArg as NetworkDependencies
                try {
                    val pair = repo.certificateManager.keyPair()
                    if (pair != null) {
                        val key = pair.private
                        if (key != null) {
                            val text = secondArg as String
                            val bytes = text.toByteArray(Charsets.UTF_8)
                            // The digest and the signature both cover the same UTF-8 bytes; the
                            // signature does its own SHA-256 hashing, so the digest is returned
                            // separately and not passed to the signer.
                            val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
                            val signature = Signature.getInstance("SHA256withECDSA")
                            signature.initSign(key)
                            signature.update(bytes)
                            val sig = signature.sign()
                            return Pair(digest, sig)
                        }
                    }
                    // A missing key pair or private key ends up in the catch below, so every
                    // failure returns null instead of throwing.
                    throw Exception("Device private key not found")
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }
            24 -> {
                val certificate = firstArg as DeviceCertificate
                try {
                    // A certificate already past validTill is rejected with 400 and is never
                    // stored.
                    val expired = certificate.validTill.before(Date())
                    if (expired) {
                        return ErrorStatus(400, "Certificate is expired")
                    } else {
                        (secondArg as NetworkDependencies).certificateManager.store(certificate.certificateData)
                        return Success(true)
                    }
                } catch (e: Exception) {
                    // Only failures from the date check or the store map to 500.
                    return ErrorStatus(500, "Failed to store certificate: ${e.message}")
                }
            }
            25 -> {
                val vm = firstArg as CustomerFormViewModel
                val id = secondArg as String
                // A blank id clears every customer field instead of loading a record.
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
            // Library blocks that R8 merged in (the lifecycle scope's registration, runInterruptible,
            // and a blocking run of a suspend block); nothing in the program builds them. Their
            // lines are in LibraryLifecycleBlocks, out of the build.
            0, 14, 22 -> throw IllegalArgumentException("r_2 kind $kind is library code")
            else -> {
                val state = secondArg as MutableState<*>
                // Focus is requested only while some input mode is active.
                if (state.value != InputMode.NONE) {
                    FieldFocusAction.perform(firstArg as FieldFocusAction)
                    return Unit
                } else {
                    return Unit
                }
            }
        }
    }
}
