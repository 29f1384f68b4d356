package net.lorsavia.zw.wiiva.domain.model

/**
 * Enum defining all features available in the app.
 * Each feature is mapped to a product identifier.
 */
enum class Feature(
    val productId: String,
    val displayName: String,
    val description: String
) {
    /**
     * fromProductId matches on these exact strings, so renaming one makes the old ID resolve to
     * null.
     */
    SCAN_RECEIPTS(
        productId = "feature_scan_receipts",
        displayName = "Scan Receipts",
        description = "Scan QR codes from receipts"
    ),
    IMPORT_PDF_RECEIPT(
        productId = "feature_import_pdf_receipt",
        displayName = "Import PDF Receipts",
        description = "Import receipts from PDF files"
    ),
    GENERATE_VAT_RETURN(
        productId = "feature_generate_vat_return",
        displayName = "Generate VAT Return",
        description = "Generate VAT return reports"
    ),
    ADVANCED_PRICING(
        productId = "feature_advanced_pricing",
        displayName = "Advanced Pricing",
        description = "Multi-currency and tiered pricing"
    ),
    CUSTOMER_MANAGEMENT(
        productId = "feature_customer_management",
        displayName = "Customer Management",
        description = "Manage customer information"
    ),
    CUSTOMER_ACCOUNTS(
        productId = "feature_customer_accounts",
        displayName = "Customer Accounts",
        description = "Customer account balances and credit"
    ),
    POS(
        productId = "feature_pos",
        displayName = "POS",
        description = "Point of Sale system"
    ),
    BAR_POS(
        productId = "feature_bar_pos",
        displayName = "Bar POS",
        description = "Bar-specific POS features"
    ),
    RESTAURANT_POS(
        productId = "feature_restaurant_pos",
        displayName = "Restaurant POS",
        description = "Restaurant-specific POS features"
    ),
    INVENTORY(
        productId = "feature_inventory",
        displayName = "Inventory Management",
        description = "Track and manage inventory"
    ),
    ITEM_MANAGEMENT(
        productId = "feature_item_management",
        displayName = "Item Management",
        description = "Manage items and products"
    ),
    VALSALIA_INTEGRATION(
        productId = "feature_valsalia_integration",
        displayName = "Valsalia Integration",
        description = "Integrate with Valsalia"
    ),
    SALES_INTELLECT_INTEGRATION(
        productId = "feature_sales_intellect_integration",
        displayName = "Sales Intellect Integration",
        description = "Integrate with Sales Intellect"
    ),
    QUICKBOOKS(
        productId = "feature_quickbooks",
        displayName = "QuickBooks Integration",
        description = "Sync with QuickBooks"
    ),
    XERO(
        productId = "feature_xero",
        displayName = "Xero Integration",
        description = "Sync with Xero"
    ),
    AUTO_DAY_CLOSE(
        productId = "feature_auto_day_close",
        displayName = "Auto Day Close",
        description = "Automatically close fiscal days"
    ),
    CLOUD_BACKUP(
        productId = "feature_cloud_backup",
        displayName = "Cloud Backup",
        description = "Backup data to cloud"
    ),
    MULTI_USER(
        productId = "feature_multi_user",
        displayName = "Multi-User",
        description = "Support for multiple users"
    );

    /**
     * Companion properties are initialised after the enum entries, so values() and entry
     * references below already see every entry.
     */
    companion object {
        // Subscription product identifiers.
        const val INTEGRATION_SUBSCRIPTION_ID = "integration_subscription"
        const val PREMIUM_SUBSCRIPTION_ID = "premium_subscription"
        const val PRO_SUBSCRIPTION_ID = "pro_subscription"

        // Features included in bundles.
        val INTEGRATION_BUNDLE_FEATURES = setOf(VALSALIA_INTEGRATION, SALES_INTELLECT_INTEGRATION)
        /**
         * Both integration features are listed here too, so INTEGRATION_BUNDLE_FEATURES is a
         * subset of this set.
         */
        val PREMIUM_BUNDLE_FEATURES = setOf(
            SCAN_RECEIPTS,
            GENERATE_VAT_RETURN,
            IMPORT_PDF_RECEIPT,
            ITEM_MANAGEMENT,
            VALSALIA_INTEGRATION,
            SALES_INTELLECT_INTEGRATION,
            AUTO_DAY_CLOSE,
            CUSTOMER_MANAGEMENT
        )
        /**
         * This holds every entry, so a newly added feature is part of this bundle with no further
         * change.
         */
        val PRO_BUNDLE_FEATURES = values().toSet()

        // Integration provider IDs and the features they map to.
        val INTEGRATION_FEATURE_MAP = mapOf(
            "valsalia" to VALSALIA_INTEGRATION,
            "sales_intellect" to SALES_INTELLECT_INTEGRATION
        )

        /**
         * Get all feature product IDs.
         *
         * @return List of all feature product IDs
         */
        fun allProductIds(): List<String> {
            // The list follows declaration order, with one element per entry.
            return values().map { it.productId }
        }

        /**
         * Get feature by integration ID (e.g., "valsalia", "sales_intellect").
         *
         * @param integrationId The integration provider ID
         * @return The corresponding Feature enum, or null if not found
         */
        fun forIntegration(integrationId: String): Feature? {
            // This is an exact, case-sensitive key match. For example, "Valsalia" yields null.
            return INTEGRATION_FEATURE_MAP[integrationId]
        }

        /**
         * Find enum entry by product ID.
         *
         * @param productId The product ID
         * @return The corresponding Feature enum, or null if not found
         */
        fun fromProductId(productId: String): Feature? {
            // This is a linear scan over a fresh array and uses exact string equality. It returns
            // null when nothing matches, and the first declared entry if two share a productId.
            return values().find { it.productId == productId }
        }
    }
}
