/*
 * Maps an integer id to one small action on an untyped payload, so one Function0 object can stand
 * for many different callbacks. Calling invoke casts the payload to the type its id expects. Some
 * branches then run a side effect and return Unit. Others build an object and return it:
 * SharedPreferences, ProfileRemoteSource, PrintEventDao_Impl or a File. Callers must pair each id
 * with the matching payload type.
 */
package app.overscroll

import android.content.Context

import androidx.lifecycle.viewModelScope



import java.io.File


import kotlinx.coroutines.launch


import app.update.DirectUpdateCheckUseCase
import app.onboarding.ManualConfigViewModel
import app.orders.store.ProfileRemoteSource
import app.pos.ui.PosViewModel
import app.bridge3.PrintEventRepository
import dao.PrintEventDao_Impl
import purchase.PurchaseReceiptLoader
import purchase.PurchaseReceiptViewModel
import app.receipt.ui2.ReceiptError
import app.receipt.ui2.ReceiptViewModel
import app.util.ComponentLookup
import app.util.goBack

import net.lorsavia.zw.wiiva.data.local.HsCodeDatabase_Impl
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventDatabase_Impl
import net.lorsavia.zw.wiiva.ui.cashier.manage.CashierFormFragment
import net.lorsavia.zw.wiiva.ui.cashier.manage.ManageCashiersFragment
import net.lorsavia.zw.wiiva.ui.orders.OrdersListFragment
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment
import net.lorsavia.zw.wiiva.ui.pos.settings.PaymentMethodSettingsFragment
import net.lorsavia.zw.wiiva.ui.purchase.ManualPurchaseInputFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.DebitItemsFragment

// Runs one of several small actions on [payload], chosen by [switchId].
class ActionDispatcher(val switchId: Int, val payload: Any?) : Function0<Any?> {
    /**
     * Each branch casts payload to the type its switchId expects, so a mismatched payload fails
     * with ClassCastException. The library branches that R8 merged in (0, 1, 3, 4, 6, 7, 9, 10, 15,
     * 18, 20, 22, 23, 24 and the catch-all) stand in LibraryDeferredActions; any other id throws.
     */
    override fun invoke(): Any? = when (switchId) {
        // Mode 0 is Context.MODE_PRIVATE. The primary field of the use case must itself be a
        // Context, or this second cast throws.
        2 -> ((payload as DirectUpdateCheckUseCase).primary as Context).getSharedPreferences("update_check_prefs", 0)

        5 -> {
            val vm = payload as ManualConfigViewModel
            vm.save()
            Unit
        }

        8 -> {
            // Each back-navigation branch (8, 11, 14, 16, 21, 27, 28) resolves the owning
            // component with ComponentLookup.find and calls goBack on it. Only the payload type
            // differs between them.
            ComponentLookup.find(payload as OrdersListFragment).goBack()
            Unit
        }

        11 -> {
            ComponentLookup.find(payload as ConfirmationFragment).goBack()
            Unit
        }

        12 -> {
            (payload as PosViewModel).clearCart()
            Unit
        }

        // Branches 13 and 25 build a new object on every call and cache nothing, so a caller that
        // needs one shared instance must keep the result.
        13 -> ProfileRemoteSource(payload as HsCodeDatabase_Impl)

        14 -> {
            ComponentLookup.find(payload as PaymentMethodSettingsFragment).goBack()
            Unit
        }

        16 -> {
            ComponentLookup.find(payload as ManualPurchaseInputFragment).goBack()
            Unit
        }

        17 -> {
            val vm = payload as PurchaseReceiptViewModel
            val pid = vm.savedReceiptId
            // Nothing is launched while savedReceiptId is null. The id is widened to Long for
            // PurchaseReceiptLoader, and the coroutine runs in viewModelScope, so it is cancelled
            // when the view model is cleared.
            if (pid != null) {
                vm.viewModelScope.launch(block = PurchaseReceiptLoader(vm, pid.toLong(), null, 1))
            }
            Unit
        }

        19 -> {
            val vm = payload as ReceiptViewModel
            val state = vm.uiState.value
            // A reload happens only when the state is ReceiptError with a non-null receiptUUID and
            // deviceActivatedState holds false. Any other state does nothing.
            if (state is ReceiptError) {
                state.receiptUUID?.let { receiptId ->
                    val flagState = vm.deviceActivatedState
                    // The flag value is cast to Boolean, so a null or non-Boolean value throws
                    // here.
                    if (!(flagState.value as Boolean)) {
                        vm.loadReceipt(receiptId)
                    }
                }
            }
            Unit
        }

        21 -> {
            ComponentLookup.find(payload as DebitItemsFragment).goBack()
            Unit
        }

        25 -> PrintEventDao_Impl(payload as PrintEventDatabase_Impl)

        26 -> {
            val ctx = payload as PrintEventRepository
            val eventsDir = File(ctx.context.filesDir, "print_events")
            // The File is returned whether or not the directory existed before or could be
            // created.
            eventsDir.mkdirs()
            eventsDir
        }

        27 -> {
            ComponentLookup.find(payload as CashierFormFragment).goBack()
            Unit
        }

        28 -> {
            ComponentLookup.find(payload as ManageCashiersFragment).goBack()
            Unit
        }

        else -> throw IllegalArgumentException("ActionDispatcher switchId $switchId")
    }
}
