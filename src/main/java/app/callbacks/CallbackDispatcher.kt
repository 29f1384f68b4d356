/*
 * Routes a launcher result to one of several screens, chosen by the integer kind fixed at
 * construction. Each branch casts the captured target to the screen that kind expects and the
 * incoming value to that kind's result type, so a mismatched pair throws ClassCastException inside
 * onResult. A result either navigates, hands data to a view model or shows a dialog, and no state
 * is kept between calls.
 */
package app.callbacks

import alerts.DialogParams
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.currency.ui.ItemsListViewModel
import app.init.DialogClickHandler as ActivityButtonAction
import app.init.PermissionDeclineListener as ButtonAction
import dialogs.DialogBuilder
import app.util.ViewUtils as NavLookup
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.home.HomeFragment
import net.lorsavia.zw.wiiva.ui.items.ItemsListFragment
import net.lorsavia.zw.wiiva.ui.pos.PaymentFragment
import posjobs.CodeJob
import results.LaunchResult
import results.ResultCallback

/**
 * The activity-result callback of several screens.
 * [kind] selects the behaviour and [target] holds the captured object.
 * The library callbacks that R8 merged in stand in LibraryCallbacks, and kind 19, which nothing
 * builds any more, in UnbuiltResultCallbacks.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : ResultCallback {
    /**
     * Only the constructor fields are read, so one instance can take repeated results.
     */
    override fun onResult(o: Any?) {
        val t = this.target
        when (this.kind) {
            // Kind 19 is rejected outright; any other kind not listed falls to the else branch and
            // is handled as a PaymentFragment scan.
            19 -> throw IllegalArgumentException("CallbackDispatcher kind $kind")
            7 -> {
                // HomeFragment: open the purchase receipt
                t as HomeFragment
                val r = o as LaunchResult
                // Code -1 (Android's RESULT_OK) opens the receipt with the returned URL; 0 opens
                // it with no arguments; any other code does nothing.
                when (r.resultCode) {
                    -1 -> {
                        val qrCodeUrl = r.data?.getStringExtra("qr_code_url")
                        // A success result without the qr_code_url extra navigates nowhere.
                        if (qrCodeUrl != null) {
                            val bundle = Bundle().apply { putString("receipt_url", qrCodeUrl) }
                            NavLookup.controllerOf(t).navigate(R.id.nav_purchase_receipt, bundle, null)
                        }
                    }
                    0 -> NavLookup.controllerOf(t).navigate(R.id.nav_purchase_receipt, null, null)
                }
            }
            21 -> {
                // ItemsListFragment: picked image
                t as ItemsListFragment
                // A null Uri is ignored and nothing is imported.
                val uri = o as Uri?
                if (uri != null) {
                    // This cast throws unless the fragment's viewModel holder yields an
                    // ItemsListViewModel.
                    val viewModel = t.viewModel.value as ItemsListViewModel
                    viewModel.importItems(uri)
                }
            }
            23 -> {
                // MainActivity: notification permission result
                t as MainActivity
                val isGranted = o as Boolean
                if (isGranted) {
                    Log.d("MainActivity", "✅ Notification permission granted")
                } else {
                    Log.w("MainActivity", "❌ Notification permission denied")
                    // The dialog appears only on denial and offers OK or an Open Settings button
                    // handled by the activity.
                    val dialog = DialogBuilder(t, 17)
                    val params = dialog.params as DialogParams
                    params.title = "Notifications Disabled"
                    params.message =
                        "You can enable notifications later in Settings → Apps → Tillbook → Notifications"
                    dialog.positiveButton(
                        "OK",
                        ButtonAction(1),
                    )
                    dialog.negativeButton(
                        "Open Settings",
                        ActivityButtonAction(t, 1),
                    )
                    dialog.show()
                }
            }
            else -> {
                // PaymentFragment: scanned QR code
                t as PaymentFragment
                val r = o as LaunchResult
                val data = r.data
                if (r.resultCode == -1) {
                    // qr_code_value wins over qr_code_url: data holding only qr_code_url yields
                    // that URL, and with neither set nothing is launched.
                    val result =
                        data?.getStringExtra("qr_code_value") ?:
                            data?.getStringExtra("qr_code_url")
                    if (result != null) {
                        val viewModel = t.paymentViewModel
                        // The code runs in the view model's scope, so onResult returns before
                        // CodeJob finishes and the work stops if that scope is cancelled.
                        viewModel.viewModelScope.launch(
                            block =
                                CodeJob(
                                    viewModel,
                                    result,
                                    null,
                                    17,
                                ),
                        )
                    }
                }
            }
        }
    }
}
