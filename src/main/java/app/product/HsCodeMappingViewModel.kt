/*
 * Serves a screen that lists product-to-HS-code mappings for one integration source, lets the user
 * search HS codes, and assigns a code to a product. The mapping list is a database flow turned
 * into a StateFlow. It starts empty and keeps its query alive for up to five seconds after the
 * last collector leaves. assignHsCode only writes through the DAO and relies on that flow to show
 * the change. The search text is a single MutableStateFlow exposed under three names.
 */
package app.product

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.entity.ProductHsCodeMappingEntity
import app.orders.store.SqlQueries
import app.printsync.createFlow
import app.repository.HsCodeRepository
import app.repository.PurchaseSync
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.orders.store.recordPurchase

@HiltViewModel
class HsCodeMappingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val productHsCodeMappingRepository: PurchaseSync,
    private val hsCodeRepository: HsCodeRepository,
) : ViewModel() {

    /**
     * When the saved state has no value, the source falls back to an empty string, and the mapping
     * query runs with that.
     */
    private val integrationSource: String =
        savedStateHandle.get<String>("integrationSource") ?: ""

    // Re-queried whenever the mappings table changes
    @JvmField
    val mappings: StateFlow<List<ProductHsCodeMappingEntity>> =
        (createFlow(
            productHsCodeMappingRepository.dao.lock,
            arrayOf("product_hs_code_mappings"),
            SqlQueries(integrationSource, 8)) as Flow<List<ProductHsCodeMappingEntity>>)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    @JvmField
    val searchQuery = MutableStateFlow("")
    val searchQueryFlow = searchQuery.asStateFlow()

    /** The search query under the name that the search field writes. */
    val textFlow: MutableStateFlow<String> get() = searchQuery

    /** Maps the product of [mapping] to [hsCode]; the list follows the table. */
    fun assignHsCode(mapping: ProductHsCodeMappingEntity, hsCode: String) {
        viewModelScope.launch {
            // The stored timestamp is the wall-clock time of the call, and the coroutine is
            // cancelled with the ViewModel if it has not finished.
            productHsCodeMappingRepository.dao.recordPurchase(
                mapping.integrationSource, mapping.productId, hsCode, System.currentTimeMillis()
            )
        }
    }

    /** The HS codes that match [query], for the search dialog to offer. */
    suspend fun searchHsCodes(query: String): List<String> =
        hsCodeRepository.search(query).map { it.hscode }
}
