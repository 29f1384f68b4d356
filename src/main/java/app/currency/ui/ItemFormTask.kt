package app.currency.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body of the item form that its actions launch; [kind] 1 saves the form.
 */
class ItemFormTask(
    private val viewModel: ItemFormViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> viewModel.saveItem()
        }
    }
}
