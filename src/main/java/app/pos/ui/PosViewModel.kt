package app.pos.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.compose.ActivationAndTaxLoader
import app.fiscal3.CurrencyConverter
import app.repository.CategoryRepositoryImpl
import app.repository.ItemRepositoryImpl
import app.repository.OrderRepositoryImpl
import app.repository.SupabaseUserRepository
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi
import app.db.entity.OrderEntity
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Action
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.getAnyPrice
import net.lorsavia.zw.wiiva.domain.model.priceFor
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.domain.model.prinezo.taxIdFor
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode

/**
 * State holder for POS management screen.
 *
 * Responsibilities:
 * - Manage all data loading (items, categories)
 * - Implement search and filtering logic
 * - Submit and retrieve orders
 */
class PosViewModel(
    val itemRepository: ItemRepositoryImpl,
    val categoryRepository: CategoryRepositoryImpl,
    val preferencesRepository: PrinezoApi2,
    val deviceRepository: PrinezoDayApi,
    private val currencyConverter: CurrencyConverter,
    val analytics: CurrencyRateSources,
    private val orderRepository: OrderRepositoryImpl,
    userRepository: SupabaseUserRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(PosUiState())
    val uiState: StateFlow<PosUiState> = _state.asStateFlow()

    /** The writable state, as the loaders and screens update it. */
    val state: MutableStateFlow<PosUiState> get() = _state

    /** The tax rates that new lines take: the device config's applicable taxes, or the defaults. */
    val applicableTaxes = MutableStateFlow<List<Tax>>(emptyList())

    // ==================== Screen-level state (items, filtered results only) ====================

    private val _items = MutableStateFlow<List<Item>>(emptyList())

    // Categories for filter chips
    private val _categories = MutableStateFlow<List<Category>>(emptyList())


    // Customers for dropdown selection
    private val _customers = MutableStateFlow<List<Customer>>(emptyList())

    // ==================== Load Cross-Screen Data ====================

    init {
        // Load PRINEZO activation and tax types
        viewModelScope.launch {
            ActivationAndTaxLoader(this@PosViewModel, 2).invoke(this)
        }

        // Load items from database
        viewModelScope.launch {
            POSLoadCoroutine(this@PosViewModel, 2).invoke(this)
        }

        // Load categories from database
        viewModelScope.launch {
            POSLoadCoroutine(this@PosViewModel, 1).invoke(this)
        }

        // Load the currencies that have exchange rates
        viewModelScope.launch {
            POSLoadCoroutine(this@PosViewModel, 0).invoke(this)
        }


    }

    /**
     * Default PRINEZO tax types.
     */
    fun defaultTaxes(): List<Tax> {
        val now = java.util.Date()
        // Exempt uses a null rate, which keeps it distinct from Zero Rate at 0.0.
        return listOf(
            Tax(1, 15.0, "VAT 15%", now, null),
            Tax(2, 0.0, "Zero Rate", now, null),
            Tax(3, null, "Exempt", now, null),
        )
    }

    /**
     * Resolves an item's price for the given currency.
     * First tries a direct price match, then converts from any available price; null when no
     * exchange rate converts that price.
     */
    private suspend fun resolvePrice(item: Item, targetCurrency: String): BigDecimal? {
        // 1. Try exact match on target currency
        val directPrice = item.priceFor(targetCurrency)
        if (directPrice != null) {
            return directPrice
        }
        val anyPrice = item.getAnyPrice()
        if (anyPrice != null) {
            val (sourceCurrency, amount) = anyPrice
            return if (sourceCurrency.equals(targetCurrency, ignoreCase = true)) {
                amount
            } else {
                // The converter returns null when no rate is available, and so does this.
                currencyConverter.convert(amount, sourceCurrency, targetCurrency, System.currentTimeMillis())
            }
        }
        // This is the last fallback, used only when the item has neither a direct price nor any
        // other price. An item with no price at all resolves to zero.
        return item.defaultPrice ?: item.receiptLinePrice ?: BigDecimal.ZERO
    }


    /**
     * Marks an order as RETRIEVED and records the RETRIEVED action for it.
     */
    suspend fun retrieveOrder(order: Order, activeUsername: String): Result<Unit> {
        return try {
            // This runs as a separate coroutine, so the order's lines and currency may reach the
            // cart after the repository calls below have started. The cart keeps the order it holds
            // (conflictOrder), so holding it again on its table replaces the order's lines.
            viewModelScope.launch {
                _state.value = _state.value.copy(lineItems = order.lineItems, currency = order.currency, conflictOrder = order)
                recalculateTotals()
            }
            val retrievedOrder = order.copy(status = "RETRIEVED")
            // A failed update ends the call with that failure, and the RETRIEVED action is not
            // recorded.
            orderRepository.updateOrder(retrievedOrder).onFailure { return Result.failure(it) }
            // A failure to record the action is only logged, and the order stays RETRIEVED.
            orderRepository.applyOrderAction(order.uuid, activeUsername, Action.RETRIEVED)
                .onFailure { e -> android.util.Log.w("POSViewModel", "Failed to record RETRIEVED activity", e) }
            Result.success(Unit)
        } catch (e: Exception) {
            android.util.Log.e("POSViewModel", "Error retrieving order", e)
            Result.failure(e)
        }
    }


    fun setSearchActive(active: Boolean) {
        // Leaving search mode clears the query and refilters. Entering search mode keeps the query
        // and does not refilter.
        val newQuery = if (active) _state.value.searchQuery else ""
        _state.value = _state.value.copy(
            isSearchMode = active,
            searchQuery = newQuery
        )
        if (!active) {
            applyFilters()
        }
    }


    // ==================== Filter Methods ====================

    fun setCategoryFilter(categoryId: String?) {
        _state.value = _state.value.copy(selectedCategoryId = categoryId)
        applyFilters()
    }

    /**
     * Recompute filteredItems from allItems applying both category and search filters.
     */
    fun applyFilters() {
        val currentState = _state.value
        val baseItems = _items.value
        val categoryId = currentState.selectedCategoryId
        val query = currentState.searchQuery

        // The category filter is applied first, then the search. A blank query keeps every item
        // that is left after the category filter.
        val filtered = baseItems
            .let { list ->
                // Apply category filter
                if (categoryId != null) {
                    list.filter { it.categoryId == currentState.selectedCategoryId }
                } else {
                    list
                }
            }
            .let { list ->
                // Apply search query
                if (query.isBlank()) {
                    list
                } else {
                    // The search matches the receipt name, SKU or barcode, ignoring case. Null
                    // SKUs and barcodes never match.
                    list.filter { item ->
                        item.receiptLineName.contains(query, ignoreCase = true) ||
                                item.sku?.let { it.contains(query, ignoreCase = true) } == true ||
                                item.barcode?.let { it.contains(query, ignoreCase = true) } == true
                    }
                }
            }

        _state.value = currentState.copy(filteredItems = filtered)

        // Refresh the cart totals
        recalculateTotals()
    }


    /**
     * Clears the cart: resets line items, quantities, totals, and customer selection.
     */
    fun clearCart() {
        val current = _state.value
        // Only currency, the filtered items with the category and search that filter them,
        // categories and currencies survive. Everything else returns to the PosUiState defaults.
        _state.value = PosUiState(
            currency = current.currency,
            selectedCategoryId = current.selectedCategoryId,
            searchQuery = current.searchQuery,
            isSearchMode = current.isSearchMode,
            filteredItems = current.filteredItems,
            categories = current.categories,
            availableCurrencies = current.availableCurrencies,
        )
    }


    suspend fun submitOrder(
        selectedUserName: String,
        activeUsername: String,
        retrievedOrder: Order?,
        mergeIntoRetrieved: Boolean,
    ): Result<Unit> {
        return try {
            val currentState = _state.value
            val deviceNo = preferencesRepository.loadLogs()
            val genCode = preferencesRepository.logout()

            // An empty cart is rejected here, before anything is saved or updated.
            if (currentState.lineItems.isEmpty()) {
                return Result.failure(IllegalStateException("Cannot submit empty order"))
            }

            val order = if (mergeIntoRetrieved && retrievedOrder != null) {
                // Append new items to the existing retrieved order; a cart that holds that order
                // (retrieved into it) already has its lines, so they are not counted twice.
                val cartHoldsOrder = currentState.conflictOrder?.uuid == retrievedOrder.uuid
                val mergedLineItems = (if (cartHoldsOrder) emptyList() else retrievedOrder.lineItems).toMutableList()
                for (newItem in currentState.lineItems) {
                    // Lines are matched by receipt name only, so two lines with the same name are
                    // merged into one.
                    val existingIndex = mergedLineItems.indexOfFirst { it.receiptLineName == newItem.receiptLineName }
                    if (existingIndex >= 0) {
                        val existing = mergedLineItems[existingIndex]
                        val mergedQty = existing.receiptLineQuantity.add(newItem.receiptLineQuantity)
                        val price = existing.receiptLinePrice ?: BigDecimal.ZERO
                        // The merged total uses the existing line's price, and the new line's
                        // price is ignored. For example, an existing line with quantity 2 and
                        // price 3.00 plus a new line with quantity 1 becomes quantity 3 with a
                        // total of 9.00.
                        mergedLineItems[existingIndex] = existing.copy(
                            receiptLineQuantity = mergedQty,
                            receiptLineTotal = mergedQty.multiply(price)
                        )
                    } else {
                        mergedLineItems.add(newItem.copy(receiptLineNo = mergedLineItems.size + 1))
                    }
                }
                // Lines are renumbered 1..n in list order, and the order total is rebuilt as the
                // sum of the line totals.
                val renumbered = mergedLineItems.mapIndexed { idx, item -> item.copy(receiptLineNo = idx + 1) }
                val newTotal = renumbered.fold(BigDecimal.ZERO) { acc, item -> acc.add(item.receiptLineTotal) }
                // The merged order keeps the retrieved order's uuid, status and customer. Only the
                // lines, currency and total are replaced; an order held again from the cart that
                // held it waits again (STOWED).
                retrievedOrder.copy(
                    lineItems = renumbered,
                    currency = currentState.currency,
                    totalAmount = newTotal,
                    status = if (cartHoldsOrder) "STOWED" else retrievedOrder.status
                )
            } else {
                Order(
                    uuid = UUID.randomUUID().toString(),
                    tableName = selectedUserName,
                    lineItems = currentState.lineItems,
                    currency = currentState.currency,
                    totalAmount = currentState.totalAmount,
                    customerUuid = currentState.customer?.uuid,
                    status = "STOWED",
                    organisationId = deviceNo ?: "local",
                    deviceUUID = genCode
                )
            }

            val insertResult = if (mergeIntoRetrieved && retrievedOrder != null) {
                orderRepository.updateOrder(order)
            } else {
                // The saved value is discarded so that both branches yield Result<Unit>.
                orderRepository.saveOrder(order).mapCatching { }
            }
            // If the save fails, this returns early, so the cart is kept and no SUBMITTED action
            // is recorded.
            insertResult.onFailure { return Result.failure(it) }

            // A failure to record the action is only logged, and the stored order is not rolled
            // back.
            orderRepository.applyOrderAction(order.uuid, activeUsername, Action.SUBMITTED)
                .onFailure { e -> android.util.Log.w("POSViewModel", "Failed to record SUBMITTED activity", e) }

            // The cart is cleared only after the order has been stored.
            clearCart()
            Result.success(Unit)
        } catch (e: Exception) {
            android.util.Log.e("POSViewModel", "Error submitting order", e)
            Result.failure(e)
        }
    }

    /**
     * Recompute the cart's total amount and total quantity.
     */
    private fun recalculateTotals() {
        // An empty cart gives zero for both the amount and the quantity.
        var totalAmount = BigDecimal.ZERO
        var totalQuantity = BigDecimal.ZERO
        for (item in _state.value.lineItems) {
            totalAmount = totalAmount.add(item.receiptLineTotal)
        }
        _state.value = _state.value.copy(totalAmount = totalAmount)
        for (item in _state.value.lineItems) {
            totalQuantity = totalQuantity.add(item.receiptLineQuantity)
        }
        _state.value = _state.value.copy(totalQuantity = totalQuantity)
    }

    /**
     * Adds one of [item] to the cart. Lines are matched by name, so a second tap raises the
     * quantity at the price the line already has; a new line takes the item's price in the cart
     * currency and the item's tax (its id, else the rate of its tax code), else the 15% rate, else
     * any positive rate, else the first. The price is resolved (a conversion suspends) before the
     * cart is read, so a line added meanwhile is kept. An item whose price no exchange rate
     * converts to the cart currency adds no line, and the screen says so.
     */
    suspend fun addItem(item: Item) {
        val price = resolvePrice(item, _state.value.currency)
        val state = _state.value
        val index = state.lineItems.indexOfFirst { it.receiptLineName == item.receiptLineName }
        val lines = if (index >= 0) {
            val line = state.lineItems[index]
            val quantity = line.receiptLineQuantity.add(BigDecimal.ONE)
            state.lineItems.toMutableList().also {
                it[index] = line.copy(receiptLineQuantity = quantity,
                    receiptLineTotal = quantity.multiply(line.receiptLinePrice ?: BigDecimal.ZERO))
            }
        } else {
            if (price == null) {
                _state.value = state.copy(errorMessage = "No exchange rate to ${state.currency} for ${item.receiptLineName}")
                return
            }
            val taxes = applicableTaxes.value.ifEmpty { defaultTaxes() }
            val taxId = taxes.taxIdFor(item)
            val tax = taxes.find { it.taxID == taxId }
            state.lineItems + ReceiptLine(
                receiptLineType = item.receiptLineType ?: "Sale",
                receiptLineNo = state.lineItems.size + 1,
                receiptLineHSCode = item.receiptLineHSCode,
                receiptLineName = item.receiptLineName,
                receiptLinePrice = price,
                receiptLineQuantity = BigDecimal.ONE,
                receiptLineTotal = price,
                taxCode = item.taxCode?.let { code -> TaxCode.entries.find { it.name == code } },
                // An exempt tax has no percent, and its lines carry none.
                taxPercent = tax?.taxPercent?.let { BigDecimal(it.toString()) },
                taxId = taxId
            )
        }
        _state.value = _state.value.copy(lineItems = lines)
        recalculateTotals()
    }

    /**
     * Removes the cart's line at [index] (the delete button of each line, ReceiptLinesContent's
     * RemoveLineAction); the lines after it move up and the totals are recomputed.
     */
    fun removeLine(index: Int) {
        val lines = _state.value.lineItems.filterIndexed { i, _ -> i != index }
        _state.value = _state.value.copy(lineItems = lines.mapIndexed { i, line -> line.copy(receiptLineNo = i + 1) })
        recalculateTotals()
    }

    /** The catalogue as the items loader delivers it: kept, then filtered, and loading ends. */
    fun setItems(items: List<Item>) {
        _items.value = items
        _state.value = _state.value.copy(isLoading = false)
        applyFilters()
    }

    /** Records an action on an order (for example PRINTED after its ticket printed). */
    suspend fun recordAction(orderUuid: String, userId: String?, action: Action): Result<Unit> =
        orderRepository.applyOrderAction(orderUuid, userId ?: "", action).map { }

    /** The table's open order, if there is one; a failed lookup is logged and emits null. */
    fun findOpenOrder(tableName: String, organisationId: String?): Flow<Order?> = flow {
        val open = orderRepository.findOpenOrder(tableName, organisationId ?: "local")
            .onFailure { e -> android.util.Log.w("POSViewModel", "Failed to look up the open order", e) }
            .getOrNull()
        emit(open?.toOrder())
    }
}

/** The stored order as the screens handle it, field for field. */
internal fun OrderEntity.toOrder(): Order = Order(
    id = id,
    uuid = uuid,
    tableName = tableName,
    lineItems = lineItems,
    currency = currency,
    totalAmount = totalAmount,
    customerUuid = customerUuid,
    status = status,
    organisationId = organisationId ?: "local",
    deviceUUID = deviceUUID,
    cursor = cursor,
    version = version,
    lastModified = lastModified,
    updatedBy = updatedBy,
    createdAt = createdAt,
    updatedAt = updatedAt
)
