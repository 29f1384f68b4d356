/*
 * Runs one of several suspend blocks chosen by the integer kind, with two untyped arguments that
 * each branch casts to the types it needs. The branches export receipt history to a shared CSV
 * file, drop a dismissed invoice, save a user session, clear or move focus depending on UI state,
 * request Bluetooth permission, fill a state with shuffled digits, sign text with the device key,
 * and check and store a device certificate. Results come back either as the return value (Unit, a
 * Pair, null or a status object) or by writing into state holders passed in the arguments. Some
 * kinds only throw IllegalArgumentException.
 */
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
import com.google.android.gms.internal.measurement.i4_2
import app.ui.customer.InputMode
import focus.FieldFocusAction
import androidx.compose.ui.focus.FocusManager as FocusAction
import app.ui.screens.HistoryUiState
import app.ui.screens.HistoryViewModel
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.Signature
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate
import net.lorsavia.zw.wiiva.staging.R
import app.pos.ui.PaymentStep as FormStep
import app.pos.ui.PaymentUiState
import app.printer2.GoojprtPrintService
import app.repository.NetworkDependencies
import app.receipt2.PendingInvoicesUiState
import app.receipt2.PendingInvoicesViewModel
import app.certificates.ErrorStatus
import app.certificates.Success
import io.github.jan.supabase.auth.user.UserSession
import p2.e
import g7.c
import focus.perform

/**
 * Suspend blocks shared by several screens and view models; [kind] selects the block that runs.
 */
