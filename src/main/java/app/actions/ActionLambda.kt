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
     * any side effect. Only kind 10 accepts a null second value.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val works = (first as a9.t_2)!!
                val id = (second as UUID)!!
                val foregroundInfo = (third as r8.o_2)!!
                val ctx = (fourth as Context)!!
                val key = id.toString()
                val wr = works.c.c(key)
                // Fails when no record exists for this id or when wr.b.a() is true. The message
                // states the ordering rule callers must keep.
                if (wr == null || wr.b.a()) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                    )
                }
                val processor = works.b as s8.d_2
                // The moves between g and f and the wake-lock check all happen under processor.k,
                // so other code holding that lock never sees an entry in both maps or in neither
                // while it is being moved.
                synchronized(processor.k) {
                    r8.x_2.e().f(
                        s8.d_2.l,
                        "Moving WorkSpec (" + key + ") to the foreground"
                    )
                    val tracked = processor.g.remove(key) as s8.e0_2?
                    if (tracked != null) {
                        // The wake lock is acquired only when none is held; later moves reuse the
                        // same one.
                        if (processor.a == null) {
                            val wl = a9.o_2.a(processor.b)
                            processor.a = wl
                            wl.acquire()
                        }
                        // The entry reaches f only if it was still in g. A missing key skips the
                        // service start, but the notify intent below is still sent.
                        processor.f.put(key, tracked)
                        val startIntent = y8.b_2.b(
                            processor.b,
                            a.a_2.a(tracked.a),
                            foregroundInfo
                        )
                        processor.b.startForegroundService(startIntent)
                    }
                }
                val workGenId = a.a_2.a(wr)
                val notifyAction = y8.b_2.M1
                // This intent goes out on every call that passes the check above, whether or not
                // an entry moved.
                val notifyIntent = Intent(ctx, SystemForegroundService::class.java)
                notifyIntent.setAction("ACTION_NOTIFY")
                notifyIntent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                notifyIntent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                notifyIntent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                notifyIntent.putExtra("KEY_WORKSPEC_ID", workGenId.a)
                notifyIntent.putExtra("KEY_GENERATION", workGenId.b)
                ctx.startService(notifyIntent)
                return null
            }
            1 -> {
                val s = (first as Float)!!
                val colorState = (second as h1.d0_2)!!
                val v = (third as Float)!!
                val host = (fourth as h1.c0_2)!!
                // The state is rebuilt only when either value differs from the stored one.
                // Otherwise it is left untouched.
                if (!s.equals(colorState.i) || !v.equals(colorState.X)) {
                    colorState.i = s
                    colorState.X = v
                    val opts = h1.d_2.j
                    colorState.Z = h1.b1_2(host, opts, s, v, null)
                    colorState.K1.b.value = true
                    colorState.a1 = false
                    colorState.I1 = true
                }
                return b0_2
            }
            2 -> {
                val vm = (first as VatSettingsViewModel)!!
                val nameRef = (second as y0_2<Any?>)!!
                val isSaving = (third as o2_2<Any?>)!!
                val colorRef = (fourth as y0_2<Any?>)!!
                Log.d("AddCategoryDialog", "Save button clicked, categoryName=" + (nameRef.value as String) + ", isSaving=" + (isSaving.value as Boolean))
                // Blank names are logged and not saved.
                if (!fo.p_2.I(nameRef.value as String)) {
                    Log.d("AddCategoryDialog", "Calling viewModel.saveCategory")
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
            3 -> {
                val onDone = (first as jl.k<Category, Unit>)!!
                val category = (second as Category)!!
                val nameState = (third as y0_2<Any?>)!!
                val colorState2 = (fourth as y0_2<Any?>)!!
                // Blank names never reach onDone. copy keeps every other field of the category.
                if (!fo.p_2.I(nameState.value as String)) {
                    val updated = category.copy(name = nameState.value as String, color = colorState2.value as String)
                    onDone.invoke(updated)
                }
                return b0_2
            }
            4 -> {
                val certProvider = (first as CertificateManager)!!
                val settings = (second as ClientSettings)!!
                val cache = (third as ConnectivityInterceptor)!!
                val action = (fourth as PrinezoApi2)!!
                // Any exception in this block switches to the fallback client, including one from
                // running action2 or from the Boolean cast.
                try {
                    val action2 = SuspendAction(action, null, 1)
                    val result = no.z_2.D(yk.i_2.i, action2) as Boolean
                    val client = NetworkModule.createSecureClient(result, certProvider, settings, cache)
                    return client
                } catch (e: Exception) {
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
                    SuspendTask(vm, order, processing, null, 20),
                    3
                )
                return b0_2
            }
            6 -> {
                val onAdd = (first as jl.n_2<String, Double, Unit>)!!
                val onClose = (second as jl.a_2<Unit>)!!
                val amountState = (third as y0_2<Any?>)!!
                val titleState = (fourth as y0_2<Any?>)!!
                try {
                    val num = fo.v_2.h(amountState.value as String)
                    // A null from fo.v_2.h counts as 0.0, so only positive amounts reach onAdd.
                    // For example, "12.5" adds 12.5, while "-3" or an unparsable value does
                    // nothing.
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
                // The flag is cleared only after the callback returns. If the callback throws, it
                // stays true.
                isProcessing.value = false
                return b0_2
            }
            8 -> {
                val activity = (first as ViewModelHolder)!!
                val isLoading = (second as y0_2<Any?>)!!
                val viewModel = (third as AuthViewModel)!!
                val errorMsg = (fourth as y0_2<Any?>)!!
                // Loading is set before the launch, and the coroutine gets isLoading and errorMsg
                // to update later.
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
            9 -> {
                val showDialog = (first as y0_2<Any?>)!!
                val name = (second as y0_2<Any?>)!!
                val desc = (third as y0_2<Any?>)!!
                val sku = (fourth as y0_2<Any?>)!!
                showDialog.value = false
                name.value = ""
                desc.value = ""
                sku.value = ""
                return b0_2
            }
            10 -> {
                val onSave = (first as jl.k<Combo, Unit>)!!
                val existing = (second as Combo?)
                val nameState = (third as y0_2<Any?>)!!
                val itemsState = (fourth as y0_2<Any?>)!!
                // Saving needs a non-blank name and at least one selected item.
                if (!fo.p_2.I(nameState.value as String) && !(itemsState.value as Set<Any?>).isEmpty()) {
                    // An existing combo keeps its id, and only new combos get one from
                    // HashCombiner.
                    val id = existing?.id ?: HashCombiner.generateId("toString(...)")
                    val name = fo.p_2.e0(nameState.value as String).toString()
                    // The list follows the set's iteration order.
                    val list = vk.n_2.g0(itemsState.value as Set<String>)
                    val result = Combo(id, name, list)
                    onSave.invoke(result)
                }
                return b0_2
            }
            else -> {
                // Every kind other than 0 to 10 ends up here, including negative ones.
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
