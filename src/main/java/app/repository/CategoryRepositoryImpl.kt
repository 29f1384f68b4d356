package app.repository

import app.db.entity.CategoryEntity
import app.db.queries.QueryDispatcher
import app.dispatch4.ActionDispatcher
import app.orders.store.EntityWriteAction
import app.orders.store.TagSyncWorker
import app.printsync.Transactions
import app.printsync.createFlow
import kotlinx.coroutines.flow.Flow
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.toDomainModel
import net.lorsavia.zw.wiiva.domain.model.toEntity

class CategoryRepositoryImpl(
    private val categoryDao: TagSyncWorker
) {

    /**
     * Any exception from the bulk delete is logged and returned as Result.failure rather than
     * thrown to the caller.
     */
    suspend fun deleteAllCategories(): Result<Unit> {
        return try {
            Transactions.performSuspending(categoryDao.client, false, true, ActionDispatcher(22))
            Result.success(Unit)
        } catch (e: Exception) {
            android.util.Log.e("CategoryRepo", "Error deleting all categories", e)
            Result.failure(e)
        }
    }

    fun observeCategories(state: String): Flow<List<Category>> {
        // The flow is keyed on the "categories" table name.
        val categories = createFlow(categoryDao.client, arrayOf("categories"), QueryDispatcher(state, 17))
        return MappedFlow(categories, 0)
    }

    suspend fun getCategory(state: String): Category? {
        val entity = Transactions.performSuspending(
            categoryDao.client, true, false, QueryDispatcher(state, 18)
        ) as CategoryEntity?
        return entity?.toDomainModel()
    }

    suspend fun saveCategory(category: Category): Result<Unit> {
        return try {
            // updatedAt is stamped on every save, insert or update alike.
            val entity = category.toEntity().copy(
                updatedAt = System.currentTimeMillis()
            )
            val uuid = category.uuid

            // The stored row is read first so its version can be carried forward.
            val existing = Transactions.performSuspending(
                categoryDao.client, true, false, QueryDispatcher(uuid, 16)
            ) as CategoryEntity?

            if (existing != null) {
                // Updates take the stored version plus one, e.g. stored 4 becomes 5.
                val updated = entity.copy(
                    version = existing.version + 1
                )
                Transactions.performSuspending(
                    categoryDao.client, false, true, EntityWriteAction(categoryDao, updated, 0)
                )
            } else {
                // Only new rows get createdAt set here, and they start at version 1.
                val createdAt = System.currentTimeMillis()
                val updated = entity.copy(
                    createdAt = createdAt,
                    version = 1
                )
                Transactions.performSuspending(
                    categoryDao.client, false, true, EntityWriteAction(categoryDao, updated, 1)
                )
            }

            Result.success(Unit)
        } catch (e: Exception) {
            android.util.Log.e("CategoryRepositoryImpl", "Error saving category", e)
            Result.failure(e)
        }
    }
}
