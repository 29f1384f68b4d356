package app.canteen.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fiscal3.CurrencyConverter
import app.home.compose.ActivationAndTaxLoader
import app.integrations.ViewModelLoadLambda
import app.repository.CategoryRepositoryImpl
import app.repository.ItemRepositoryImpl
import app.util.DecimalUtils
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi
import app.pos.ui.CurrencyRateSources
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.getAnyPrice
import net.lorsavia.zw.wiiva.domain.model.priceFor
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.domain.model.prinezo.taxIdFor
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode

// Kotlin-specific state holder for UI with StateFlow properties
class CanteenViewModel(
    val itemRepository: ItemRepositoryImpl,
    val categoryRepository: CategoryRepositoryImpl,
    private val preferencesRepository: PrinezoApi2,
    val deviceRepository: PrinezoDayApi,
    private val currencyConverter: CurrencyConverter,
    private val analytics: CurrencyRateSources?,
) : ViewModel() {


    /**
     * The currency starts as USD until the default currency is read.
     */
    private val _receiptState = MutableStateFlow(
        CanteenPosUiState(
            lineItems = emptyList(),
            currency = "USD",
            customer = null,
            totalAmount = BigDecimal.ZERO,
            totalQuantity = BigDecimal.ZERO,
            availableCurrencies = emptyList(),
            categories = emptyList(),
            selectedCategory = null,
            categoryItems = emptyList(),
            visitedCategoryIds = emptySet(),
            favouriteItemIds = emptySet(),
            favouriteItems = emptyList(),
            combos = emptyList(),
            selectedCombo = null,
            showingAllItems = false,
            showingFavourites = false,
            showingCombos = false,
            isLoading = false,
            errorMessage = "",
            flashingItemId = null,
            flashIsAdd = false,
            scanError = null
        )
    )

    @JvmField
    val receiptState: MutableStateFlow<CanteenPosUiState> = _receiptState

    /** The same state under the names that the loaders and the screen read. */
    val uiState: MutableStateFlow<CanteenPosUiState> get() = _receiptState
    val state: StateFlow<CanteenPosUiState> = _receiptState.asStateFlow()

    /** The settings store, under the names that the loaders call it by. */
    val prinezoApi: PrinezoApi2 get() = preferencesRepository
    val api: PrinezoApi2 get() = preferencesRepository

    /** The currency and exchange-rate repositories that the currency list is read from. */
    val source: CurrencyRateSources? get() = analytics

    // Global list of all items
    @JvmField val itemsFlow = MutableStateFlow<List<Item>>(emptyList())

    // Global list of all categories
    @JvmField val categoriesFlow = MutableStateFlow<List<Category>>(emptyList())

    @JvmField val taxesFlow = MutableStateFlow<List<Tax>>(emptyList())
    val taxes: MutableStateFlow<List<Tax>> get() = taxesFlow

    @JvmField val exchangeRatesFlow = MutableStateFlow<List<Any>>(emptyList())

    // Track categories that the user has chosen
    @JvmField val selectedCategoryIds = mutableListOf<String>()

    init {
        // Load initial data
        viewModelScope.launch {
            // These collectors run for the life of viewModelScope. Each emission refreshes the
            // state derived from it: the favourites and the chosen category's items (ListCollector 2).
            // A failing read of the items ends in ViewModelLoadLambda 7, which shows the error.
            itemRepository.observeItems()
                .catch(ViewModelLoadLambda(this@CanteenViewModel, null, 7) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                .collect(ListCollector(this@CanteenViewModel, 2))
        }
        viewModelScope.launch {
            categoryRepository.observeCategories(preferencesRepository.loadLogs() ?: return@launch).collect { categories ->
                categoriesFlow.value = categories
                updateCategories()
            }
        }
        viewModelScope.launch {
            taxesFlow.value = createDefaultTaxes()
            // On an activated device, the device config's taxes (ListCollector 3), as the POS takes them.
            ActivationAndTaxLoader(this@CanteenViewModel, 3).invoke(this)
        }
        viewModelScope.launch {
            // The favourites and combos that the item import stores (CanteenPosLoadCoroutine's
            // loads 2 and 3; that loader is out of the build and nothing starts it).
            val favouriteItemIds = preferencesRepository.getFavouriteItemIds()
            val combos = preferencesRepository.getCombos()
            _receiptState.value = _receiptState.value.copy(favouriteItemIds = favouriteItemIds, combos = combos)
            filterVisibleItems()
        }
        viewModelScope.launch {
            // The currencies, and the one flagged as default as the sale currency (ListCollector 0).
            analytics?.X?.observeCurrencies()?.collect(ListCollector(this@CanteenViewModel, 0))
        }
    }


    /**
     * Lines are merged by receiptLineName, so two items with the same name share one line. A
     * merged line keeps the price it was first added at, even if the currency has changed since.
     * The price is resolved (a conversion suspends) before the receipt is read, so a line added
     * meanwhile is kept.
     */
    suspend fun addItemLine(item: Item) {
        val price: BigDecimal? = resolvePrice(item, _receiptState.value.currency)
        var state = _receiptState.value
        val index = state.lineItems.indexOfFirst { it.receiptLineName == item.receiptLineName }
        val newLines = if (index >= 0) {
            val line = state.lineItems[index]
            val newQty = line.receiptLineQuantity.add(BigDecimal.ONE)
            // A line with no price totals zero. Example: price 2.50 and quantity going from 2 to 3
            // gives a total of 7.50.
            val lineTotal = newQty.multiply(line.receiptLinePrice ?: BigDecimal.ZERO)
            state.lineItems.toMutableList().also {
                it[index] = line.copy(receiptLineQuantity = newQty, receiptLineTotal = lineTotal)
            }
        } else {
            if (price == null) {
                _receiptState.value = state.copy(errorMessage = "No exchange rate to ${state.currency} for ${item.receiptLineName}")
                return
            }
            // Resolve tax: use item.taxId if set, else the rate of a ZER or EXE tax code, otherwise prefer a 15% tax, then any positive rate, then the first tax
            val taxIdValue = taxesFlow.value.taxIdFor(item)
            val tax = taxesFlow.value.find { it.taxID == taxIdValue }
            // An exempt tax has a null percent, and its lines carry none (0% is zero-rated).
            val taxRate = tax?.taxPercent
            val newLine = ReceiptLine(
                receiptLineType = item.receiptLineType ?: "Sale",
                receiptLineNo = state.lineItems.size + 1,
                receiptLineHSCode = item.receiptLineHSCode,
                receiptLineName = item.receiptLineName,
                receiptLinePrice = price,
                receiptLineQuantity = BigDecimal.ONE,
                receiptLineTotal = price,
                taxCode = item.taxCode?.let { code -> TaxCode.entries.find { it.name == code } },
                taxPercent = taxRate?.let { DecimalUtils.fromDouble(it) },
                taxId = taxIdValue
            )
            state.lineItems + newLine
        }
        _receiptState.value = state.copy(lineItems = newLines)
        recalculateTotals()
    }

    fun createDefaultTaxes(): List<Tax> {
        val date = Date()
        return listOf(
            Tax(taxID = 1, taxPercent = 15.0, taxName = "VAT 15%", validFrom = date, validTill = null),
            Tax(taxID = 2, taxPercent = 0.0, taxName = "Zero Rate", validFrom = date, validTill = null),
            Tax(taxID = 3, taxPercent = null, taxName = "Exempt", validFrom = date, validTill = null)
        )
    }

    // Favourite items filter
    fun filterVisibleItems() {
        val favIds = _receiptState.value.favouriteItemIds
        // favouriteItemIds starts empty, so this list stays empty until favourites are set. It is
        // rebuilt on every item emission.
        val visible = itemsFlow.value.filter { item -> favIds.contains(item.uuid) }

        _receiptState.value = _receiptState.value.copy(favouriteItems = visible)
    }

    // Category refresh
    fun refreshCategoryFilter() {
        // Mark the selected category as visited and remember it
        val currentSelected = _receiptState.value.selectedCategory
        if (currentSelected != null) {
            val newVisited = _receiptState.value.visitedCategoryIds + currentSelected

            // Prevents the same id from being added to the chosen list twice.
            if (!selectedCategoryIds.contains(currentSelected)) {
                selectedCategoryIds.add(currentSelected)
            }

            // Leaving a category moves it into the visited set and the chosen list before the
            // categories are re-sorted.
            _receiptState.value = _receiptState.value.copy(
                selectedCategory = null,
                categoryItems = emptyList(),
                visitedCategoryIds = newVisited
            )
            updateCategories()
        } else {
            // With nothing selected, the visited and chosen sets stay as they are and the category
            // order is not rebuilt.
            _receiptState.value = _receiptState.value.copy(
                selectedCategory = null,
                categoryItems = emptyList()
            )
        }
    }

    private suspend fun resolvePrice(item: Item, currency: String): BigDecimal? {
        // 1. Try exact match in requested currency
        item.priceFor(currency)?.let { return it }

        // 2. No exact match — take any available price and try converting it
        val any = item.getAnyPrice()
        if (any == null) {
            // No prices at all — fall back to defaultPrice or receiptLinePrice
            return item.defaultPrice ?: item.receiptLinePrice ?: BigDecimal.ZERO
        }
        val (anyCurrency, anyPrice) = any

        // Currency codes are compared case-insensitively, so no conversion is needed when only the
        // case differs.
        if (anyCurrency.equals(currency, ignoreCase = true)) return anyPrice

        // 3. Convert using the currency converter; null when no rate is available
        return currencyConverter.convert(
            amount = anyPrice,
            fromCurrency = anyCurrency,
            toCurrency = currency,
            dayStart = System.currentTimeMillis(),
        )
    }

    fun filterItemsByCategory(categoryId: String) {
        // An unknown categoryId gives an empty list.
        val items = itemsFlow.value.filter { it.categoryId == categoryId }

        _receiptState.value = _receiptState.value.copy(categoryItems = items)
    }

    fun updateCategories() {
        val allCategories = categoriesFlow.value
        val current = _receiptState.value
        val visited = current.visitedCategoryIds
        val chosen = selectedCategoryIds.toSet()

        // Non-visited categories
        val categories = allCategories
            .filter { !visited.contains(it.uuid) && !chosen.contains(it.uuid) }
            .sortedWith(compareBy<Category> { it.name })

        // Visited categories
        val visitedCategories = allCategories
            .filter { chosen.contains(it.uuid) || visited.contains(it.uuid) }
            .sortedWith(compareBy<Category> { it.name })

        _receiptState.value = current.copy(categories = (categories + visitedCategories).map { it.uuid })
    }

    fun recalculateTotals() {
        // Both totals are recomputed from scratch. An empty receipt gives zero for each.
        val total = _receiptState.value.lineItems.fold(
            BigDecimal.ZERO
        ) { acc: BigDecimal, line: ReceiptLine ->
            acc.add(line.receiptLineTotal)
        }

        val qty = _receiptState.value.lineItems.fold(
            BigDecimal.ZERO
        ) { acc: BigDecimal, line: ReceiptLine ->
            acc.add(line.receiptLineQuantity)
        }

        _receiptState.value = _receiptState.value.copy(
            totalAmount = total,
            totalQuantity = qty
        )
    }

    companion object {
        /** The static forms that the compiled collectors (ListCollector) call. */
        @JvmStatic
        fun createDefaultTaxes(viewModel: CanteenViewModel): List<Tax> = viewModel.createDefaultTaxes()

        @JvmStatic
        fun filterVisibleItems(viewModel: CanteenViewModel) = viewModel.filterVisibleItems()
    }
}
