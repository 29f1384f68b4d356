/*
 * Counts the outcomes of an import run and collects its error messages.
 */
package net.lorsavia.zw.wiiva.domain.model

data class ImportResult(
    val totalProcessed: Int,
    val successfullyImported: Int,
    val failed: Int,
    val userInputRequired: Int,
    val skippedExisting: Int = 0,
    val errors: List<String> = emptyList()
) {
    val hasErrors: Boolean get() = errors.isNotEmpty()
    
    val totalAccountedFor: Int get() = successfullyImported + failed + userInputRequired + skippedExisting
    
    /**
     * Items that need user input or were skipped still count as success, because only failed and
     * errors are checked.
     */
    fun isCompleteSuccess(): Boolean = failed == 0 && errors.isEmpty()
}
