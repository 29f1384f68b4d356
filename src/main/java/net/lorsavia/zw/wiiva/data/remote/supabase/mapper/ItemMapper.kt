package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.ItemEntity
import app.db.entity.PriceEntry
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ItemDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.PriceEntryDto
import util.toPercentDecimal
import util.toPriceDecimal

// ─── Helpers ──────────────────────────────────────────────────────────────────

fun PriceEntry.toDto(): PriceEntryDto = PriceEntryDto(
    currency      = currency,
    type          = type,
    saleAmount    = saleAmount?.toDouble(),
    costAmount    = costAmount?.toDouble(),
    effectiveFrom = effectiveFrom,
    effectiveTo   = effectiveTo
)

/**
 * This reverses toDto and is applied by ItemDto.toEntity to every element of prices. Only the two
 * amounts are converted; currency, type and the effective dates are copied as they are. The safe
 * call keeps a missing amount null instead of turning it into zero. For example, an entry with
 * saleAmount 12.5 and costAmount null yields saleAmount 12.5.toPriceDecimal() and costAmount null.
 * A round trip through toDto and back passes each amount through a Double and then toPriceDecimal.
 */
fun PriceEntryDto.toEntry(): PriceEntry = PriceEntry(
    currency      = currency,
    type          = type,
    saleAmount    = saleAmount?.toPriceDecimal(),
    costAmount    = costAmount?.toPriceDecimal(),
    effectiveFrom = effectiveFrom,
    effectiveTo   = effectiveTo
)

// ─── ItemDto → ItemEntity ─────────────────────────────────────────────────────

fun ItemDto.toEntity(): ItemEntity = ItemEntity(
    uuid                  = uuid,
    organisationId        = organisationId,
    deviceUuid            = deviceUuid,
    variantId             = variantId,
    itemId                = itemId,
    receiptLineType       = receiptLineType,
    receiptLineHSCode     = receiptLineHSCode,
    receiptLineName       = receiptLineName,
    receiptLinePrice      = receiptLinePrice?.toPriceDecimal(),
    taxCode               = taxCode,
    taxPercent            = taxPercent.toPercentDecimal(),
    taxId                 = taxId,
    handle                = handle,
    description           = description,
    referenceId           = referenceId,
    categoryId            = categoryId,
    trackStock            = trackStock,
    soldByWeight          = soldByWeight,
    isComposite           = isComposite,
    useProduction         = useProduction,
    componentsJson        = componentsJson,
    primarySupplierId     = primarySupplierId,
    taxIdsJson            = taxIdsJson,
    modifiersIdsJson      = modifiersIdsJson,
    form                  = form,
    color                 = color,
    imageUrl              = imageUrl,
    option1Name           = option1Name,
    option2Name           = option2Name,
    option3Name           = option3Name,
    option1Value          = option1Value,
    option2Value          = option2Value,
    option3Value          = option3Value,
    sku                   = sku,
    referenceVariantId    = referenceVariantId,
    barcode               = barcode,
    cost                  = cost?.toPriceDecimal(),
    purchaseCost          = purchaseCost?.toPriceDecimal(),
    defaultPricingType    = defaultPricingType,
    defaultPrice          = defaultPrice?.toPriceDecimal(),
    prices                = prices.map { it.toEntry() },
    storesJson            = storesJson,
    deletedAt             = deletedAt,
    cursor                = cursor,
    version               = version,
    lastModified          = lastModified,
    updatedBy             = updatedBy
)

// ─── ItemEntity → ItemDto ─────────────────────────────────────────────────────

fun ItemEntity.toSupabaseDto(): ItemDto = ItemDto(
    uuid                  = uuid,
    organisationId        = organisationId,
    deviceUuid            = deviceUuid,
    variantId             = variantId,
    itemId                = itemId,
    receiptLineType       = receiptLineType,
    receiptLineHSCode     = receiptLineHSCode,
    receiptLineName       = receiptLineName,
    receiptLinePrice      = receiptLinePrice?.toDouble(),
    taxCode               = taxCode,
    taxPercent            = taxPercent.toDouble(),
    taxId                 = taxId,
    handle                = handle,
    description           = description,
    referenceId           = referenceId,
    categoryId            = categoryId,
    trackStock            = trackStock,
    soldByWeight          = soldByWeight,
    isComposite           = isComposite,
    useProduction         = useProduction,
    componentsJson        = componentsJson,
    primarySupplierId     = primarySupplierId,
    taxIdsJson            = taxIdsJson,
    modifiersIdsJson      = modifiersIdsJson,
    form                  = form,
    color                 = color,
    imageUrl              = imageUrl,
    option1Name           = option1Name,
    option2Name           = option2Name,
    option3Name           = option3Name,
    option1Value          = option1Value,
    option2Value          = option2Value,
    option3Value          = option3Value,
    sku                   = sku,
    referenceVariantId    = referenceVariantId,
    barcode               = barcode,
    cost                  = cost?.toDouble(),
    purchaseCost          = purchaseCost?.toDouble(),
    defaultPricingType    = defaultPricingType,
    defaultPrice          = defaultPrice?.toDouble(),
    prices                = prices.map { it.toDto() },
    storesJson            = storesJson,
    deletedAt             = deletedAt,
    cursor                = cursor,
    version               = version,
    lastModified          = lastModified,
    updatedBy             = updatedBy,
)
