/*
 * Returns either the ViewModelStore of a lazily resolved owner, for even selectors up to 8, or its
 * default creation extras.
 */
package app.print

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelOwnerLambda(
    val storeOwner: Lazy<ViewModelStoreOwner>,
    val selector: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val storeOwner = this.storeOwner.value
        return when (selector) {
            0, 2, 4, 6, 8 -> storeOwner.viewModelStore
            else -> (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
