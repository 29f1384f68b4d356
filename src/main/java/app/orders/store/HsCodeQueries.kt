package app.orders.store

import androidx.room.util.performSuspending
import app.db.entity.HsCodeEntity
import app.db.queries.QueryDispatcher

// The hs_codes DAO calls (ProfileRemoteSource, the DAO of HsCodeDatabase), on the queries of
// QueryDispatcher: case 28 looks one code up, any case outside 0 to 28 searches.

/** The tariff code with exactly this code, or null. */
suspend fun ProfileRemoteSource.findByHsCode(hsCode: String): HsCodeEntity? =
    performSuspending(lock, true, false, QueryDispatcher(hsCode, 28)) as HsCodeEntity?

/** The tariff code with exactly this code, or null (findByHsCode). */
suspend fun ProfileRemoteSource.getByCode(code: String): HsCodeEntity? = findByHsCode(code)

/** At most 50 codes that start with [query] or whose description contains it. */
@Suppress("UNCHECKED_CAST")
suspend fun ProfileRemoteSource.search(query: String): List<HsCodeEntity> =
    performSuspending(lock, true, false, QueryDispatcher(query, 29)) as List<HsCodeEntity>
