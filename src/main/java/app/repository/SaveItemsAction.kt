package app.repository

import android.util.Log
import app.db.entity.ItemEntity
import app.orders.store.findBySku
import app.orders.store.insertItems
import app.orders.store.updateAll
import app.sync.findReceipt
import app.sync.syncReceipt
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.toEntity

class SaveItemsAction(
	private val repository: ItemRepositoryImpl,
	private val items: List<Item>
) {

	/**
	 * Saves a list of items.
	 * Items found by UUID, or else by SKU, are merged into the stored row with a new
	 * receipt number and a bumped version.
	 * All other items are inserted as new rows (version 1) and then given a receipt number.
	 */
	suspend operator fun invoke(): Result<Unit> = try {
		val dao = repository.itemDao
		val logs = repository.preferencesRepository.loadLogs()
		val storeId = repository.preferencesRepository.logout()

		val locallyAddedItems = mutableListOf<ItemEntity>()
		val receiptUpdateFromUuidLinkedItems = mutableListOf<ItemEntity>()

		items.forEach { domainItem: Item ->
			val incomingEntityRaw = domainItem.toEntity()
			val incomingEntity = incomingEntityRaw.copy(organisationId = logs, deviceUuid = storeId, updatedAt = System.currentTimeMillis())

			// Look up by UUID first, then by SKU.
			val existing = dao.findReceipt(domainItem.uuid)
				?: domainItem.sku?.let {
					// When several rows share the SKU, only the first returned row is merged.
					dao.findBySku(it).firstOrNull()
				}

			if (existing != null) {
				// The receipt number is drawn per matched item inside the loop, so numbers follow
				// the input order.
				val newReceiptNo = repository.cursorSequenceService.incrementSequence("items")

				val mergedDefaultPrice = incomingEntity.defaultPrice ?: existing.defaultPrice
				val mergedSku = incomingEntity.sku ?: existing.sku
				val mergedBarcode = incomingEntity.barcode ?: existing.barcode
				val mergedDescription = incomingEntity.description ?: existing.description
				val mergedCategoryId = incomingEntity.categoryId ?: existing.categoryId
				val mergedTaxIdsJson = incomingEntity.taxIdsJson ?: existing.taxIdsJson
				val mergedModifiersIdsJson = incomingEntity.modifiersIdsJson ?: existing.modifiersIdsJson
				val mergedStoresJson = incomingEntity.storesJson ?: existing.storesJson
				val mergedComponentsJson = incomingEntity.componentsJson ?: existing.componentsJson
				val mergedImageUrl = incomingEntity.imageUrl ?: existing.imageUrl
				// Keep the stored tax percent when the incoming one is zero.
				val mergedTaxPercent = if (incomingEntity.taxPercent.compareTo(BigDecimal.ZERO) != 0) {
					incomingEntity.taxPercent
				} else {
					existing.taxPercent
				}
				// A file's Tax 0 comes as the code ZER and a positive Tax as its percent, which the stored code would override.
				val mergedTaxCode = incomingEntity.taxCode ?: existing.taxCode.takeIf { incomingEntity.taxPercent.signum() == 0 }
				// Take incoming prices only when present; otherwise keep the stored ones.
				val mergedPrices = if (incomingEntity.prices.isNotEmpty()) incomingEntity.prices else existing.prices

				// The name always comes from the incoming item. Other nullable fields fall back to
				// the stored value, and version 3 becomes 4.
				receiptUpdateFromUuidLinkedItems += existing.copy(
					receiptLineName = incomingEntity.receiptLineName,
					taxPercent = mergedTaxPercent,
					// The percent of 0 is kept as stored; the sale takes the item's tax id before its code,
					// so a changed code drops it, as the item form does.
					taxCode = mergedTaxCode,
					taxId = if (mergedTaxCode != existing.taxCode) null else existing.taxId,
					defaultPrice = mergedDefaultPrice,
					sku = mergedSku,
					barcode = mergedBarcode,
					description = mergedDescription,
					categoryId = mergedCategoryId,
					taxIdsJson = mergedTaxIdsJson,
					modifiersIdsJson = mergedModifiersIdsJson,
					storesJson = mergedStoresJson,
					componentsJson = mergedComponentsJson,
					imageUrl = mergedImageUrl,
					cursor = newReceiptNo,
					prices = mergedPrices,
					version = existing.version + 1,
					updatedAt = System.currentTimeMillis(),
					// Stamped as the item form's save stamps it (the cloud pull's tie-break).
					lastModified = System.currentTimeMillis()
				)
			} else {
				val now = System.currentTimeMillis()
				locallyAddedItems += incomingEntity.copy(
					version = 1,
					createdAt = now
				)
			}
		}

		// Skips the batch call when nothing new was found.
		if (locallyAddedItems.isNotEmpty()) {
			dao.insertItems(locallyAddedItems)
		}
		// New rows get their receipt number only after the insert. Each row draws its own number
		// and is enqueued with that number.
		for (locallyAddedItem in locallyAddedItems) {
			val nextReceiptNo = repository.cursorSequenceService.incrementSequence("items")
			val finalUpdated = locallyAddedItem.copy(
				cursor = nextReceiptNo
			)
			dao.syncReceipt(finalUpdated)
			repository.enqueueItem(finalUpdated)
		}
		if (receiptUpdateFromUuidLinkedItems.isNotEmpty()) {
			dao.updateAll(receiptUpdateFromUuidLinkedItems)
		}
		// Updated rows are enqueued only after the batch update has been written.
		for (updated in receiptUpdateFromUuidLinkedItems) {
			repository.enqueueItem(updated)
		}

		Result.success(Unit)
	} catch (e: Exception) {
		Log.e("ItemRepositoryImpl", "Error saving items", e)
		Result.failure(e)
	}
}
