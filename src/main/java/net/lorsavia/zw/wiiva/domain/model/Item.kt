package net.lorsavia.zw.wiiva.domain.model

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
