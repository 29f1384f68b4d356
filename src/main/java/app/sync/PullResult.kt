/*
 * Holds one page of pulled entities, the cursor to resume from, and whether more pages remain.
 */
package app.sync

data class PullResult(
    val entities: List<Any>,
    val newCursor: Long?,
    val hasMore: Boolean
)
