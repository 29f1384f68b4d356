package app.callbacks3

import android.app.Activity
import androidx.lifecycle.viewModelScope
import importing.ImportViewModel
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.SupabaseRealtimeManager
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity
import organization.OrganizationViewModel
import receipt.ReceiptLoaded
import app.receipt.ui2.ReceiptViewModel
import runners.RunnableLambdas
import scanner.BarcodeAnalyzer
import scopes.ScopedSuspendLambdas

/**
 * The program's own DispatchLambda kinds that nothing in the program builds any more, moved whole
 * out of DispatchLambda, which throws IllegalArgumentException for them: 2 (an organisation
 * picked, OrganizationViewModel), 12 (import text, ImportViewModel), 13 (the receipts realtime
 * filter, SupabaseRealtimeManager.configureReceiptsChangeFlow), 21 and 22 (a QR code read by
 * QRScannerActivity through BarcodeAnalyzer, which now hand the code on themselves) and 24 (the VAT
 * method picked, the ui2 ReceiptViewModel). They wait on those classes, which the tree lacks or
 * holds in another version; the class stays out of the build.
 */
class UnbuiltDispatchLambdas(kind2: Int, captured2: Any?) : Function1<Any?, Any?> {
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
