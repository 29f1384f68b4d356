package app.printer3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The captions of the two buttons of the approval dialog (ApprovalComposables cases 0 and 1):
 * the "understoodButton" that closes it and the "cancelApprovalButton" that withdraws the request.
 */
object DialogScreens {
    @JvmField
    val dialogLambdaW: @Composable RowScope.() -> Unit = { Text("Understood") }

    @JvmField
    val dialogLambdaX: @Composable RowScope.() -> Unit = { Text("Cancel") }
}
