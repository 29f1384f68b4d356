/*
 * Holds the state of an item form as flows, loads the organisation's categories and the tax flag
 * when it is created, and turns the inputs into an Item on save. The screen reads the read-only
 * flows and writes the public mutable ones directly. To edit an item, the caller sets currentItem
 * and calls populateFormFromItem; with currentItem left null, saveItem creates a new item.
 * saveItem runs in viewModelScope and reports its outcome through savingFlow, errorMessageFlow and
 * saveSucceededFlow rather than by a return value.
 */
package app.currency.ui

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CategoryRepositoryImpl
import app.repository.HsCodeRepository
import app.repository.ItemRepositoryImpl
import app.repository.OpenFoodFactsHolder
import app.repository.saveItemWithImage
import app.prinezo.api.PrinezoApi2
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.isEffectiveAt
import net.lorsavia.zw.wiiva.domain.model.matchesCurrencyAndType
import net.lorsavia.zw.wiiva.domain.model.priceFor
import net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts.OpenFoodFactsProduct

class ItemFormViewModel(
    val itemRepository: ItemRepositoryImpl,
    private val categoryRepository: CategoryRepositoryImpl,
    private val preferencesRepository: PrinezoApi2,
    val openFoodFactsRepository: OpenFoodFactsHolder,
    val hsCodeRepository: HsCodeRepository,
) : ViewModel() {

    /**
     * Null means the form creates a new item with a random UUID, and non-null means saveItem
     * copies this item with the form's values.
     */
    private val _currentItem: MutableStateFlow<Item?> = MutableStateFlow<Item?>(null)

    /**
     * Public and mutable, so the screen can write it too; the init collector and refreshCategories
     * both replace the whole list.
     */
    @JvmField val _categories: MutableStateFlow<List<Category>> = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = _categories.asStateFlow()

    private val _taxEnabled: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)
    val taxEnabledFlow: StateFlow<Boolean> = _taxEnabled.asStateFlow()

    private val _saving: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)
    val savingFlow: StateFlow<Boolean> = _saving.asStateFlow()

    private val _errorMessage: MutableStateFlow<String> = MutableStateFlow<String>("")
    val errorMessageFlow: StateFlow<String> = _errorMessage.asStateFlow()

    private val _saveSucceeded: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)
    val saveSucceededFlow: StateFlow<Boolean> = _saveSucceeded.asStateFlow()

    private val _nameInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    @JvmField val nameInput: MutableStateFlow<String> = _nameInput

    private val _categoryId: MutableStateFlow<String?> = MutableStateFlow<String?>(null)
    @JvmField val categoryId: MutableStateFlow<String?> = _categoryId

    private val _unitType: MutableStateFlow<String> = MutableStateFlow<String>("Each")
    @JvmField val unitType: MutableStateFlow<String> = _unitType

    private val _currency: MutableStateFlow<String> = MutableStateFlow<String>("USD")
    val currency: StateFlow<String> = _currency.asStateFlow()

    private val _priceInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    @JvmField val priceInput: MutableStateFlow<String> = _priceInput

    private val _costInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    @JvmField val costInput: MutableStateFlow<String> = _costInput

    private val _skuInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    @JvmField val skuInput: MutableStateFlow<String> = _skuInput

    private val _barcodeInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    @JvmField val barcodeInput: MutableStateFlow<String> = _barcodeInput

    private val _taxCodeInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    @JvmField val taxCodeInput: MutableStateFlow<String> = _taxCodeInput

    private val _hsCodeInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    @JvmField val hsCodeInput: MutableStateFlow<String> = _hsCodeInput

    private val _imageMode: MutableStateFlow<String> = MutableStateFlow<String>("Color")
    @JvmField val imageMode: MutableStateFlow<String> = _imageMode

    private val _colorInput: MutableStateFlow<String> = MutableStateFlow<String>("GREY")
    @JvmField val colorInput: MutableStateFlow<String> = _colorInput

    private val _imageUri: MutableStateFlow<Uri?> = MutableStateFlow<Uri?>(null)
    @JvmField val imageUri: MutableStateFlow<Uri?> = _imageUri

    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)
    @JvmField val loadingFlow: MutableStateFlow<Boolean> = _loading

    private val _description: MutableStateFlow<String> = MutableStateFlow<String>("")
    val descriptionFlow: StateFlow<String> = _description.asStateFlow()

    private val _selectedOption: MutableStateFlow<String?> = MutableStateFlow<String?>(null as String?)
    @JvmField val selectedOption: MutableStateFlow<String?> = _selectedOption

    private val _selectedCode: MutableStateFlow<OpenFoodFactsProduct?> = MutableStateFlow<OpenFoodFactsProduct?>(null)
    @JvmField val selectedCode: MutableStateFlow<OpenFoodFactsProduct?> = _selectedCode

    // The same flows under the names that the form's jobs and result callbacks write.
    @JvmField val loading: MutableStateFlow<Boolean> = _loading
    @JvmField val description: MutableStateFlow<String> = _description
    @JvmField val errorMessage: MutableStateFlow<String> = _errorMessage
    /**
     * Writing this alias is what switches saveItem from creating to editing, because
     * populateFormFromItem only fills the inputs and never sets the current item.
     */
    @JvmField val currentItem: MutableStateFlow<Item?> = _currentItem

    // The two texts that the form's snackbar shows once and then empties (ClearInputLambda 0, 1).
    @JvmField val pendingMessage: MutableStateFlow<String> = _errorMessage
    @JvmField val pendingNotice: MutableStateFlow<String> = _description

    /**
     * Tax and HS codes are asked for only on a device activated with the fiscal authority, whose
     * receipts carry them.
     */
    private suspend fun asyncInit() {
        // Stays false until connect returns, and this launch runs independently of the category
        // load; a save before then takes the tax-disabled branches, so an edited item keeps its
        // codes.
        _taxEnabled.value = preferencesRepository.connect()
    }

    /**
     * Delegates to the companion, so both forms fill the same fields.
     */
    fun populateFormFromItem(item: Item) = populateFormFromItem(this, item)

    /** Reads the organisation's categories once more, e.g. after one was added from the form. */
    suspend fun refreshCategories() {
        // With no organisation id the current list stays as it is; first() takes a single emission
        // and then stops collecting.
        val orgId: String = preferencesRepository.getOrganisationId() ?: return
        _categories.value = categoryRepository.observeCategories(orgId).first()
    }

    init {
        viewModelScope.launch { asyncInit() }
        viewModelScope.launch {
            try {
                // The id comes from loadLogs here, while refreshCategories uses getOrganisationId;
                // a null id leaves categories empty.
                val orgId: String? = preferencesRepository.loadLogs()

                Log.d("ItemFormViewModel", "loadCategories called, orgId=$orgId")
                if (orgId != null) {
                    // collect suspends for as long as the flow emits, so this coroutine keeps
                    // updating categories until viewModelScope is cancelled.
                    categoryRepository.observeCategories(orgId).collect { categoryList ->
                        Log.d("ItemFormViewModel", "Categories loaded: ${categoryList.size}")
                        _categories.value = categoryList
                    }
                } else {
                    Log.d("ItemFormViewModel", "orgId is null, not loading categories")
                }
            } catch (e: Exception) {
                // Any failure in the id lookup or the flow ends the collection, and categories
                // keep their last value.
                Log.e("ItemFormViewModel", "Error loading categories", e)
            }
        }
    }

    fun saveItem() {
        viewModelScope.launch {
            try {
                // Checked before _saving is set, so a name of "" or "  " only shows this message
                // and the saving flag never turns on.
                if (_nameInput.value.isBlank()) {
                    _errorMessage.value = "Name is required"
                    return@launch
                }

                _saving.value = true
                // Clears the message from any earlier attempt so that a stale error is not shown
                // during this save.
                _errorMessage.value = ""

                // Unparseable or empty text gives null, so "abc" or "" clears the default price
                // rather than keeping the old one; "12.5" gives 12.5.
                val price: BigDecimal? = _priceInput.value.toBigDecimalOrNull()
                // Color is kept only in Color mode (where an edited item drops its image). In Image
                // mode the item is saved with a null color.
                val color: String? = if (_imageMode.value == "Color") _colorInput.value else null
                val currentItem: Item? = _currentItem.value
                // Tax and HS codes are only stored while tax is enabled; while it is not (the form
                // hides them), an edited item keeps the codes it has.
                val item: Item = if (currentItem != null) {
                    // In the price step, entries with a null effectiveFrom rank lowest. For
                    // example, with USD retail entries from times 100 and 200 both in effect, only
                    // the one from 200 gets the new amount. If no entry matches, taken is null, no
                    // entry is identical to it, and the list is unchanged. In the taxId step, with
                    // a current code of "A", input "B" drops the id and input "A" keeps it.
                    currentItem.copy(
                        receiptLineName = _nameInput.value,
                        categoryId = _categoryId.value,
                        soldByWeight = _unitType.value == "Weight",
                        defaultPrice = price,
                        // The price is the form currency's retail price, which the sale takes from
                        // the item's newest price entry in effect (priceFor's) before its default
                        // price; only that entry takes it, so a standing price under a promotion stays.
                        prices = currentItem.prices.filter { matchesCurrencyAndType(_currency.value, "RETAIL", it) && isEffectiveAt(System.currentTimeMillis(), it) }
                            .maxByOrNull { it.effectiveFrom ?: Long.MIN_VALUE }.let { taken -> currentItem.prices.map { if (it === taken) it.copy(saleAmount = price) else it } },
                        cost = _costInput.value.toBigDecimalOrNull(),
                        sku = if (_skuInput.value.isBlank()) null else _skuInput.value,
                        barcode = if (_barcodeInput.value.isBlank()) null else _barcodeInput.value,
                        taxCode = if (!_taxEnabled.value) currentItem.taxCode else if (_taxCodeInput.value.isNotBlank()) _taxCodeInput.value else null,
                        // The sale takes the item's tax id before its code, so a changed code drops it.
                        taxId = if (_taxEnabled.value && _taxCodeInput.value.ifBlank { null } != currentItem.taxCode) null else currentItem.taxId,
                        receiptLineHSCode = if (!_taxEnabled.value) currentItem.receiptLineHSCode else if (_hsCodeInput.value.isNotBlank()) _hsCodeInput.value else null,
                        color = color,
                        imageUrl = if (color != null) null else currentItem.imageUrl
                    )
                } else {
                    // A new item sets only defaultPrice and leaves the other fields, including
                    // prices, taxId and imageUrl, at whatever Item's constructor gives them.
                    Item(
                        uuid = UUID.randomUUID().toString(),
                        receiptLineName = _nameInput.value,
                        categoryId = _categoryId.value,
                        soldByWeight = _unitType.value == "Weight",
                        defaultPrice = _priceInput.value.toBigDecimalOrNull(),
                        cost = _costInput.value.toBigDecimalOrNull(),
                        sku = if (_skuInput.value.isBlank()) null else _skuInput.value,
                        barcode = if (_barcodeInput.value.isBlank()) null else _barcodeInput.value,
                        taxCode = if (_taxEnabled.value && _taxCodeInput.value.isNotBlank()) _taxCodeInput.value else null,
                        receiptLineHSCode = if (_taxEnabled.value && _hsCodeInput.value.isNotBlank()) _hsCodeInput.value else null,
                        color = color
                    )
                }

                // The picked image is passed only in Image mode; in Color mode it gets null even
                // if an image was picked earlier.
                val savedItem: Result<Unit> = itemRepository.saveItemWithImage(item, if (_imageMode.value == "Image") _imageUri.value else null)
                val e: Throwable? = savedItem.exceptionOrNull()
                // A failure inside the Result and a thrown exception end the same way: a logged
                // error, a message and _saving false. Only success sets _saveSucceeded, which
                // nothing here resets.
                when (e) {
                    null -> run {
                        _saveSucceeded.value = true
                        _saving.value = false
                        Unit
                    }
                    else -> run {
                        Log.e("ItemFormViewModel", "Error saving item", e)
                        _errorMessage.value = "Error saving item: ${e.message}"
                        _saving.value = false
                        Unit
                    }
                }
            } catch (e: Exception) {
                // Catches what is thrown outside the Result, such as an error while building the
                // item or from the save call itself.
                Log.e("ItemFormViewModel", "Error saving item", e)
                _errorMessage.value = "Error saving item: ${e.message}"
                _saving.value = false
            }
        }
    }

    companion object {

        /**
         * Writes the private flows of the given instance directly, overwriting every input,
         * including ones the user may already have typed.
         */
        fun populateFormFromItem(viewModel: ItemFormViewModel, item: Item) {
            // Populate form fields from item
            viewModel._nameInput.value = item.receiptLineName
            viewModel._categoryId.value = item.categoryId
            viewModel._unitType.value = if (item.soldByWeight) "Weight" else "Each"
            // Always resets to "USD", and nothing else in this class writes _currency, so the
            // price shown here and the entry saveItem updates are both USD retail ones.
            viewModel._currency.value = "USD"
            // BigDecimal.toString keeps the scale, so 12.50 shows as "12.50". A negative scale
            // shows exponent form, such as "1E+3", which toBigDecimalOrNull parses back. The price
            // shown is the one the sale takes in the form's currency.
            viewModel._priceInput.value = (item.priceFor(viewModel._currency.value) ?: item.defaultPrice)?.toString() ?: ""
            viewModel._costInput.value = item.cost?.toString() ?: ""
            viewModel._skuInput.value = item.sku ?: ""
            viewModel._barcodeInput.value = item.barcode ?: ""
            // Codes are loaded even while tax is disabled; saveItem then ignores these inputs and
            // keeps the item's own codes.
            viewModel._taxCodeInput.value = item.taxCode ?: ""
            viewModel._hsCodeInput.value = item.receiptLineHSCode ?: ""
            // Any stored image URL selects Image mode. _imageUri is not touched here, so an
            // earlier pick stays in place.
            viewModel._imageMode.value = if (item.imageUrl != null) "Image" else "Color"
            // A null color falls back to the same "GREY" the field starts with.
            viewModel._colorInput.value = item.color ?: "GREY"
        }
    }
}
