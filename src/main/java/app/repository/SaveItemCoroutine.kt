/*
 * Saves an item, optionally storing a new image for it first, as an extension on
 * ItemRepositoryImpl. The entity is stamped with the store id, the device uuid and fresh
 * timestamps, then the stored row looked up by uuid picks the branch. Updates take the next
 * "items" cursor and bump the version, while inserts start at version 1. Both branches pass the
 * final entity to enqueueItem, and any exception is logged and returned as Result.failure.
 */
package app.repository

import android.net.Uri
import android.util.Log
import app.orders.store.ConnectionWriteAction
import app.orders.store.getItemByUuid
import app.orders.store.updateItem
import app.printsync.Transactions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.toEntity

suspend fun ItemRepositoryImpl.saveItemWithImage(item: Item, imageUri: Uri?): Result<Unit> {
    return try {
        var imageUrl = item.imageUrl

        if (imageUri != null) {
            item.imageUrl?.let { deleteImageFile(it) }

            val uuid = item.uuid
            // Holds the URL from before the new save so it can be restored when saveImageFile
            // returns null.
            val localImageUrl = imageUrl
            imageUrl = withContext(Dispatchers.IO) {
                saveImageFile(imageUri, uuid)
            }

            if (imageUrl == null) {
                Log.w("ItemRepositoryImpl", "Failed to save image for item ${item.uuid}, keeping existing imageUrl")
                imageUrl = localImageUrl
            }
        }

        val storeId = preferencesRepository.getStoreId()
        val deviceId = preferencesRepository.getDeviceUuid()
        val result = item.copy(imageUrl = imageUrl)

        val entity = result.toEntity().copy(
            organisationId = storeId,
            deviceUuid = deviceId,
            updatedAt = System.currentTimeMillis(),
            // Stamped on every save, as customers and categories are: the cloud pull keeps the
            // copy of an equal version whose lastModified is newer.
            lastModified = System.currentTimeMillis()
        )

        val existing = itemDao.getItemByUuid(item.uuid)

        if (existing != null) {
            // The cursor is taken before the write, so each update consumes one value of the
            // "items" sequence even if the write then fails.
            val sequence = cursorSequenceService.incrementSequence("items")
            val updated = entity.copy(
                cursor = sequence,
                version = existing.version + 1
            )
            itemDao.updateItem(updated)
            enqueueItem(updated)
        } else {
            val entityWithId = entity.copy(
                createdAt = System.currentTimeMillis(),
                version = 1
            )
            // Inserted rows are written once without a cursor, then rewritten with one, so the
            // sequence advances only after the insert succeeds.
            Transactions.performSuspending(
                itemDao.lock, false, true, ConnectionWriteAction(itemDao, entityWithId, 1)
            )
            val sequence = cursorSequenceService.incrementSequence("items")
            val sequenced = entityWithId.copy(cursor = sequence)
            itemDao.updateItem(sequenced)
            enqueueItem(sequenced)
        }

        Result.Companion.success(Unit)
    } catch (e: Exception) {
        Log.e("ItemRepositoryImpl", "Error saving item", e)
        Result.Companion.failure(e)
    }
}
