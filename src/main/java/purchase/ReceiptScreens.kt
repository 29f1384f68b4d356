package purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The purchase screens' shared composable blocks, under the names that their lowered callers
 * read: the label of the status dropdown's field, the save button of the action card, and the
 * button under the VAT purchases note.
 */
object ReceiptScreens {
    @JvmField
    val statusFieldLabel: @Composable () -> Unit = { Text("Status") }

    @JvmField
    val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text("Save") }

    @JvmField
    val ComposableLambda34: @Composable RowScope.() -> Unit = { Text("Generate VAT Return") }
}
