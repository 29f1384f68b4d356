/*
 * Turns one row of an item import into a parsed row: an item, an optional category name, a
 * favourite flag and a set of combo names. It also clears every item, category, favourite and
 * combo. parseRow wraps the caller's cell reader so that keys are lowered and blank cells read as
 * null, then hands over to parseItemRecord. That method tries several header aliases for each
 * field and reads price and tax through parseAmount.
 */
package app.fiscal4

import app.repository.CategoryRepositoryImpl
import app.repository.ItemRepositoryImpl
import app.prinezo.api.PrinezoApi2
import java.math.BigDecimal
import java.util.Locale
import java.util.UUID
import net.lorsavia.zw.wiiva.domain.model.Item

class ItemImporter(
    val itemRepository: ItemRepositoryImpl,
    val categoryRepository: CategoryRepositoryImpl,
    val preferencesRepository: PrinezoApi2
) {
    companion object {
        @JvmStatic
        fun parseAmount(s: String): BigDecimal? {
            return try {
                BigDecimal(
                    s.replace(",", "")
                        .replace("$", "")
                        .trim()
                )
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun parseItemRecord(
            importer: ItemImporter,
            getVal: (String) -> String?,
            headersMap: LinkedHashMap<String, String>
        ): ParsedRow {
            // Aliases are tried in order and the first non-null value wins; when no alias has a
            // name, the whole row is refused by throwing.
            val name = getVal("name")
                ?: getVal("receiptLineName")
                ?: getVal("item name")
                ?: getVal("item_name")
                ?: throw IllegalArgumentException("Name is required")

            val priceStr = getVal("price")
                ?: getVal("defaultPrice")
                ?: getVal("cost")
                ?: getVal("sale price")

            // An unreadable price becomes null, the same as a missing one.
            val price = if (priceStr != null) parseAmount(priceStr) else null

            val sku = getVal("sku")
            val barcode = getVal("barcode")
            val desc = getVal("description")

            val taxStr = getVal("tax")
                ?: getVal("taxPercent")
                ?: getVal("tax_percent")
                ?: getVal("vat")

            // A missing or unreadable tax leaves the rate at zero percent.
            var tax: BigDecimal = BigDecimal.ZERO
            if (taxStr != null) {
                tax = parseAmount(taxStr) ?: BigDecimal.ZERO
            }

            // Without a uuid or id a random UUID is used, so importing such a row twice creates
            // two distinct items.
            val importedId =
                getVal("uuid")
                    ?: getVal("id")
                    ?: UUID.randomUUID().toString()

            var categoryName =
                getVal("category")
                    ?: getVal("category_name")
                    ?: getVal("categoryName")

            val isFavouriteStr = getVal("is_favourite")
                ?:
                getVal("favourite")
                    ?: getVal("is_favorite")
                    ?: getVal("favorite")

            // Only true, yes or 1 mark a favourite, after trimming and in any case; any other
            // value, or none, gives false.
            val isFavourite = isFavouriteStr
                ?.let {
                    listOf("true", "yes", "1").contains(
                        it.trim()
                            .lowercase()
                    )
                } ?: false

            // Header values whose column holds a truthy value in this row
            val comboItems =
                headersMap.entries
                    .filter { entry ->
                        listOf("true", "yes", "1").contains(
                            getVal(entry.key)?.let { it.trim().lowercase() }
                        )
                    }
                    .map { it.value }
                    .toSet()

            val item =
                Item(
                    uuid = importedId,
                    createdAt = System.currentTimeMillis(),
                    defaultPrice = price,
                    receiptLineName = name,
                    sku = sku,
                    barcode = barcode,
                    description = desc,
                    taxPercent = tax,
                    // A tax column that reads 0 marks the item zero-rated; a missing one leaves it uncoded.
                    taxCode = if (taxStr != null && parseAmount(taxStr)?.signum() == 0) "ZER" else null,
                    updatedAt = System.currentTimeMillis()
                )

            // A blank category name becomes null, so the row carries no category.
            val catName = if (categoryName.isNullOrEmpty() ||
                categoryName.isBlank()
            ) null else categoryName
            return ParsedRow(item, catName, isFavourite, comboItems)
        }
    }

    /**
     * Parses one row; [comboColumns] maps each combo column's header to its combo's name. Headers
     * are held in lower case, so each alias is looked up in lower case; a blank cell counts as
     * absent, so a row with a blank name is refused and a blank id gets a new one.
     */
    fun parseRow(getVal: (String) -> String?, comboColumns: Map<String, String>): ParsedRow =
        parseItemRecord(this, { key -> getVal(key.lowercase(Locale.ROOT))?.takeIf { it.isNotBlank() } }, LinkedHashMap(comboColumns))

    /** Deletes every item and category, and empties the favourites and the combos. */
    suspend fun resetAll(): Result<Unit> {
        // Steps run in this order and stop at the first exception, which is returned as a failed
        // Result; the steps already done are not undone.
        return try {
            // getOrThrow turns a failed repository Result into an exception, so the later steps
            // are skipped.
            itemRepository.deleteAllItems().getOrThrow()
            categoryRepository.deleteAllCategories().getOrThrow()
            preferencesRepository.clearFavouriteItems()
            preferencesRepository.saveCombos(emptyList())
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
