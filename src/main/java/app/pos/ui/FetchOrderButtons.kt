package app.pos.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The confirm buttons of the POS fetch-order dialog, in the lowered form (the composer and the
 * $changed flags): [onListOrders] opens the stowed orders, [onFetch] gets the order number that
 * was typed. [kind] 0 is the only one built.
 */
class FetchOrderButtons(
    @JvmField val onListOrders: () -> Unit,
    @JvmField val onFetch: (Any?) -> Unit,
    @JvmField val orderNumber: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        (buttons as ComposableLambda).invoke(this, composer as Composer, changed as Int)
        return Unit
    }
}

private val buttons: @Composable (FetchOrderButtons) -> Unit = { b ->
    Row {
        TextButton(onClick = b.onListOrders) { Text("All orders") }
        val number = b.orderNumber.value as String
        Button(onClick = { b.onFetch(number.trim()) }, enabled = number.isNotBlank()) { Text("Fetch") }
    }
}
