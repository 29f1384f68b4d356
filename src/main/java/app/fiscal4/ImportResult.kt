/*
 * Counts of an import run plus its error messages.
 */
package app.fiscal4

data class ImportResult(val total: Int, val success: Int, val failed: Int, val errors: List<String>)
