package app.home.compose

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Dialog text bodies over one text state, in the lowered form (the composer and the $changed
 * flags), chosen by [kind]: 12 is the fetch-order dialog's order number field.
 */
class StateContentLambda(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            12 -> (orderNumberField as ComposableLambda).invoke(state, composer as Composer, changed as Int)
            else -> throw IllegalArgumentException("StateContentLambda kind $kind is not built in the tree")
        }
        return Unit
    }
}

private val orderNumberField: @Composable (MutableState<Any?>) -> Unit = { state ->
    OutlinedTextField(
        value = state.value as String,
        onValueChange = { state.value = it },
        label = { Text("Order number") },
        singleLine = true,
    )
}
