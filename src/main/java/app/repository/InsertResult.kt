package app.repository

/**
 * Outcome of a batch insert; errorMessage is null when none was recorded.
 */
data class InsertResult(
    val totalSubmitted: Int,
    val insertedCount: Int,
    val duplicateCount: Int,
    val insertedIds: List<*>,
    val errorMessage: String?
);
