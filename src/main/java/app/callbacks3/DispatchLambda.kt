package app.callbacks3

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import importing.ImportViewModel
import jobs.SuspendLambdas
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.SupabaseRealtimeManager
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.orders.OrdersListFragment
import net.lorsavia.zw.wiiva.ui.purchase.ManualPurchaseInputFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptListFragment
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity
import organization.OrganizationViewModel
import receipt.ReceiptLoaded
import app.receipt.ui2.ReceiptViewModel
import runners.RunnableLambdas
import scanner.BarcodeAnalyzer
import scopes.ScopedSuspendLambdas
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
     * The library kinds that R8 merged in stand in LibraryDispatchLambdas; here they throw
     * IllegalArgumentException.
     */
    @JvmField
    val kind: Int = kind2

    @JvmField
    val captured: Any? = captured2

    override fun invoke(p: Any?): Any? {
        when (kind) {
            2 -> {
                val viewModel = captured as OrganizationViewModel
                val orgId = p as String
                no.z_2.z(viewModel.viewModelScope, null, null, ScopedSuspendLambdas(viewModel, orgId, null, 12), 3)
                return Unit
            }
            8 -> {
                val fragment = captured as OrdersListFragment
                val order = p as Order
                no.z_2.z(fragment.lifecycleScope, null, null, SuspendLambdas(fragment, order, null, 10), 3)
                return Unit
            }
            12 -> {
                val viewModel = captured as ImportViewModel
                val value = p as String
                val uiState = viewModel.uiState
                // Input is written before refresh(), so the refresh sees the new text.
                uiState.value = uiState.value.copy(input = value)
                viewModel.refresh()
                return Unit
            }
            13 -> {
                return SupabaseRealtimeManager.configureReceiptsChangeFlow(captured as dj.a_2, p as hj.l)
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
            21 -> {
                val activity: Activity = captured as QRScannerActivity
                val qrCode = p as String
                // The work is posted with runOnUiThread, so it runs on the UI thread whichever
                // thread calls this.
                activity.runOnUiThread(RunnableLambdas(activity, 29, qrCode))
                return Unit
            }
            22 -> {
                // The cast throws unless onQrCode is a DispatchLambda. Barcodes with no usable
                // value are skipped, and only one value is ever passed on.
                val callback = (captured as BarcodeAnalyzer).onQrCode as DispatchLambda
                // Hands the first text or URL barcode value to the callback.
                for (barcode in p as List<mg.a_2>) {
                    val source = barcode.a
                    val valueType = source.r()
                    if (valueType != 7) {
                        if (valueType != 8) {
                            continue
                        }
                        val url = source.url ?: continue
                        val link = url.X ?: continue
                        callback.invoke(link)
                    } else {
                        val rawValue = source.p() ?: continue
                        callback.invoke(rawValue)
                    }
                    break
                }
                return Unit
            }
            24 -> {
                val viewModel = captured as ReceiptViewModel
                val method = p as VatInclusionMethod
                val isInclusive = method == VatInclusionMethod.INCLUSIVE
                // The picker is closed even when the receipt is not loaded. Only a ReceiptLoaded
                // state receives the new taxInclusive flag.
                viewModel.showVatMethodPicker.value = false
                val uiState = viewModel.uiState
                val state = uiState.value
                if (state is ReceiptLoaded) {
                    val receipt = state.receipt.copy(taxInclusive = isInclusive)
                    uiState.value = ReceiptLoaded(receipt)
                }
                return Unit
            }
            else -> throw IllegalArgumentException("DispatchLambda kind $kind")
        }
    }
}
