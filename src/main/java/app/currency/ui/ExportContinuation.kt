package app.currency.ui

/**
 * A step of the item form run in the view model's scope; [kind] 0 reloads the categories (after
 * one was added from the form).
 */
class ExportContinuation(
    private val viewModel: ItemFormViewModel,
    private val kind: Int,
) {
    suspend fun run() {
        when (kind) {
            0 -> viewModel.refreshCategories()
        }
    }
}
