package app.sync

/**
 * One synced table: pulls pages of remote rows, applies them locally, pushes local rows and
 * records what the server stored.
 */
interface AccountRepository {
   /** Applies one remote row to the local table. */
   suspend fun loadPages(item: Versioned)

   /** Pushes one row and returns what the server stored. */
   suspend fun savePages(item: Versioned): Result<Any?>

   /** Records the version and last-modified value that the server gave the row with this uuid. */
   suspend fun fetchPageRange(uuid: String, version: Int, lastModified: Long)

   /** Pulls the next page of remote rows after the cursor; a null cursor pulls from the start. */
   suspend fun deletePage(cursor: Long?): Result<PullResult>
}
