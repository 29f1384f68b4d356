/*
 * Wraps a one-argument function as a LiveData observer; each change goes to the function, called
 * directly for kind 0 and through a UiStateHandler cast for any other kind.
 */
package app.gallery.callbacks

import androidx.lifecycle.Observer
import app.ui.screens.UiStateHandler
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val kind: Int, private val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function.invoke(value)
            else -> (function as UiStateHandler).invoke(value)
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same function compare equal, whatever their kinds.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
