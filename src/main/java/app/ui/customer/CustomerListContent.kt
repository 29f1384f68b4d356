/*
 * Lays out the body of the customer list screen: an optional search card above one of three
 * states. The states are a centered spinner while loading, a centered message when the list is
 * empty, or a lazily built list of customer rows. Every input is read through a State holder, so
 * the body recomposes when the loading flag, the customers, the query or the input mode change.
 * The three row callbacks go unchanged to each CustomerListItem. The search bar receives
 * listState, the search view model, the query and the input mode.
 */
package app.ui.customer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.Customer

// ── Main Content ──────────────────────

@Composable
internal fun CustomerListContent(
    paddingValues: PaddingValues,
    customersState: State<List<Customer>>,
    isSearchActive: Boolean,
    onEditCustomer: (String?) -> Unit,
    onViewBalance: (String) -> Unit,
    onSelectCustomer: (Customer) -> Unit,
    uiState: MutableState<InputMode>,
    listState: g3.p_2,
    viewModel: CustomerSearchViewModel,
    queryState: State<String>,
    isLoadingState: State<Boolean>
) {
    // paddingValues is applied once to the whole column, so both the search card and the content
    // below it sit inside that padding.
    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // Search bar
        if (uiState.value != InputMode.NONE) {
            // The card appears for any input mode other than NONE; uiState is handed to the search
            // bar as the same MutableState.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
            ) {
                CustomerSearchBar(
                    listState,
                    viewModel,
                    queryState,
                    uiState,
                )
            }
        }

        // Content
        when {
            // Loading is checked first, so the spinner replaces the list even while customersState
            // still holds earlier customers.
            isLoadingState.value -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            customersState.value.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text =
                            when {
                                // The empty text depends on the query: a blank one such as "  "
                                // means there are no customers at all, while any other query means
                                // none match it.
                                queryState.value.isBlank() ->
                                    "No customers found"

                                else ->
                                    "No customers match your search"
                            },
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            else -> {
                // contentPadding keeps the first and last rows 8dp from the edges, while the rows
                // can still scroll into that margin.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentPadding = PaddingValues(
                        horizontal = 8.dp,
                        vertical = 8.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // No key is given, so Compose tells the rows apart by their position in the
                    // list.
                    items(customersState.value) { customer ->
                        CustomerListItem(
                            customer,
                            isSearchActive,
                            onEditCustomer,
                            onViewBalance,
                            onSelectCustomer,
                        )
                    }
                }
            }
        }
    }
}
