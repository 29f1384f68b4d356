/*
 * Routes one callback argument of the item form by switchIndex, fixed at construction: 0 takes a
 * newly added Category, 1 takes a picked category id or the ADD_CATEGORY marker, and any other
 * index takes a chosen HsCodeEntity. Each branch writes the view model's form state and the shared
 * dialogVisible flag.
 */
package app.currency.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Category
import app.db.entity.HsCodeEntity

/** Item form callbacks: category added, category picked (ADD_CATEGORY opens the category dialog), HS code picked. */
class ItemFormCallback2(
    private val viewModel: ItemFormViewModel,
    private val dialogVisible: MutableState<Boolean>,
    private val switchIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(beans: Any?) {
        when (switchIndex) {
            0 -> {
                // The cast is unchecked, so an argument of the wrong type for the index throws
                // ClassCastException.
                val category = beans as Category
                Log.d(
                "ItemFormScreen",
                "onCategoryAdded called with category: ${category.name} (${category.uuid})"
           )
                Log.d("ItemFormViewModel", "refreshCategories called")
                // launch does not wait for this work, so the new category is selected below
                // whether or not it has finished.
                viewModel.viewModelScope.launch { ExportContinuation(viewModel, 0).run() }
                Log.d(
                    "ItemFormScreen",
                    "refreshCategories called, now updating category selection"
                )
                viewModel.categoryId.value = category.uuid
                Log.d("ItemFormScreen", "updateCategory called, closing dialog")
                dialogVisible.value = false
            }

            1 -> {
                val s = beans as String
                when (s) {
                    "ADD_CATEGORY" -> dialogVisible.value = true
                    else -> viewModel.categoryId.value = s
                }
            }

            else -> {
                val h = beans as HsCodeEntity
                viewModel.hsCodeInput.value = h.hscode
                dialogVisible.value=false
            }
        }
    }
}
