package app.orders

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import net.lorsavia.zw.wiiva.domain.model.Order

/**
 * The confirm button of the POS submit-order dialog, in the lowered form (the composer and the
 * $changed flags). With no [order] it submits under the typed name ([onSubmit]); with an open
 * order of that name it carries out the choice made in the dialog's text ([choice]:
 * [COMBINE] adds the cart to that order, [RENAME] asks for another name).
 */
class SubmitOrderButtons(
    @JvmField val order: Order?,
    @JvmField val onSubmit: (Any?) -> Unit,
    @JvmField val onUseDifferentName: () -> Unit,
    @JvmField val onCombine: () -> Unit,
    @JvmField val name: MutableState<Any?>,
    @JvmField val choice: MutableState<Any?>,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        (confirmButton as ComposableLambda).invoke(this, composer as Composer, changed as Int)
        return Unit
    }

    companion object {
        const val COMBINE = "combine"
        const val RENAME = "rename"
    }
}

private val confirmButton: @Composable (SubmitOrderButtons) -> Unit = { b ->
    Row {
        if (b.order == null) {
            val name = b.name.value as String
            Button(onClick = { b.onSubmit(name.trim()) }, enabled = name.isNotBlank()) { Text("Submit") }
        } else {
            Button(
                onClick = { if (b.choice.value == SubmitOrderButtons.COMBINE) b.onCombine() else b.onUseDifferentName() },
                enabled = b.choice.value != null,
            ) { Text("Continue") }
        }
    }
}
