package app.home.compose

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Dialog buttons of the POS screen in the lowered form (the composer and the $changed flags),
 * chosen by [kind]: 21 (fetch-order dialog) and 25 (submit-order dialog) are the dismiss buttons,
 * which call [onClick]. Kind 19, the invoice confirmation's back button, is built only by code
 * that stands out of the build (UnbuiltPosDialogs).
 */
class ScreenLambda(@JvmField val kind: Int, @JvmField val onClick: () -> Unit) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            21, 25 -> (dismissButton as ComposableLambda).invoke(onClick, composer as Composer, changed as Int)
            else -> throw IllegalArgumentException("ScreenLambda kind $kind is not built in the tree")
        }
        return Unit
    }
}

private val dismissButton: @Composable (() -> Unit) -> Unit = { onClick -> TextButton(onClick = onClick) { Text("Cancel") } }
