package a8

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Click handlers of the app that R8 merged into one Function0 under this name; kind selects the
 * handler and target is what it captured. Kind 28 is the category editor's back action
 * (EditCategoriesContentLambda) and kind 16 the HS code mapping screen's
 * (HsCodeMappingScreenLambda): each navigates up from the fragment it is given, as the other
 * screens' onNavigateBack do. Kind 17 is the clear button of that screen's search field
 * (ComposeLambda kind 10): it empties the view model's search query. No other kind is built.
 */
class ClickHandler(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16, 28 -> NavHostFragment.findNavController(target as Fragment).navigateUp()
            17 -> (target as app.product.HsCodeMappingViewModel).searchQuery.value = ""
            else -> throw IllegalArgumentException("ClickHandler kind $kind is not built")
        }
    }
}
