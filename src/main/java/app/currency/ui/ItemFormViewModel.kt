package app.currency.ui

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CategoryRepositoryImpl
import app.repository.HsCodeRepository
import app.repository.ItemRepositoryImpl
import app.repository.OpenFoodFactsHolder
import app.prinezo.api.PrinezoApi2
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Item

/**
 * Holds the item form as one StateFlow per field. saveItem edits _currentItem when it is set and
 * otherwise creates a new Item.
 */
class ItemFormViewModel(
    val itemRepository: ItemRepositoryImpl,
    private val categoryRepository: CategoryRepositoryImpl,
    private val preferencesRepository: PrinezoApi2,
    val openFoodFactsRepository: OpenFoodFactsHolder,
    val hsCodeRepository: HsCodeRepository,
) : ViewModel() {

    private val _currentItem: MutableStateFlow<Item?> = MutableStateFlow<Item?>(null)

    private val _categories: MutableStateFlow<List<Category>> = MutableStateFlow<List<Category>>(emptyList())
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
    val nameInput: StateFlow<String> = _nameInput.asStateFlow()

    private val _categoryId: MutableStateFlow<String?> = MutableStateFlow<String?>(null)
    val categoryId: StateFlow<String?> = _categoryId.asStateFlow()

    private val _unitType: MutableStateFlow<String> = MutableStateFlow<String>("Each")
    val unitType: StateFlow<String> = _unitType.asStateFlow()

    private val _currency: MutableStateFlow<String> = MutableStateFlow<String>("USD")
    val currency: StateFlow<String> = _currency.asStateFlow()

    private val _priceInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    val priceInput: StateFlow<String> = _priceInput.asStateFlow()

    private val _costInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    val costInput: StateFlow<String> = _costInput.asStateFlow()

    private val _skuInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    val skuInput: StateFlow<String> = _skuInput.asStateFlow()

    private val _barcodeInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    val barcodeInput: StateFlow<String> = _barcodeInput.asStateFlow()

    private val _taxCodeInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    val taxCodeInput: StateFlow<String> = _taxCodeInput.asStateFlow()

    private val _hsCodeInput: MutableStateFlow<String> = MutableStateFlow<String>("")
    val hsCodeInput: StateFlow<String> = _hsCodeInput.asStateFlow()

    private val _imageMode: MutableStateFlow<String> = MutableStateFlow<String>("Color")
    val imageMode: StateFlow<String> = _imageMode.asStateFlow()

    private val _colorInput: MutableStateFlow<String> = MutableStateFlow<String>("GREY")
    val colorInput: StateFlow<String> = _colorInput.asStateFlow()

    private val _imageUri: MutableStateFlow<Uri?> = MutableStateFlow<Uri?>(null)
    val imageUri: StateFlow<Uri?> = _imageUri.asStateFlow()

    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    private val _description: MutableStateFlow<String> = MutableStateFlow<String>("")
    val descriptionFlow: StateFlow<String> = _description.asStateFlow()

    private val _selectedOption: MutableStateFlow<String?> = MutableStateFlow<String?>(null as String?)
    val selectedOption: StateFlow<String?> = _selectedOption.asStateFlow()

    private val _selectedCode: MutableStateFlow<String?> = MutableStateFlow<String?>(null as String?)
    val selectedCode: StateFlow<String?> = _selectedCode.asStateFlow()

    init {
        // Runs in its own coroutine. viewModelScope uses a SupervisorJob, so a failure in
        // asyncInit does not cancel the category load below, and the reverse holds too.
        viewModelScope.launch { asyncInit() }
        viewModelScope.launch {
            try {
                val orgId: String? = preferencesRepository.loadLogs()

                Log.d("ItemFormViewModel", "loadCategories called, orgId=$orgId")
                // With no orgId, categories stays an empty list.
                if (orgId != null) {
                    // collect only returns when the flow completes, so this coroutine lives until
                    // the scope is cleared. Each emission replaces the whole list.
                    categoryRepository.observeCategories(orgId).collect { categoryList ->
                        Log.d("ItemFormViewModel", "Categories loaded: ${categoryList.size}")
                        _categories.value = categoryList
                    }
                } else {
                    Log.d("ItemFormViewModel", "orgId is null, not loading categories")
                }
            } catch (e: Exception) {
                Log.e("ItemFormViewModel", "Error loading categories", e)
            }
        }
    }

    fun saveItem() {
        viewModelScope.launch {
            try {
                // A blank name, whether empty or whitespace only, is rejected before _saving is
                // set, so the saving state never shows for it.
                if (_nameInput.value.isBlank()) {
                    _errorMessage.value = "Name is required"
                    return@launch
                }

                _saving.value = true
                _errorMessage.value = ""

                // Input that does not parse becomes null rather than an error. For example,
                // "12.50" gives 12.50, while "" or "1,50" give null. Cost is handled the same way.
                val price: BigDecimal? = _priceInput.value.toBigDecimalOrNull()
                // Color is kept only in Color mode. In Image mode the item is saved with a null
                // color.
                val color: String? = if (_imageMode.value == "Color") _colorInput.value else null
                val currentItem: Item? = _currentItem.value
                // Tax and HS codes are only stored while tax is enabled
                val item: Item = if (currentItem != null) {
                    // copy keeps the id and every field not listed here from the loaded item.
                    currentItem.copy(
                        receiptLineName = _nameInput.value,
                        categoryId = _categoryId.value,
                        soldByWeight = _unitType.value == "Weight",
                        defaultPrice = price,
                        cost = _costInput.value.toBigDecimalOrNull(),
                        sku = if (_skuInput.value.isBlank()) null else _skuInput.value,
                        barcode = if (_barcodeInput.value.isBlank()) null else _barcodeInput.value,
                        taxCode = if (_taxEnabled.value && _taxCodeInput.value.isNotBlank()) _taxCodeInput.value else null,
                        receiptLineHSCode = if (_taxEnabled.value && _hsCodeInput.value.isNotBlank()) _hsCodeInput.value else null,
                        color = color
                    )
                } else {
                    Item(
                        id = UUID.randomUUID().toString(),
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

                // The picked uri is passed only in Image mode. In Color mode null is passed even
                // if a uri was chosen earlier.
                val savedItem: Result<Unit> = itemRepository.uploadItemImage(item, if (_imageMode.value == "Image") _imageUri.value else null)
                val e: Throwable? = savedItem.exceptionOrNull()
                // A failed Result and a thrown exception end the same way: _saving is cleared and
                // the error message is set. On success, _saveSucceeded is set before _saving is
                // cleared.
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
                Log.e("ItemFormViewModel", "Error saving item", e)
                _errorMessage.value = "Error saving item: ${e.message}"
                _saving.value = false
            }
        }
    }

    companion object {

        /**
         * Reverses the mapping used in saveItem. Null fields become "", and soldByWeight becomes
         * "Weight" or "Each".
         */
        fun populateFormFromItem(viewModel: ItemFormViewModel, item: Item) {
            // Populate form fields from item
            viewModel._nameInput.value = item.receiptLineName
            viewModel._categoryId.value = item.categoryId
            viewModel._unitType.value = if (item.soldByWeight) "Weight" else "Each"
            // Currency is always reset to "USD", whatever the item holds.
            viewModel._currency.value = "USD"
            // BigDecimal.toString keeps the scale, so 12.50 shows as "12.50". A negative scale
            // shows exponent form, such as "1E+3", which toBigDecimalOrNull parses back.
            viewModel._priceInput.value = item.defaultPrice?.toString() ?: ""
            viewModel._costInput.value = item.cost?.toString() ?: ""
            viewModel._skuInput.value = item.sku ?: ""
            viewModel._barcodeInput.value = item.barcode ?: ""
            viewModel._taxCodeInput.value = item.taxCode ?: ""
            viewModel._hsCodeInput.value = item.receiptLineHSCode ?: ""
            // The mode follows whether imageUrl is present. _imageUri is left unchanged.
            viewModel._imageMode.value = if (item.imageUrl != null) "Image" else "Color"
            // A missing color falls back to "GREY", the same default a new form starts with.
            viewModel._colorInput.value = item.color ?: "GREY"
        }
    }
}
