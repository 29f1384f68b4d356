package app.checkout

import app.ui.actions.l0_2
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.j1_2
import kotlin.jvm.internal.Lambda
import net.lorsavia.zw.wiiva.ui.auth.AuthFragment
import net.lorsavia.zw.wiiva.ui.cashier.CashierLoginFragment
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import net.lorsavia.zw.wiiva.ui.pos.PaymentFragment
import net.lorsavia.zw.wiiva.ui.pos.canteen.CanteenPOSFragment
import net.lorsavia.zw.wiiva.ui.pos.settings.PaymentMethodSettingsFragment
import net.lorsavia.zw.wiiva.ui.purchase.ManualPurchaseInputFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptListFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.CreditItemsFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.DebitItemsFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment
import o3.j0_2

/**
 * index selects what invoke() returns, and source must have the type that branch casts to.
 * Otherwise the cast throws ClassCastException. Any index outside 0..28 falls through to the
 * t3.g_2 branch.
 */
class ViewFactory(
    @JvmField val index: Int,
    @JvmField val source: Any
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // The provider's result must be a j1_2, or the cast throws.
                val provider = source as l0_2
                val owner = provider.invoke() as j1_2
                return owner
            }
            1 -> {
                val fragment = source as POSFragment
                return fragment
            }
            2 -> {
                // Here source is another ViewFactory, which is invoked on every call. Its result
                // must be a j1_2. The same holds for every odd-numbered provider branch below.
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            3 -> {
                val fragment = source as PaymentFragment
                return fragment
            }
            4 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            5 -> {
                val fragment = source as CanteenPOSFragment
                return fragment
            }
            6 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            7 -> {
                val name = source as j0_2
                val sharedPreferences = name.O1
                val editor = name.L1
                // The counter advances only while O1 still equals g(). With O1 = 3 and g() = 3,
                // h(4) is called. With O1 = 2 and g() = 3, nothing changes, so a repeat call
                // cannot advance the counter twice.
                if (sharedPreferences == editor.g()) {
                    editor.h(editor.g() + 1)
                }
                // This branch is used for its side effect and returns Unit.
                return Unit
            }
            8 -> {
                val fragment = source as PaymentMethodSettingsFragment
                return fragment
            }
            9 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            10 -> {
                val fragment = source as ManualPurchaseInputFragment
                return fragment
            }
            11 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            12 -> {
                val fragment = source as PurchaseReceiptFragment
                return fragment
            }
            13 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            14 -> {
                val fragment = source as PurchaseReceiptListFragment
                return fragment
            }
            15 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            16 -> {
                val container = source as me.i_2
                val owner = container.X
                // X must be a View. Otherwise the cast throws before any context is read.
                val context = (owner as View).context
                // "input_method" is the platform's Context.INPUT_METHOD_SERVICE name.
                val manager = context.getSystemService("input_method")
                return manager as InputMethodManager
            }
            17 -> {
                val binding = source as r4.z_2
                val editText = binding.a
                // false creates the connection in non-full-editor mode.
                val connection = BaseInputConnection(editText, false)
                return connection
            }
            18 -> {
                val fragment = source as AuthFragment
                return fragment
            }
            19 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            20 -> {
                val fragment = source as CashierLoginFragment
                return fragment
            }
            21 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            22 -> {
                val fragment = source as CreditItemsFragment
                return fragment
            }
            23 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            24 -> {
                val fragment = source as DebitItemsFragment
                return fragment
            }
            25 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            26 -> {
                val fragment = source as ReceiptDetailFragment
                return fragment
            }
            27 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            28 -> {
                val fragment = source as t3.d_2
                val value = fragment.d
                return value
            }
            else -> {
                // Catch-all branch: every index other than 0..28 lands here, so source must be a
                // t3.g_2.
                val holder = source as t3.g_2
                val result = holder.I0()
                return result
            }
        }
    }
}
