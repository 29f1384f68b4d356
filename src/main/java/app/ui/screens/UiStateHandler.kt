package app.ui.screens

import androidx.compose.runtime.MutableState
import app.db.entity.ProductHsCodeMappingEntity
import app.product.HsCodeMappingViewModel

/**
 * The HS code search dialog's choice on the mapping screen (HsCodeComposables): maps the selected
 * product to the HS code picked, then closes the dialog by clearing the selection.
 */
class UiStateHandler(
    private val viewModel: HsCodeMappingViewModel,
    private val mapping: ProductHsCodeMappingEntity,
    private val selectedState: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(hsCode: Any?) {
        viewModel.assignHsCode(mapping, hsCode as String)
        selectedState.value = null
    }
}
