package app.pos.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Button labels of the POS screen and its dialogs, which the lowered code reads as composable
 * lambda singletons (the buttons' RowScope content): cancelContent is the loyalty-card scanner's
 * cancel button (ScaleAlphaHolder), listOrdersContent and fetchOrderContent the order buttons of
 * ScreenContentLambda.
 */
object ComposeUtils {
    @JvmField
    val cancelContent: @Composable RowScope.() -> Unit = { Text("Cancel") }

    @JvmField
    val listOrdersContent: @Composable RowScope.() -> Unit = { Text("List orders") }

    @JvmField
    val fetchOrderContent: @Composable RowScope.() -> Unit = { Text("Fetch order") }
}
