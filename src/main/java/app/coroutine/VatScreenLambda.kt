package app.coroutine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.screens.HistoryTopBarActions
import app.ui.screens.HistoryViewModel

/**
 * A content lambda that the tree builds under this name and did not hold; [kind] selects the body.
 * Kind 2 is the history top bar's actions (ReceiptDialogContent hands it the screen's view model):
 * it runs HistoryTopBarActions. Kind 6, which app/screen/LoadDataCoroutine builds around a
 * background-task continuation, is library gesture code (out of the build): it is not written here.
 */
class VatScreenLambda(@JvmField val kind: Int, @JvmField val capture: Any?) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            2 -> {
                // Called through ComposableLambda: a cast to a three-argument function type fails
                // Kotlin's arity check, which counts the lambda as two-argument.
                (historyActions as ComposableLambda).invoke(capture as HistoryViewModel, composer as Composer, 0)
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind of VatScreenLambda is not built by the program's own code")
        }
    }

    private companion object {
        val historyActions: @Composable (HistoryViewModel) -> Unit = { viewModel -> HistoryTopBarActions(viewModel) }
    }
}
