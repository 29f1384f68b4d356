/*
 * A no-argument callback whose four slots hold, for each kind, a result callback and the state
 * holders it reads. Every branch returns b0_2. Kind 3 saves a renamed category, 6 adds a titled
 * amount, 7 switches a receipt's currency, 8 sets a loading flag and starts AuthFlowCoroutine, and
 * 10 saves a combo. Any other kind passes a price and two strings to a three-argument callback.
 * Apart from kind 8, each kind reads the current state values, checks them where it needs to, and
 * only then calls its callback.
 */
@file:Suppress("UNCHECKED_CAST")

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
import app.http.ClientSettings
import app.network.NetworkModule
import app.network.SuspendAction
import app.ui.ViewModelHolder
import app.util.HashCombiner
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
import b3.f
import r8.a
import r8.b
import r8.c
import r8.f

/**
 * The program's own ActionLambda branches that nothing in the program builds (kinds 3, 6, 7, 8, 10
 * and the catch-all barcode callback), moved whole out of ActionLambda, which throws
 * IllegalArgumentException for them. Some cast to classes the tree lacks or holds in another
 * version (ViewModelHolder, HashCombiner, Receipt's currency); the class stays out of the build.
 */
class UnbuiltActionLambdas(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : jl.a_2<Any?> {
    override operator fun invoke(): Any? {
        when (kind) {
            3 -> {
                val onDone = (first as jl.k<Category, Unit>)!!
                val category = (second as Category)!!
                val nameState = (third as y0_2<Any?>)!!
                val colorState2 = (fourth as y0_2<Any?>)!!
                // onDone runs only when fo.p_2.I returns false for the name; the colour value is
                // used without any check.
                if (!fo.p_2.I(nameState.value as String)) {
                    // Only the name and colour change in the copy; every other field comes from
                    // the category that was passed in.
                    val updated = category.copy(name = nameState.value as String, color = colorState2.value as String)
                    onDone.invoke(updated)
                }
                return b0_2
            }
            6 -> {
                val onAdd = (first as jl.n_2<String, Double, Unit>)!!
                val onClose = (second as jl.a_2<Unit>)!!
                val amountState = (third as y0_2<Any?>)!!
                val titleState = (fourth as y0_2<Any?>)!!
                try {
                    val num = fo.v_2.h(amountState.value as String)
                    // A null from fo.v_2.h counts as 0.0. Zero or negative amounts return early,
                    // so onAdd and onClose run only for a positive amount, and in that order.
                    val value = num ?: 0.0
                    if (value <= 0.0) {
                        return b0_2
                    }
                    onAdd.invoke(titleState.value as String, value)
                    onClose.invoke()
                } catch (ex: Exception) {
                    // errors are ignored
                }
                return b0_2
            }
            7 -> {
                val onReceiptChange = (first as jl.k<Receipt, Unit>)!!
                val receipt = (second as Receipt)!!
                val currency = (third as Currency)!!
                val isProcessing = (fourth as y0_2<Any?>)!!
                val updated = receipt.copy(currency = currency.currencyCode)
                onReceiptChange.invoke(updated)
                // The flag is cleared only after onReceiptChange returns; if the callback throws,
                // the flag stays as it was.
                isProcessing.value = false
                return b0_2
            }
            8 -> {
                val activity = (first as ViewModelHolder)!!
                val isLoading = (second as y0_2<Any?>)!!
                val viewModel = (third as AuthViewModel)!!
                val errorMsg = (fourth as y0_2<Any?>)!!
                // The flag is set before the coroutine is launched, so it is already true while
                // the launch is set up. The same holders go to AuthFlowCoroutine.
                isLoading.value = true
                no.z_2.z(
                    x0_2.g(activity),
                    null,
                    null,
                    AuthFlowCoroutine(viewModel, activity, isLoading, errorMsg, null),
                    3
                )
                return b0_2
            }
            10 -> {
                val onSave = (first as jl.k<Combo, Unit>)!!
                val existing = (second as Combo?)
                val nameState = (third as y0_2<Any?>)!!
                val itemsState = (fourth as y0_2<Any?>)!!
                // Saving requires fo.p_2.I to be false for the name and at least one selected
                // item; an empty set skips onSave.
                if (!fo.p_2.I(nameState.value as String) && !(itemsState.value as Set<Any?>).isEmpty()) {
                    // An existing combo keeps its id, and only a new one gets an id from
                    // HashCombiner.generateId.
                    val id = existing?.id ?: HashCombiner.generateId("toString(...)")
                    val name = fo.p_2.e0(nameState.value as String).toString()
                    // The selected set is turned into the combo's list by vk.n_2.g0, and the name
                    // is passed through fo.p_2.e0 first.
                    val list = vk.n_2.g0(itemsState.value as Set<String>)
                    val result = Combo(id, name, list)
                    onSave.invoke(result)
                }
                return b0_2
            }
            else -> {
                // Every kind not listed above lands here, so an unknown kind calls this
                // three-argument callback instead of throwing.
                val onBarcode = (first as jl.o_2<BigDecimal, String, String, Unit>)!!
                val price = (second as BigDecimal)!!
                val codeState = (third as y0_2<Any?>)!!
                val barcode = (fourth as y0_2<Any?>)!!
                onBarcode.invoke(price, codeState.value as String, barcode.value as String)
                return b0_2
            }
        }
    }
}
