package hosts

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The snackbar host slot of a lowered screen's scaffold: the snackbars that [state] shows. [kind]
 * tells the screens apart (25 the exchange rate list, 11 the payment screen; the POS dialogs build 9
 * and 10 under app.home.compose.SnackbarHostLambda); each shows its state's snackbars the same way.
 */
class SnackbarHostLambda(
    private val state: SnackbarHostState,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { SnackbarHost(state) }
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}
