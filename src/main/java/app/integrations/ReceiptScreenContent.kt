package app.integrations

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import app.pos.ui.PosUiState
import app.pos.ui.PosViewModel

/**
 * The POS screen's top bar (showPosScreen's scaffold, [kind] 8), in the lowered form (the
 * composer and the $changed flags): back, the sale's customer as the title, and the customer list
 * to pick one. [draftDialog] is the flag that showPosScreen hands the top bar; nothing here reads
 * it.
 */
class ReceiptScreenContent(
    @JvmField val onNavigateBack: () -> Unit,
    @JvmField val onNavigateToCustomerList: () -> Unit,
    @JvmField val viewModel: PosViewModel,
    @JvmField val draftDialog: MutableState<Any?>,
    @JvmField val uiState: State<*>,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            8 -> (posTopBar as ComposableLambda).invoke(this, composer as Composer, changed as Int)
            else -> throw IllegalArgumentException("ReceiptScreenContent kind $kind is not built in the tree")
        }
        return Unit
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private val posTopBar: @Composable (ReceiptScreenContent) -> Unit = { c ->
    val customer = (c.uiState.value as PosUiState).customer
    TopAppBar(
        title = { Text(customer?.name ?: "Point of sale") },
        navigationIcon = { TextButton(onClick = c.onNavigateBack) { Text("Back") } },
        actions = { TextButton(onClick = c.onNavigateToCustomerList) { Text("Customer") } },
    )
}
