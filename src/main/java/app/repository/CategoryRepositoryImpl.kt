/*
 * Keeps categories in a local store and queues their changes for the cloud, running each database
 * step through Transactions.performSuspending on the DAO's lock. saveCategory reads the stored row
 * by uuid to choose between an update and an insert, writes it, then hands the written entity and
 * its Supabase DTO to the outbox. Delete and save catch exceptions, log them and return
 * Result.failure, while the reads let exceptions propagate.
 */
package app.repository

import app.db.entity.CategoryEntity
import app.db.queries.QueryDispatcher
import app.dispatch4.ActionDispatcher
import app.orders.store.EntityWriteAction
import app.orders.store.TagSyncWorker
import app.printsync.Transactions
import app.printsync.createFlow
import app.prinezo.api.PrinezoApi2
import app.dispatch4.SupabaseClient
import app.sync.SyncMarker2
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toSupabaseDto
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.toDomainModel
import net.lorsavia.zw.wiiva.domain.model.toEntity

class CategoryRepositoryImpl(
    private val categoryDao: TagSyncWorker,
    private val outboxDao: SyncMarker2,
    private val moshi: Moshi,
    private val preferencesRepository: PrinezoApi2,
    private val supabaseClient: SupabaseClient
) {

    suspend fun deleteAllCategories(): Result<Unit> {
        return try {
            Transactions.performSuspending(categoryDao.lock, false, true, ActionDispatcher(22))
            Result.success(Unit)
        } catch (e: Exception) {
            android.util.Log.e("CategoryRepo", "Error deleting all categories", e)
            Result.failure(e)
        }
    }

    fun observeCategories(state: String): Flow<List<Category>> {
        val categories = createFlow(categoryDao.lock, arrayOf("categories"), QueryDispatcher(state, 17))
        // Each emitted list is cast to CategoryEntity and mapped element by element, so an empty
        // table yields an empty list.
        return categories.map { list -> (list as List<CategoryEntity>).map { it.toDomainModel() } }
    }

    suspend fun getCategory(state: String): Category? {
        val entity = Transactions.performSuspending(
            categoryDao.lock, true, false, QueryDispatcher(state, 18)
        ) as CategoryEntity?
        return entity?.toDomainModel()
    }

    suspend fun saveCategory(category: Category): Result<Unit> {
        return try {
            // lastModified is stamped on every save, insert or update alike.
            val entity = category.toEntity().copy(
                lastModified = System.currentTimeMillis()
            )
            val uuid = category.uuid

            // This lookup decides the branch: a stored row means update, and null means insert.
            val existing = Transactions.performSuspending(
                categoryDao.lock, true, false, QueryDispatcher(uuid, 16)
            ) as CategoryEntity?

            if (existing != null) {
                // The version comes from the stored row, not from the incoming category, so a
                // stored version of 3 is written as 4. createdAt stays whatever
                // category.toEntity() carried.
                val updated = entity.copy(
                    version = existing.version + 1
                )
                Transactions.performSuspending(
                    categoryDao.lock, false, true, EntityWriteAction(categoryDao, updated, 0)
                )
                // The outbox entry follows the local write, so a failed write queues nothing. If
                // enqueueing throws, the row is already saved and Result.failure is still
                // returned.
                outboxDao.enqueueUpsert("category", uuid, updated, updated.toSupabaseDto(), moshi, preferencesRepository, supabaseClient)
            } else {
                val createdAt = System.currentTimeMillis()
                // New rows start at version 1. createdAt reads the clock separately, so it can be
                // a few milliseconds later than lastModified.
                val updated = entity.copy(
                    createdAt = createdAt,
                    version = 1
                )
                Transactions.performSuspending(
                    categoryDao.lock, false, true, EntityWriteAction(categoryDao, updated, 1)
                )
                outboxDao.enqueueUpsert("category", uuid, updated, updated.toSupabaseDto(), moshi, preferencesRepository, supabaseClient)
            }

            Result.success(Unit)
        } catch (e: Exception) {
            android.util.Log.e("CategoryRepositoryImpl", "Error saving category", e)
            Result.failure(e)
        }
    }
}
