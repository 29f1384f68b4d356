/*
 * Acts as a zero-argument function whose body caseIndex selects, working on the captured target.
 * Most fragment cases come in pairs: one casts target to a fragment and returns it, and the next
 * calls another SwitchLambda held as target and casts its result to ViewModelStoreOwner. A pair
 * therefore chains two instances, so the fragment is supplied as its own ViewModelStoreOwner. Any
 * index not listed falls to the final branch and casts target to OrdersListFragment.
 */
package app.ui.actions

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import net.lorsavia.zw.wiiva.ui.gallery.GalleryFragment
import net.lorsavia.zw.wiiva.ui.history.HistoryFragment
import net.lorsavia.zw.wiiva.ui.home.HomeFragment
import net.lorsavia.zw.wiiva.ui.integrations.IntegrationFragment
import net.lorsavia.zw.wiiva.ui.integrations.hscode.HsCodeMappingFragment
import net.lorsavia.zw.wiiva.ui.items.EditCategoriesFragment
import net.lorsavia.zw.wiiva.ui.items.ItemFormFragment
import net.lorsavia.zw.wiiva.ui.items.ItemsListFragment
import net.lorsavia.zw.wiiva.ui.migration.MigrationFragment
import net.lorsavia.zw.wiiva.ui.orders.OrdersListFragment

// Function0 whose body is chosen by caseIndex; each case works on the captured target.
class SwitchLambda(val caseIndex: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        // Cases 0, 1, 4, 9, 12, 18, 19 and 26 were library code that R8 merged in; they stand in
        // LibraryUiCallbacks, and nothing builds this class with them.
        0, 1, 4, 9, 12, 18, 19, 26 -> throw IllegalArgumentException("case $caseIndex is LibraryUiCallbacks")
        2 -> target as GalleryFragment
        // Works only when target's own case returns a ViewModelStoreOwner, such as case 2 yielding
        // a GalleryFragment; any other result makes the cast throw.
        3 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        5 -> Unit
        6 -> {
            ((target as Ref.ObjectRef<*>).element as Function0<*>).invoke()
            Unit
        }
        7 -> target as HistoryFragment
        8 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        10 -> target as HomeFragment
        11 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        13 -> target as IntegrationFragment
        14 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        // Unlike case 6, returns the inner function's result instead of Unit.
        15 -> (target as Function0<*>).invoke()
        16 -> target as HsCodeMappingFragment
        17 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        20 -> target as EditCategoriesFragment
        21 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        22 -> target as ItemFormFragment
        23 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        24 -> target as ItemsListFragment
        25 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        27 -> target as MigrationFragment
        28 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        else -> target as OrdersListFragment
    }
}
