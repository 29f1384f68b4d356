package app.repository

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Log
import app.balance.SequenceIncrementer
import app.db.entity.ItemEntity
import app.orders.store.ReceiptRemoteSource
import app.sync.ItemSyncRepository
import app.sync.OutboxEntity
import app.sync.OutboxOperation
import app.sync.SyncMarker2
import app.prinezo.api.PrinezoApi2
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toSupabaseDto
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.toDomainModel
import java.io.File
import java.io.FileOutputStream
import app.orders.store.getItemsByQuery
import app.orders.store.findBySku
import app.orders.store.insertItems
import app.orders.store.observeItems
import app.orders.store.deleteAllItems
import app.sync.findReceipt
import net.lorsavia.zw.wiiva.domain.model.toEntity

class ItemRepositoryImpl(
    internal val itemDao: ReceiptRemoteSource,
    private val outboxDao: SyncMarker2,
    private val itemSyncRepository: ItemSyncRepository,
    internal val cursorSequenceService: SequenceIncrementer,
    internal val preferencesRepository: PrinezoApi2,
    private val supabaseClient: SupabaseClient,
    private val context: Context
){
    /**
     * The same folder is the base for relative content-URI paths when images are deleted.
     */
    private val imagesDirectory = File(context.filesDir, "images/items")
    
    init {
        // Ensure images directory exists
        imagesDirectory.mkdirs()
    }

    suspend fun pullItems(): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("ItemRepositoryImpl", "Error pulling items", e)
            Result.failure(e)
        }
    }

    /**
     * Domain mapping runs again on every emission of the DAO flow. An item deleted in the
     * organisation (deletedAt, as the cloud pull stores it) is left out, as the search queries do.
     */
    fun observeItems(): Flow<List<Item>> {
        return itemDao.observeItems()
            .map { entities -> entities.filter { it.deletedAt == null }.map { it.toDomainModel() } }
    }

    /**
     * Add item to outbox for sync
     */
    internal suspend fun enqueueItem(item: ItemEntity) {
        try {
            val deviceId = preferencesRepository.getDeviceUuid()
            // With no signed-in user, createdBy is null and the entry is still queued.
            val summary = supabaseClient.auth
                .currentUserOrNull()
            val createdBy = summary?.id

            val dto = item.toSupabaseDto()
            val payload = itemSyncRepository.toJson(dto)

            val outboxEntity = OutboxEntity(
                entityUuid = item.uuid,
                entityType = "item",
                operation = OutboxOperation.UPSERT,
                payload = payload,
                baseVersion = item.version,
                baseLastModified = item.lastModified,
                updatedBy = createdBy,
                deviceUUID = deviceId,
                createdAt = System.currentTimeMillis()
            )

            // Deduplicate: Check if item already exists in outbox
            val existing = outboxDao.updateUuidField(item.uuid, "item")

            // One outbox row per item uuid: a later edit replaces the pending payload under the
            // same row id, so sync sends only the latest state.
            if (existing != null) {
                // Update existing entry
                outboxDao.update(outboxEntity.copy(id = existing.id))
            } else {
                // Insert new entry
                outboxDao.insert(outboxEntity)
            }

            Log.d("ItemRepositoryImpl", "Added item ${item.uuid} to outbox")
        } catch (e: Exception) {
            // Failures are logged and swallowed, so callers can't tell whether the item was
            // actually queued.
            Log.e("ItemRepositoryImpl", "Failed to add item to outbox: ${item.uuid}", e)
        }
    }

    suspend fun insertItems(items: ArrayList<Item>): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Empty input returns success without calling the DAO.
            if (items.isEmpty()) {
                return@withContext Result.success(Unit)
            }
            
            itemDao.insertItems(items.map { it.toEntity() })
            
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("ItemRepositoryImpl", "Error inserting items", e)
            Result.failure(e)
        }
    }

    suspend fun getItemById(itemId: String): Item? {
        return itemDao.findReceipt(itemId)?.toDomainModel()
    }

    suspend fun getItemsByQuery(query: String): List<Item> {
        return itemDao.getItemsByQuery(query).map { it.toDomainModel() }
    }

    /**
     * Upload an item image to local storage
     * Handles both file:// and content:// URIs
     */
    suspend fun uploadItemImage(item: Item, imageUri: Uri): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val parsedUri = imageUri

            // Generate filename from item name
            val timestamp = System.currentTimeMillis()
            // Every character other than an ASCII letter or digit becomes an underscore, e.g.
            // "Café Mix" gives "Caf__Mix"; the millisecond timestamp keeps repeat uploads for the
            // same item from sharing a name.
            val sanitizedName = item.receiptLineName.replace(Regex("[^a-zA-Z0-9]"), "_")
            val filename = "${sanitizedName}_${timestamp}.jpg"
            val destinationFile = File(imagesDirectory, filename)

            // Copy the image file/stream to destination
            // Handle FileProvider URIs (content://) which require ContentResolver
            if (parsedUri.scheme == ContentResolver.SCHEME_CONTENT && 
                parsedUri.authority == "${context.packageName}.fileprovider") {
                // This is a FileProvider URI that we created - extract the actual file path
                val pathSegments = parsedUri.pathSegments
                // Only paths shaped like files/<dir>/<name> are resolved straight against
                // filesDir; shorter paths or other roots go through ContentResolver instead.
                if (pathSegments.size >= 3 && pathSegments[0] == "files") {
                    // Segments are: [files, dir_name, ...filename_segments]
                    val filenameParts = pathSegments.subList(1, pathSegments.size)
                    // Dropping the leading "files" segment maps e.g. files/images/a.jpg to
                    // filesDir/images/a.jpg.
                    val relativeFilePath = filenameParts.joinToString(File.separator)
                    val actualFile = File(context.filesDir, relativeFilePath)
                    if (actualFile.exists() && actualFile.isFile) {
                        // overwrite = true lets the copy replace an existing destination instead
                        // of throwing.
                        actualFile.copyTo(destinationFile, overwrite = true)
                    } else {
                        return@withContext Result.failure(Exception("Cannot access FileProvider file: ${actualFile.absolutePath}"))
                    }
                } else {
                    // Fallback: try using ContentResolver
                    val inputStream = runCatching { context.contentResolver.openInputStream(parsedUri) }.getOrElse { e ->
                        Log.e("ItemRepositoryImpl", "Exception opening input stream for $parsedUri", e)
                        // A throw from openInputStream is logged and folded into the null case
                        // handled below.
                        null
                    }
                    if (inputStream != null) {
                        inputStream.use { input ->
                            FileOutputStream(destinationFile).use { output ->
                                input.copyTo(output)
                            }
                        }
                    } else {
                        return@withContext Result.failure(Exception("Failed to open input stream: $parsedUri"))
                    }
                }
            } else if (parsedUri.scheme == "file") {
                // A file URI with no path fails here rather than copying anything.
                val sourceFile = File(parsedUri.path ?: return@withContext Result.failure(Exception("Invalid file path")))
                sourceFile.copyTo(destinationFile, overwrite = true)
            } else {
                // Handle other content URIs
                val inputStream = runCatching { context.contentResolver.openInputStream(parsedUri) }.getOrElse { e ->
                    Log.e("ItemRepositoryImpl", "Exception opening input stream for $parsedUri", e)
                    null
                }
                if (inputStream != null) {
                    inputStream.use { input ->
                        FileOutputStream(destinationFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                } else {
                    Log.e("ItemRepositoryImpl", "Failed to open input stream for $parsedUri")
                    return@withContext Result.failure(Exception("Failed to open input stream: $parsedUri"))
                }
            }
            
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("ItemRepositoryImpl", "Error uploading item image", e)
            Result.failure(e)
        }
    }

    /**
     * Delete an image file from local storage
     * Handles FileProvider and content URIs, file:// URIs and plain paths
     */
    internal fun deleteImageFile(imagePath: String) {
        // Blank input is skipped, and every exception below is only logged, so image cleanup never
        // throws to the caller.
        if (imagePath.isBlank()) return

        try {
            val uri = Uri.parse(imagePath)
            val fileToDelete = when {
                // Handle FileProvider URIs of this app
                uri.scheme == "content" && uri.authority == "${context.packageName}.fileprovider" -> {
                    // The path segments are: [files, relative path segments...]
                    val pathSegments = uri.pathSegments
                    if (pathSegments.size >= 3 && pathSegments[0] == "files") {
                        // Join segments after "files" and resolve them relative to filesDir
                        val relativePath = pathSegments.subList(1, pathSegments.size).joinToString(File.separator)
                        File(context.filesDir, relativePath)
                    } else {
                        // Fallback: resolve the URI path inside the images directory
                        val path = uri.path ?: return
                        // Content URIs not shaped like files/<dir>/... are treated as paths inside
                        // imagesDirectory.
                        File(imagesDirectory, path.removePrefix("/"))
                    }
                }
                // Handle file:// URIs
                uri.scheme == "file" -> {
                    val path = uri.path ?: return
                    File(path)
                }
                // Handle other content URIs
                uri.scheme == "content" -> {
                    val path = uri.path ?: return
                    File(imagesDirectory, path.removePrefix("/"))
                }
                // Handle plain paths
                else -> {
                    File(imagePath)
                }
            }

            // A missing file is ignored without a log; only a file that exists but can't be
            // removed gets a warning.
            if (fileToDelete.exists() && fileToDelete.delete()) {
                Log.d("ItemRepositoryImpl", "Deleted image file: ${fileToDelete.absolutePath}")
            } else if (fileToDelete.exists()) {
                Log.w("ItemRepositoryImpl", "Failed to delete image file: ${fileToDelete.absolutePath}")
            }
        } catch (e: Exception) {
            Log.e("ItemRepositoryImpl", "Error deleting image file: $imagePath", e)
            // Don't fail the operation if image deletion fails
        }
    }

    /** The item with this uuid, deleted or not, or null. */
    suspend fun getItemByUuid(uuid: String): Item? = getItemById(uuid)

    /** The items that are not deleted and whose SKU is exactly [sku], by name. */
    suspend fun getItemsBySku(sku: String): List<Item> =
        itemDao.findBySku(sku).map { it.toDomainModel() }.sortedBy { it.receiptLineName }

    /** Saves the imported items, merging each into the stored row of its uuid or SKU (SaveItemsAction). */
    suspend fun saveItems(items: List<Item>): Result<Unit> = SaveItemsAction(this, items)()

    /** Deletes every row of the items table. */
    suspend fun deleteAllItems(): Result<Unit> {
        return try {
            itemDao.deleteAllItems()
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("ItemRepositoryImpl", "Error deleting all items", e)
            Result.failure(e)
        }
    }

    /**
     * Copies the picture at [imageUri] into the images folder under a name made of the item's
     * uuid and the time, and returns the copy's file URI, or null when it can't be read. A web
     * picture (a looked-up product's) is kept by its URL.
     */
    internal fun saveImageFile(imageUri: Uri, uuid: String): String? {
        if (imageUri.scheme == "http" || imageUri.scheme == "https") return imageUri.toString()
        return try {
            val destinationFile = File(imagesDirectory, "${uuid}_${System.currentTimeMillis()}.jpg")
            val input = context.contentResolver.openInputStream(imageUri) ?: return null
            input.use { source ->
                FileOutputStream(destinationFile).use { source.copyTo(it) }
            }
            Uri.fromFile(destinationFile).toString()
        } catch (e: Exception) {
            Log.e("ItemRepositoryImpl", "Error saving image for item $uuid", e)
            null
        }
    }
}
