package app.fiscal4

/**
 * Counts from one import run, with its error messages as text.
 */
data class ImportResult(
    val total: Int,
    val success: Int,
    val failed: Int,
    val errors: List<String>,
)
