// androidx.lifecycle.x0_2: R8-merged lifecycle ktx facades. i(viewModel) is viewModelScope,
// g(owner) is lifecycleScope, c(extras) is createSavedStateHandle(), j(lifecycle, state, block) is
// Lifecycle.repeatOnLifecycle(state, block).
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope

object x0_2 {
    @JvmStatic
    fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun g(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun c(extras: CreationExtras): SavedStateHandle = extras.createSavedStateHandle()

    @JvmStatic
    suspend fun j(lifecycle: Lifecycle, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
        lifecycle.repeatOnLifecycle(state, block)
}
