package app.gallery.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.d
import kotlin.jvm.internal.Lambda

class OwnerLookup(private val owner: Lazy<Any?>, private val kind: Int) : Lambda<Any>(0), () -> Any {
    // Even kinds yield the owner's store; odd kinds the owner's defaults, falling back to b7.a_2.b.
    override fun invoke(): Any = when (kind) {
        // Only even kinds 0 to 28 yield the store; any other kind takes the else branch.
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> (owner.value as ViewModelStoreOwner).viewModelStore
        else -> {
            // Reading value forces the lazy owner.
            val value = owner.value
            (value as? HasDefaultViewModelProviderFactory)?.d() ?: b7.a_2.b
        }
    }
}
