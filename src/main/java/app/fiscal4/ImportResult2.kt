package app.fiscal4

/**
 * Counts from one customer import run, with its error messages as text.
 */
data class ImportResult3(
    val total: Int,
    val success: Int,
    val failed: Int,
    val errors: List<String>,
)
