package app.ui.actions

import app.ui.actions.n0_2
import app.ui.actions.o1_2
import android.os.Trace
import androidx.lifecycle.ViewModelStoreOwner
import app.coroutine2.z0_2
import app.tasks.a0_2
import e6.j_2
import app.credentials.exceptions.h_2
import g1.o_2
import g3.u_2
import h1.l1_2
import i3.i0_2
import j4.a_2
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
import coroutines.z_2

// Function0 whose body is chosen by caseIndex; each case works on the captured target.
class SwitchLambda(val caseIndex: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * An index outside 0 to 28 falls through to the last branch, so the target must then be an
     * OrdersListFragment or the cast throws.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val state = (target as n0_2).i2
            state.p.c2 = true
            state.q?.W1 = true
            Unit
        }
        1 -> {
            val block = target as Function1<i0_2, Any?>
            val scope = o1_2.m2
            block.invoke(scope)
            // T1 is recomputed only after block has run, so it reflects whatever the block set on
            // scope.
            scope.T1 = scope.N1.a(scope.P1, scope.R1, scope.Q1)
            Unit
        }
        2 -> target as GalleryFragment
        // The wrapped lambda's result must be a ViewModelStoreOwner, or the cast throws.
        3 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        4 -> {
            z_2.h((target as z0_2).Y, null)
            Unit
        }
        5 -> Unit
        6 -> {
            ((target as Ref.ObjectRef<*>).element as Function0<*>).invoke()
            Unit
        }
        7 -> target as HistoryFragment
        8 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        9 -> {
            val layout = target as a0_2
            // True only if coordinates exist, k() holds and a popup content size is present.
            val coordinates = a0_2.h(layout)
            (if (coordinates == null || !coordinates.k()) null else coordinates) != null &&
                layout.getPopupContentSize_bOM6tXw() != null
        }
        10 -> target as HomeFragment
        11 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        12 -> {
            (target as j_2).a(h_2("Your device doesn't support credential manager"))
            Unit
        }
        13 -> target as IntegrationFragment
        14 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        15 -> (target as Function0<*>).invoke()
        16 -> target as HsCodeMappingFragment
        17 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        18 -> {
            val transition = target as l1_2
            val current = transition.c()
            val postExit = o_2.PostExit
            // Both c() and d's value must be PostExit; one alone gives false.
            current == postExit && transition.d.getValue() == postExit
        }
        19 -> {
            (target as u_2).J0()
            Unit
        }
        20 -> target as EditCategoriesFragment
        21 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        22 -> target as ItemFormFragment
        23 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        24 -> target as ItemsListFragment
        25 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        26 -> {
            val dispatcher = target as a_2
            // g is cleared before dispatch, so b() already sees it null.
            dispatcher.g = null
            Trace.beginSection("OnPositionedDispatch")
            // The finally block closes the trace section even if b() throws, keeping sections
            // balanced.
            try {
                dispatcher.b()
            } finally {
                Trace.endSection()
            }
            Unit
        }
        27 -> target as MigrationFragment
        28 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
        else -> target as OrdersListFragment
    }
}
