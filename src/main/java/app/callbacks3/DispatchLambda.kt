package app.callbacks3

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import jobs.SuspendLambdas
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.orders.OrdersListFragment
import net.lorsavia.zw.wiiva.ui.purchase.ManualPurchaseInputFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptListFragment
import ni.c
import ni.d
import ni.e
import ni.f
import pl.a
import pl.b
import p2.k
import p2.g
import p2.i
import p2.e
import p2.h
import p2.f
import p2.r
import b3.f
import g7.b
import g7.c
import r1.d

/**
 * One callback object standing for several lambdas: [kind] selects the behaviour
 * and [captured] is the value that behaviour is bound to.
 */
class DispatchLambda(kind2: Int, captured2: Any?) : Function1<Any?, Any?> {
    /**
     * The library kinds that R8 merged in stand in LibraryDispatchLambdas, and the own kinds that
     * nothing builds (2, 12, 13, 21, 22, 24) in UnbuiltDispatchLambdas; here they throw
     * IllegalArgumentException. Kind 7 configures the Supabase client's Auth plugin
     * (ni.d_2) with the app's session store.
     */
    @JvmField
    val kind: Int = kind2

    @JvmField
    val captured: Any? = captured2

    override fun invoke(p: Any?): Any? {
        when (kind) {
            7 -> {
                val config = p as ni.d_2
                config.f = captured as com.google.android.gms.internal.measurement.i4_2
                config.c = true
                config.d = true
                config.e = true
                return Unit
            }
            8 -> {
                val fragment = captured as OrdersListFragment
                val order = p as Order
                no.z_2.z(fragment.lifecycleScope, null, null, SuspendLambdas(fragment, order, null, 10), 3)
                return Unit
            }
            18 -> {
                val fragment = captured as ManualPurchaseInputFragment
                val formData = p as String
                fragment.viewModel.value.handleReceiptInput(formData)
                // The input is handed to the view model before the navigation call on c().
                tc.v_2.b(fragment).c()
                return Unit
            }
            19 -> {
                val fragment = captured as PurchaseReceiptFragment
                val url = p as String
                fragment.viewModel.handleReceiptInput(url)
                return Unit
            }
            20 -> {
                val fragment = captured as PurchaseReceiptListFragment
                val receiptUuid = p as String?
                val bundle = Bundle()
                // A null uuid navigates with an empty bundle.
                if (receiptUuid != null) {
                    bundle.putString("receipt_uuid", receiptUuid)
                }
                tc.v_2.b(fragment).b(R.id.nav_purchase_receipt, bundle, null)
                return Unit
            }
            else -> throw IllegalArgumentException("DispatchLambda kind $kind")
        }
    }
}
