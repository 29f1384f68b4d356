package app.pos.ui

import androidx.compose.material3.Text

/** Fixed slot contents of the payment screen, which capture nothing. */
object PaymentComposables {
    /** The credit dialog's title. */
    @JvmField
    val amountDialogTitle: (Any?, Any?) -> Any? = { composer, _ ->
        PaymentScreenParts.compose(composer) { Text("Credit change to customer") }
    }
}
