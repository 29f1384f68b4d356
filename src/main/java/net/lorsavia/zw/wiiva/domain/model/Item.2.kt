package net.lorsavia.zw.wiiva.domain.model

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import app.db.entity.ItemEntity
import app.db.entity.PriceEntry
import java.math.BigDecimal

/**
 * Domain-layer model for an item.
 *
 * [prices] holds the item's price entries.
 */
data class Item(
    val uuid: String,
    val variantId: String,
    val itemId: String,
    val organisationId: String,
    val receiptLineType: String?,
    val receiptLineHSCode: String?,
    val receiptLineName: String?,
    val receiptLinePrice: BigDecimal,
    val taxCode: String,
    val taxPercent: BigDecimal?,
    val taxId: Int?,
    val handle: String,
    val description: String?,
    val referenceId: String,
    val categoryId: String?,
    val trackStock: Boolean,
    val soldByWeight: Boolean,
    val isComposite: Boolean,
    val useProduction: Boolean,
    val componentsJson: String?,
    val primarySupplierId: String?,
    val taxIdsJson: String?,
    val modifiersIdsJson: String?,
    val form: String?,
    val color: String?,
    val imageUrl: String?,
    val option1Name: String?,
    val option2Name: String?,
    val option3Name: String?,
    val option1Value: String?,
    val option2Value: String?,
    val option3Value: String?,
    val sku: String?,
    val referenceVariantId: String?,
    val barcode: String?,
    val cost: BigDecimal?,
    val purchaseCost: BigDecimal?,
    val defaultPricingType: String?,
    val defaultPrice: BigDecimal?,
    val prices: List<PriceEntry>,
    val pricingMode: String?,
    val storesJson: String?,
    val createdAt: Long?,
    val updatedAt: Long?,
    val deletedAt: Long?,
    val cursor: Long?,
    val version: Int,
    val lastModified: Long,
)

/**
 * Takes the first entry in list order that has a sale amount, whatever its currency, type or
 * effective dates. Returns null when no entry has one.
 */
fun Item.getAnyPrice(): Pair<String, BigDecimal>? =
    prices.find { it.saleAmount != null }?.let { it.currency to (it.saleAmount ?: BigDecimal.ZERO) }

/** Sale amount of the newest price entry of [currency] and [type] that is in effect at [atMillis]. */
fun Item.priceFor(currency: String, type: String = "RETAIL", atMillis: Long = System.currentTimeMillis()): BigDecimal? =
    prices
        .asSequence()
        .filter { it.currency.equals(currency, ignoreCase = true) && it.type.equals(type, ignoreCase = true) }
        .filter { pe ->
            val from = pe.effectiveFrom
            // effectiveFrom is inclusive and effectiveTo exclusive, so back-to-back entries never
            // overlap. At 1000, an entry running 500–1000 is out and one starting at 1000 is in.
            val to = pe.effectiveTo
            (from == null || atMillis >= from) && (to == null || atMillis < to)
        }
        .sortedByDescending { it.effectiveFrom ?: Long.MIN_VALUE }
        .map { it.saleAmount }
        .firstOrNull()

/**
 * Parse a color string like "#FF5733" to a Compose [Color].
 * Returns [fallback] if the string is null or parsing fails.
 */
fun String?.toComposeColor(fallback: Color): Color {
    // A null string takes the fallback before parseColor is called.
    if (this == null) return fallback
    return try {
        // Throws IllegalArgumentException for strings it cannot parse, such as a missing '#' or a
        // wrong digit count. The catch below maps these to the fallback.
        val color = AndroidColor.parseColor(this)
        // The parsed Int is packed ARGB, so "#FF5733" becomes fully opaque; an eight-digit
        // "#80FF5733" keeps its alpha.
        Color(color)
    } catch (e: IllegalArgumentException) {
        fallback
    }
}

/**
 * Copies every field one for one with no defaults or conversion. A field added to Item or
 * ItemEntity has to be added here and in toEntity, or it is lost on a round trip.
 */
fun ItemEntity.toDomainModel(): Item = Item(
    uuid = uuid,
    variantId = variantId,
    itemId = itemId,
    organisationId = organisationId,
    receiptLineType = receiptLineType,
    receiptLineHSCode = receiptLineHSCode,
    receiptLineName = receiptLineName,
    receiptLinePrice = receiptLinePrice,
    taxCode = taxCode,
    taxPercent = taxPercent,
    taxId = taxId,
    handle = handle,
    description = description,
    referenceId = referenceId,
    categoryId = categoryId,
    trackStock = trackStock,
    soldByWeight = soldByWeight,
    isComposite = isComposite,
    useProduction = useProduction,
    componentsJson = componentsJson,
    primarySupplierId = primarySupplierId,
    taxIdsJson = taxIdsJson,
    modifiersIdsJson = modifiersIdsJson,
    form = form,
    color = color,
    imageUrl = imageUrl,
    option1Name = option1Name,
    option2Name = option2Name,
    option3Name = option3Name,
    option1Value = option1Value,
    option2Value = option2Value,
    option3Value = option3Value,
    sku = sku,
    referenceVariantId = referenceVariantId,
    barcode = barcode,
    cost = cost,
    purchaseCost = purchaseCost,
    defaultPricingType = defaultPricingType,
    defaultPrice = defaultPrice,
    prices = prices,
    pricingMode = pricingMode,
    storesJson = storesJson,
    createdAt = createdAt,
    updatedAt = updatedAt,
    deletedAt = deletedAt,
    cursor = cursor,
    version = version,
    lastModified = lastModified,
)

fun Item.toEntity(): ItemEntity = ItemEntity(
    uuid = uuid,
    variantId = variantId,
    itemId = itemId,
    organisationId = organisationId,
    receiptLineType = receiptLineType,
    receiptLineHSCode = receiptLineHSCode,
    receiptLineName = receiptLineName,
    receiptLinePrice = receiptLinePrice,
    taxCode = taxCode,
    taxPercent = taxPercent,
    taxId = taxId,
    handle = handle,
    description = description,
    referenceId = referenceId,
    categoryId = categoryId,
    trackStock = trackStock,
    soldByWeight = soldByWeight,
    isComposite = isComposite,
    useProduction = useProduction,
    componentsJson = componentsJson,
    primarySupplierId = primarySupplierId,
    taxIdsJson = taxIdsJson,
    modifiersIdsJson = modifiersIdsJson,
    form = form,
    color = color,
    imageUrl = imageUrl,
    option1Name = option1Name,
    option2Name = option2Name,
    option3Name = option3Name,
    option1Value = option1Value,
    option2Value = option2Value,
    option3Value = option3Value,
    sku = sku,
    referenceVariantId = referenceVariantId,
    barcode = barcode,
    cost = cost,
    purchaseCost = purchaseCost,
    defaultPricingType = defaultPricingType,
    defaultPrice = defaultPrice,
    prices = prices,
    pricingMode = pricingMode,
    storesJson = storesJson,
    createdAt = createdAt,
    updatedAt = updatedAt,
    deletedAt = deletedAt,
    cursor = cursor,
    version = version,
    lastModified = lastModified,
)
