package orderitems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.checkout.DEFAULT_EMPTY_SLOT
import app.checkout.DEFAULT_ERROR_SLOT
import app.checkout.ListLambda
import app.checkout.OrdersListUiState
import app.checkout.OrdersListViewModel
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.Order

/**
 * The held-orders screen's scaffold content (OrdersScreen), in the lowered form (the padding, the
 * composer and the changed flags): a progress indicator while the first load runs, a failed
 * load's message, the empty-list text, or the list of held orders (ListLambda 0), whose cards open
 * an order ([onOrderSelected]), print it through [activity] in [scope], or pick it for the cancel
 * dialog ([selection]).
 */
class OrdersListContent(
    @JvmField val state: State<Any?>,
    @JvmField val onOrderSelected: (Order) -> Unit,
    @JvmField val activity: FragmentActivity,
    @JvmField val scope: CoroutineScope,
    @JvmField val viewModel: OrdersListViewModel,
    @JvmField val selection: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = {
            HeldOrdersList(padding as PaddingValues, state, onOrderSelected, activity, scope, viewModel, selection)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}

@Composable
private fun HeldOrdersList(
    padding: PaddingValues,
    state: State<Any?>,
    onOrderSelected: (Order) -> Unit,
    activity: FragmentActivity,
    scope: CoroutineScope,
    viewModel: OrdersListViewModel,
    selection: MutableState<Any?>,
) {
    val uiState = state.value as OrdersListUiState
    Box(Modifier.fillMaxSize().padding(padding)) {
        when {
            uiState.isLoading && uiState.orders.isEmpty() ->
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            uiState.errorMessage.isNotEmpty() ->
                Row(
                    Modifier.align(Alignment.Center).padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DEFAULT_ERROR_SLOT(currentComposer, 0)
                    Text(uiState.errorMessage)
                }
            uiState.orders.isEmpty() ->
                Box(Modifier.align(Alignment.Center)) { DEFAULT_EMPTY_SLOT(currentComposer, 0) }
            else ->
                LazyColumn(
                    Modifier.fillMaxSize().testTag("ordersList"),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    ListLambda(state, onOrderSelected, activity, scope, viewModel, selection, 0).invoke(this)
                }
        }
    }
}
