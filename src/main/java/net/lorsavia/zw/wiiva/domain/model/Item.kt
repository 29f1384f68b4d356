package net.lorsavia.zw.wiiva.domain.model

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import app.db.entity.ItemEntity
import app.db.entity.PriceEntry
import java.math.BigDecimal

/**
 * Domain model of a sellable item or item variant.
 *
 * Taxes, modifiers and per-store data are kept as raw JSON strings
 * (taxIdsJson, modifiersIdsJson, storesJson).
 */
data class Item(
    val uuid: String,
    val variantId: String? = null,
    val itemId: String?    = null,
    val organisationId: String? = null,

    // ── Receipt line fields ───────────────────────────────────────────────────
    val receiptLineType: String?  = null,
    val receiptLineHSCode: String? = null,
    val receiptLineName: String,
    val receiptLinePrice: BigDecimal? = null,
    val taxCode: String?     = null,
    val taxPercent: BigDecimal = BigDecimal.ZERO,
    val taxId: Int?          = null,
    val handle: String?      = null,
    val description: String? = null,
    val referenceId: String? = null,
    val categoryId: String?  = null,
    val trackStock: Boolean  = false,
    val soldByWeight: Boolean = false,
    val isComposite: Boolean = false,
    val useProduction: Boolean = false,
    val componentsJson: String? = null,
    val primarySupplierId: String? = null,
    val taxIdsJson: String? = null,
    val modifiersIdsJson: String? = null,

    val form: String?        = null,
    val color: String?       = null,
    val imageUrl: String?    = null,

    // ── Variant options ───────────────────────────────────────────────────────
    val option1Name: String? = null,
    val option2Name: String? = null,
    val option3Name: String? = null,
    val option1Value: String? = null,
    val option2Value: String? = null,
    val option3Value: String? = null,
    val sku: String?         = null,
    val referenceVariantId: String? = null,
    val barcode: String?     = null,
    val cost: BigDecimal?    = null,
    val purchaseCost: BigDecimal? = null,

    // ── Pricing ───────────────────────────────────────────────────────────────
    val defaultPricingType: String? = null,
    val defaultPrice: BigDecimal?   = null,
    val prices: List<PriceEntry>    = emptyList(),
    val pricingMode: String         = "INHERIT",

    val storesJson: String?         = null,

    // ── Timestamps ────────────────────────────────────────────────────────────
    val createdAt: Long?             = null,
    val updatedAt: Long?             = null,
    val deletedAt: Long?             = null,
    val cursor: Long?                = null,

    val version: Int                 = 1,
    val lastModified: Long           = System.currentTimeMillis()
)

/**
 * The price that a sale converts when the item has none in its currency: the retail price in
 * effect (priceFor) of the first currency that has one, else the first entry in list order that
 * has a sale amount, whatever its type or dates. Returns null when no entry has one.
 */
fun Item.getAnyPrice(): Pair<String, BigDecimal>? =
    prices.firstNotNullOfOrNull { entry -> priceFor(entry.currency)?.let { entry.currency to it } }
        ?: prices.find { it.saleAmount != null }?.let { it.currency to (it.saleAmount ?: BigDecimal.ZERO) }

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

/** The sale amount of the price entry (the value that priceFor takes from an entry). */
val PriceEntry.priceOf: BigDecimal?
    get() = saleAmount

/** Whether the price entry is of [currency] and [type], both compared without regard to case (priceFor's filter). */
fun matchesCurrencyAndType(currency: String, type: String, entry: PriceEntry): Boolean =
    entry.currency.equals(currency, ignoreCase = true) && entry.type.equals(type, ignoreCase = true)

/** Whether the price entry is in effect at [atMillis] (priceFor's date filter). */
fun isEffectiveAt(atMillis: Long, entry: PriceEntry): Boolean =
    (entry.effectiveFrom == null || atMillis >= entry.effectiveFrom) && (entry.effectiveTo == null || atMillis < entry.effectiveTo)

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
