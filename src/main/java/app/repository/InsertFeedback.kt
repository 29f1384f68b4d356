package app.repository

/**
 * Outcome of a batch insert; error is null when none was recorded.
 */
data class InsertFeedback(
    val totalSubmitted: Int,
    val inserted: Int,
    val skipped: Int,
    val insertedIds: List<*>,
    val error: String?
);
