package app.backup

import androidx.compose.runtime.MutableState

/**
 * Stores the entered PIN in the view model and then runs the callback.
 * Cases 0 and 1 set the import PIN, every other case sets the export PIN.
 */
class ImportCaseLambda(
    val MigrationViewModel: MigrationViewModel,
    val CurrencyDisplay: () -> Unit,
    val EntryState: MutableState<String>,
    val ExportCaseLambda: Int
) : () -> Unit {
    override fun invoke() {
        // An empty PIN does nothing: no flow is written and the callback never runs.
        if (EntryState.value.length > 0) {
            when (ExportCaseLambda) {
                0, 1 -> MigrationViewModel.importPinFlow.value = EntryState.value
                else -> MigrationViewModel.pinFlow.value = EntryState.value
            }
            // Runs only after the PIN is stored.
            CurrencyDisplay()
        }
    }
}
