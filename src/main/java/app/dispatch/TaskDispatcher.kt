/*
 * Runs a small action chosen by an integer kind, casting receiver and argument to the types that
 * kind expects and returning the action's result. Kinds 4, 5, 9 and 12 have their own branches,
 * the listed kinds throw IllegalArgumentException, and every other kind clears a flag and opens
 * the orders list. As a function value, it is run through invoke.
 */
package app.dispatch

import android.content.Context
import androidx.lifecycle.r_2
import androidx.lifecycle.viewModelScope
import app.ui.screens.HistoryViewModel as Selector
import app.printsync.findNavigation
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController as Loader
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import runtime.MutableValue
import androidx.compose.runtime.State as Ordering

/**
 * Runs one of several small actions, chosen by [kind], on [receiver] and [argument]. The library
 * kinds that R8 merged in stand in LibraryTaskActions, and the own kinds that nothing builds (7,
 * 10, 11, 15, 17, 21, 22, 28) in UnbuiltTaskDispatchers; both throw here.
 */
class TaskDispatcher(
    @JvmField val receiver: Any,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        4 -> {
            val fragment = receiver as Selector
            val context = argument as Context
            // The coroutine runs in the view model's scope, so it is cancelled when that view
            // model is cleared.
            fragment.viewModelScope.launch(block = r_2(fragment, context, null, 1) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        // Runs the argument lambda and stores its result in the shared Ref, so the caller reads
        // the value after invoke returns.
        5 -> {
            (receiver as Ref.ObjectRef<Any?>).element = (argument as () -> Any?)()
            Unit
        }
        9 -> {
            val fragment = receiver as Loader
            val name = argument as Ordering<*>
            // Only exactly "CANTEEN" picks the canteen screen; null or any other value opens the
            // general POS screen.
            if (name.value as String? == "CANTEEN") {
                fragment.navigate(R.id.nav_canteen_pos, null, null)
            } else {
                fragment.navigate(R.id.nav_pos, null, null)
            }
            Unit
        }
        12 -> {
            val regex = receiver as Regex
            val input = argument as CharSequence
            // Returns the first match from index 0, or null when there is none; this is the only
            // branch whose result is not Unit.
            regex.find(input, 0)
        }
        0, 1, 2, 3, 6, 8, 13, 14, 16, 18, 19, 20, 23, 24, 25, 26, 27 -> throw IllegalArgumentException("TaskDispatcher kind $kind")
        7, 10, 11, 15, 17, 21, 22, 28 -> throw IllegalArgumentException("TaskDispatcher kind $kind")
        else -> {
            val fragment = receiver as POSFragment
            (argument as MutableValue).value = false
            findNavigation(fragment).navigate(R.id.nav_orders_list, null, null)
            Unit
        }
    }
}