class r_2(
    var firstArg: Any?,
    val secondArg: Any?,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Leaves firstArg null, so any kind that casts firstArg fails at that cast unless firstArg is
     * assigned before invoke runs.
     */
    constructor(secondArg: Any?, completion: Continuation<*>?, kind: Int) : this(null, secondArg, completion, kind)

    /**
     * Each branch casts firstArg and secondArg to the types it expects, so an argument of the
     * wrong type throws ClassCastException at that cast. Kind 23 returns a Pair or null, kind 24
     * returns a status object, and the other built branches return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            1 -> {
                val context = secondArg as Context
                val holder = firstArg as HistoryViewModel
                val state = holder.uiStateFlow
                try {
                    // Sets the loading flag and clears any earlier error before any file work
                    // starts. Each later update copies whatever state.value holds at that moment.
                    state.value = (state.value as HistoryUiState).copy(isLoading = true, error = null)
                    val receipts = (state.value as HistoryUiState).receipts
                    // With an empty list no file is written, and the user sees only the error
                    // message.
                    if (receipts.isEmpty()) {
                        state.value = (state.value as HistoryUiState).copy(
                            isLoading = false,
                            error = "No receipts to export"
                        )
                        return Unit
                    } else {
                        val pattern = "yyyyMMdd_HHmmss"
                        val locale = Locale.getDefault()
                        // The yyyyMMdd_HHmmss timestamp makes names sort by time. Two exports in
                        // the same second get the same name, and writeText then replaces the
                        // earlier file in the cache directory.
                        val format = SimpleDateFormat(pattern, locale).format(Date())
                        val name = "receipts_export_$format.csv"
                        val file = File(context.cacheDir, name)
                        // Builds the whole CSV in memory before writing, then hands the written
                        // file to the share step.
                        val csv = HistoryViewModel.buildCsv(holder, receipts)
                        file.writeText(csv)
                        HistoryViewModel.shareCsv(holder, context, file)
                        // For example, three receipts give the text "CSV ready for sharing with 3
                        // receipts".
                        state.value = (state.value as HistoryUiState).copy(
                            isLoading = false,
                            debugInfo = "CSV ready for sharing with ${receipts.size} receipts"
                        )
                        return Unit
                    }
                } catch (e: Exception) {
                    state.value = (state.value as HistoryUiState).copy(
                        isLoading = false,
                        error = "Export failed: ${e.message}"
                    )
                    return Unit
                }
            }
            // Drops a dismissed invoice from the pending-invoices list (the row's dismiss).
            3 -> {
                val flow = (firstArg as PendingInvoicesViewModel).mutableUiState
                val list = (flow.value as PendingInvoicesUiState).pendingReceipts
                val uuid = secondArg as String
                // Each row's key is its uuid, or else its id as a string. A row with uuid null and
                // id 42 is compared as "42". A row with both null gets a null key, never equals
                // the String, and is kept.
                val filtered = list.filter {
                    val id = it.uuid ?: it.id?.toString()
                    id != uuid
                }
                flow.value = (flow.value as PendingInvoicesUiState).copy(
                    pendingReceipts = filtered
                )
                return Unit
            }
            // Own blocks that nothing builds any more; their lines are in UnbuiltLifecycleBlocks,
            // out of the build.
            4, 5, 6, 7, 8, 10, 11, 13, 15, 19, 20, 21, 25 -> throw IllegalArgumentException("r_2 kind $kind is not built")
            9 -> {
                // The session is stored as JSON text under "user_session". Reading the Lazy's
                // value creates the SharedPreferences on first use, and apply writes
                // asynchronously without reporting failure.
                val json = Json.encodeToString(UserSession.serializer(), firstArg as UserSession)
                (((secondArg as i4_2).Y as Lazy<*>).value as SharedPreferences)
                    .edit()
                    .putString("user_session", json)
                    .apply()
                return Unit
            }
            12 -> {
                // Reads the payment state once, at the moment the block runs. Later step changes
                // have no effect on this run.
                val state = (secondArg as MutableState<*>).value as PaymentUiState
                // Focus is cleared only while payment method selection is the current step.
                if (state.step == FormStep.MethodSelection) {
                    (firstArg as FocusAction).clearFocus()
                    return Unit
                } else {
                    return Unit
                }
            }
            16 -> {
                val service = firstArg as GoojprtPrintService
                val activity = secondArg as Activity
                // Only on API level 31 and above is BLUETOOTH_CONNECT checked at runtime. Below
                // that, the block returns without asking.
                if (Build.VERSION.SDK_INT >= 31) {
                    val code = ContextCompat.checkSelfPermission(
                        activity,
                        "android.permission.BLUETOOTH_CONNECT"
                    )
                    // Any result other than 0 counts as not granted, and both Bluetooth
                    // permissions are then requested together.
                    if (code != 0) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                "android.permission.BLUETOOTH_CONNECT",
                                "android.permission.BLUETOOTH_SCAN"
                            ),
                            1001)
                        // The permission request finishes asynchronously, so this exception ends
                        // the current run at once. The action has to be started again after the
                        // user grants access.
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
                // Calls c on firstArg only while the state holds an AuthenticatedState. Any other
                // value leaves it untouched.
                if ((secondArg as MutableState<*>).value is AuthenticatedState) {
                    (firstArg as g7.x_2).c()
                    return Unit
                } else {
                    return Unit
                }
            }
            18 -> {
                // Fills the state only when the text is empty. The result is a random order of the
                // ten digits 0 through 9, and a new order is drawn on each call with empty text.
                if ((firstArg as String).isEmpty()) {
                    val digits = (0..9).toMutableList()
                    digits.shuffle()
                    (secondArg as MutableState<Any?>).value = digits
                    return Unit
                } else {
                    return Unit
                }
            }
            23 -> {
                val repo = firstArg as NetworkDependencies
                try {
                    // A missing key pair or private key throws inside this try. The try's own
                    // catch handles it, so the caller gets null rather than an exception.
                    val pair = repo.certificateManager.loadKeyPair()
                    if (pair != null) {
                        val key = pair.private
                        if (key != null) {
                            val text = secondArg as String
                            val bytes = text.toByteArray(Charsets.UTF_8)
                            // The digest is the 32-byte SHA-256 of the UTF-8 bytes.
                            // SHA256withECDSA hashes the same bytes internally, so the signature
                            // covers that digest.
                            val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
                            val signature = Signature.getInstance("SHA256withECDSA")
                            signature.initSign(key)
                            signature.update(bytes)
                            val sig = signature.sign()
                            return Pair(digest, sig)
                        }
                    }
                    // Reached only when the key pair is null or has no private key.
                    throw Exception("Device private key not found")
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }
            24 -> {
                val certificate = firstArg as DeviceCertificate
                try {
                    // Compares validTill with the current time. A validTill equal to the current
                    // instant is not before it, so it is not treated as expired.
                    val expired = certificate.validTill.before(Date())
                    if (expired) {
                        return ErrorStatus(400, "Certificate is expired")
                    } else {
                        (secondArg as NetworkDependencies).certificateManager.storeDeviceCertificate(certificate.certificateData)
                        return Success(true)
                    }
                } catch (e: Exception) {
                    return ErrorStatus(500, "Failed to store certificate: ${e.message}")
                }
            }
            // Library blocks that R8 merged in (the lifecycle scope's registration, a job put in a
            // holder's slot, runInterruptible, and a blocking run of a suspend block); nothing in
            // the program builds them. Their lines are in LibraryLifecycleBlocks, out of the build.
            0, 2, 14, 22 -> throw IllegalArgumentException("r_2 kind $kind is library code")
            else -> {
                // Handles every kind not matched above. firstArg's focus action is performed
                // whenever the input mode is anything other than InputMode.NONE.
                val state = secondArg as MutableState<*>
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
