package app.actions

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.x0_2
import androidx.work.impl.foreground.SystemForegroundService
import app.account.ui.AuthFlowCoroutine
import app.auth.ui.AuthViewModel
import app.certificates.CertificateManager
import app.checkout.OrdersListViewModel
import app.coroutine2.SuspendTask
import app.currency.ui.VatSettingsViewModel
import okhttp3.logging.HttpLoggingInterceptor as ClientSettings
import app.network.NetworkModule
import app.network.SuspendAction
import app.prinezo.api.PrinezoApi2
import java.math.BigDecimal
import java.util.UUID
import net.lorsavia.zw.wiiva.data.remote.ConnectivityInterceptor
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import app.bridge2.o2_2
import app.bridge2.y0_2
import uk.b0_2
import b3.f as f_b3
import r8.a
import r8.b
import r8.c
import r8.f

/** Runs one of several small actions, chosen by [kind], on the four captured values. */
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : jl.a_2<Any?> {
    /**
     * Each kind casts the four values to fixed types. A null or wrongly typed value throws before
     * any side effect. The library kinds 0 and 1 stand in LibraryActionLambdas, and the own kinds
     * that nothing builds (3, 6, 7, 8, 10 and every other kind) in UnbuiltActionLambdas; they
     * throw here. Kind 5 is the held-orders cancel dialog's confirm (dialogs.OrderActionLambda):
     * it cancels the order in the given scope and then clears the selection (SuspendTask 20).
     */
    override operator fun invoke(): Any? {
        when (kind) {
            // These kinds throw before any cast, so their four values are never read; the else
            // branch below throws the same message for every kind not listed.
            0, 1, 3, 6, 7, 8, 10 -> throw IllegalArgumentException("ActionLambda kind $kind")
            2 -> {
                // Each value is cast with as, so a null or a value of another type fails at the
                // cast itself, and the following !! has nothing left to reject.
                val vm = (first as VatSettingsViewModel)!!
                val nameRef = (second as y0_2<Any?>)!!
                val isSaving = (third as o2_2<Any?>)!!
                val colorRef = (fourth as y0_2<Any?>)!!
                // The name and the flag are cast only for this log line, so a non-String name or a
                // non-Boolean flag throws here, before anything is saved.
                Log.d("AddCategoryDialog", "Save button clicked, categoryName=" + (nameRef.value as String) + ", isSaving=" + (isSaving.value as Boolean))
                // The save path runs only when this call on the name returns false; a true result
                // just logs and still returns b0_2.
                if (!fo.p_2.I(nameRef.value as String)) {
                    Log.d("AddCategoryDialog", "Calling viewModel.saveCategory")
                    // Name and color are read once here, so the task gets the values held at the
                    // click, and later changes to the refs do not reach it.
                    val name = nameRef.value as String
                    val color = colorRef.value as String
                    Log.d("AddCategoryViewModel", "saveCategory called with name=" + name + ", color=" + color)
                    no.z_2.z(
                        x0_2.i(vm),
                        null,
                        null,
                        CoroutineTask(vm, name, color, null, 15) as Function2<*, *, *>,
                        3
                    )
                } else {
                    Log.d("AddCategoryDialog", "Category name is blank, not saving")
                }
                return b0_2
            }
            4 -> {
                val certProvider = (first as CertificateManager)!!
                val settings = (second as ClientSettings)!!
                val cache = (third as ConnectivityInterceptor)!!
                val action = (fourth as PrinezoApi2)!!
                try {
                    val action2 = SuspendAction(action, null, 1)
                    // The Boolean comes from passing action2 to no.z_2.D together with yk.i_2.i. A
                    // result that is not a Boolean fails the cast with ClassCastException, which
                    // the catch below turns into the fallback client.
                    val result = no.z_2.D(yk.i_2.i, action2 as Function2<*, *, *>) as Boolean
                    val client = NetworkModule.createSecureClient(result, certProvider, settings, cache)
                    return client
                } catch (e: Exception) {
                    // Any Exception from building the action, from D or from createSecureClient
                    // lands here. The fallback gets the same three values but no Boolean, and
                    // throwables that are not Exceptions pass through.
                    Log.e("NetworkModule", "Secure client creation failed", e)
                    val fallback = NetworkModule.createFallbackClient(certProvider, settings, cache)
                    return fallback
                }
            }
            5 -> {
                val ctx = (first as no.x_2)!!
                val vm = (second as OrdersListViewModel)!!
                val order = (third as Order)!!
                val processing = (fourth as y0_2<Any?>)!!
                no.z_2.z(
                    ctx,
                    null,
                    null,
                    SuspendTask(vm, order, processing, null, 20) as Function2<*, *, *>,
                    3
                )
                // Kinds 2, 5 and 9 all return b0_2; only kind 4 returns something else.
                return b0_2
            }
            9 -> {
                val showDialog = (first as y0_2<Any?>)!!
                val name = (second as y0_2<Any?>)!!
                val desc = (third as y0_2<Any?>)!!
                val sku = (fourth as y0_2<Any?>)!!
                // The flag is cleared first, and then all three text fields are reset to empty
                // strings, whatever they held.
                showDialog.value = false
                name.value = ""
                desc.value = ""
                sku.value = ""
                return b0_2
            }
            else -> throw IllegalArgumentException("ActionLambda kind $kind")
        }
    }
}
