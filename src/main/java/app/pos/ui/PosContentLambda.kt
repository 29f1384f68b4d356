package app.pos.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Composable bodies of the POS dialogs, chosen by [kind], in the lowered form (the composer and
 * the $changed flags): 3 is the fetch-order dialog's title (fetchOrderDialogTitle), 17 the
 * submit-order dialog's (submitOrderDialogTitle). The other kinds that PosDialogs' singletons
 * name stand in UnbuiltPosDialogs with them, and nothing reads those.
 */
class PosContentLambda(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val title = when (kind) {
            3 -> "Fetch order"
            17 -> "Submit order"
            else -> throw IllegalArgumentException("PosContentLambda kind $kind is not built by the program")
        }
        (dialogTitle as ComposableLambda).invoke(title, composer as Composer, changed as Int)
        return Unit
    }
}

private val dialogTitle: @Composable (String) -> Unit = { Text(it) }
