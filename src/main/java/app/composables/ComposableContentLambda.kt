package app.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.receipt4.CreditItemsAction
import app.receipt4.CreditItemsLambda
import app.receipt4.CreditItemsUiState
import app.receipt4.CreditLineSelectionMapper
import app.receipt4.renderLineSelectionScreen
import app.receipt4.withToggledLine
import net.lorsavia.zw.wiiva.ui.receipt.detail.CreditItemsFragment

/**
 * Screen content that a fragment's root lambda composes, picked by kind, with the state it
 * collected. Kind 8 is the credit items screen of a CreditItemsFragment; another kind fails with
 * IllegalStateException when composed.
 */
class ComposableContentLambda(
    private val fragment: Any,
    private val kind: Int,
    private val state: State<*>
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        when (kind) {
            8 -> CreditItemsContent(fragment as CreditItemsFragment, state.value as CreditItemsUiState)
            else -> throw IllegalStateException("ComposableContentLambda: no content of kind $kind")
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/**
 * The credit items screen wired to CreditItemsAction (0 back, 1 select all, 2 clear, 3 submit,
 * 4 dismiss the error) and CreditItemsLambda (1 quantity typed, 2 amount typed). Ticking a line
 * credits its full quantity; unticking clears it.
 */
@Composable
private fun CreditItemsContent(fragment: CreditItemsFragment, state: CreditItemsUiState) {
    val onQuantity = CreditItemsLambda(fragment, 1)
    val onAmount = CreditItemsLambda(fragment, 2)
    renderLineSelectionScreen(
        state,
        CreditItemsAction(fragment, 0),
        { index ->
            val uiState = fragment.viewModel.uiState
            uiState.value = withToggledLine(fragment.viewModel, uiState.value, index) { CreditLineSelectionMapper(!it.isSelected)(it) }
        },
        { index, quantity -> onQuantity.invoke(index, quantity) },
        { index, amount -> onAmount.invoke(index, amount) },
        CreditItemsAction(fragment, 1),
        CreditItemsAction(fragment, 2),
        CreditItemsAction(fragment, 3),
        CreditItemsAction(fragment, 4),
        Modifier
    )
}
