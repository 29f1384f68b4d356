package app.text

import action.SplitAction
import androidx.lifecycle.viewModelScope
import currency.CurrencyEditor
import editor.SplitEditor
import kotlinx.coroutines.launch
import screen.HostScreen
import app.util.ViewUtils

/**
 * The program's own tasks that R8 merged into MultiTaskFunction and that nothing in the program
 * builds any more: kind 3 (an editor action), 4 (navigating up from a host screen) and 10 (saving
 * currency defaults). They need classes the tree lacks (SplitEditor and SplitAction, HostScreen,
 * CurrencyEditor), so the class stays out of the build. The branches are the ones
 * MultiTaskFunction held under the same kinds.
 */
class UnbuiltTaskFunctions(val kind: Int, val payload: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        3 -> {
            (payload as SplitEditor).dispatch(SplitAction(12))
            Unit
        }
        4 -> {
            ViewUtils.findNavController(payload as HostScreen).navigateUp()
            Unit
        }
        10 -> {
            val viewModel = payload as CurrencyEditor
            // launch returns at once, and saveDefaults runs later on viewModelScope, which is
            // cancelled when the view model is cleared.
            viewModel.viewModelScope.launch { viewModel.saveDefaults() }
            Unit
        }
        else -> throw IllegalArgumentException("UnbuiltTaskFunctions kind $kind")
    }
}
