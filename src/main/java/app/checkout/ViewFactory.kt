/*
 * Returns, for a chosen index, either a fragment held in source or a j1_2 obtained by invoking the
 * ViewFactory or l0_2 stored in source. Both fields are set once in the constructor. invoke keeps
 * no result, so every call repeats the casts and any nested invoke. A provider branch succeeds
 * only if the factory it wraps yields a j1_2, so a chain of factories must end at a fragment
 * branch or at index 0.
 */
package app.checkout

import app.ui.actions.SwitchLambda as l0_2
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

/**
 * index selects what invoke() returns, and source must have the type that branch casts to.
 * Otherwise the cast throws ClassCastException. The library branches that R8 merged in (7, 16, 17,
 * 28 and the t3.g_2 catch-all) stand in LibraryInputProviders; any other index throws.
 */
class ViewFactory(
    @JvmField val index: Int,
    @JvmField val source: Any
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Lambda(0) declares arity 0, which matches Function0 and this no-argument invoke.
     */
    override fun invoke(): Any? {
        when (index) {
            // Index 0 is the only branch that calls an l0_2, and its result must cast to j1_2.
            0 -> {
                val provider = source as l0_2
                val owner = provider.invoke() as j1_2
                return owner
            }
            1 -> {
                // Fragment branches return source unchanged; the cast only checks that it is the
                // named fragment type.
                val fragment = source as POSFragment
                return fragment
            }
            2 -> {
                // Provider branches call the wrapped factory on every invoke. If that factory is a
                // fragment branch, the fragment itself must be a j1_2. A factory whose chain leads
                // back to itself recurses until the stack overflows.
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
            // No case exists for 7, so index 7 falls to the else branch here.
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
            // Indices 16 and 17 also have no case. From 18 on, each fragment branch is again
            // followed by its provider branch.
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
            // Negative indices and any index above 27 reach the else branch and throw.
            27 -> {
                val provider = source as ViewFactory
                val owner = provider.invoke() as j1_2
                return owner
            }
            else -> throw IllegalArgumentException("ViewFactory index $index")
        }
    }
}
