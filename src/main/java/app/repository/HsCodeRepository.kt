/*
 * Answers HS code questions from the DAO: whether a code is exempt, a lookup by code, and a text
 * search.
 */
package app.repository

import app.orders.store.ProfileRemoteSource
import app.db.entity.HsCodeEntity
import app.orders.store.findByHsCode
import app.orders.store.getByCode
import app.orders.store.search

class HsCodeRepository(private val hsCodeDao: ProfileRemoteSource) {
    /**
     * One fixed code counts as exempt without a lookup. Any other code is exempt only if its
     * stored description starts with "EXEMPT:", and an unknown code or a null description gives
     * false.
     */
    suspend fun isHsCodeExempt(hsCode: String): Boolean {
        if (hsCode == "99003000") {
            return true
        }
        val entity = hsCodeDao.findByHsCode(hsCode)
        return entity?.description?.startsWith("EXEMPT:") == true
    }
    suspend fun findHsCode(code: String): HsCodeEntity? = hsCodeDao.getByCode(code)
    suspend fun search(query: String): List<HsCodeEntity> = hsCodeDao.search(query)
}
