/*
 * Holds a fixed list of two importable POS integrations. Each entry links display text and a
 * drawable to an app package name, its store page and a Feature.
 */
package net.lorsavia.zw.wiiva.domain.model

import net.lorsavia.zw.wiiva.staging.R

/**
 * Every entry starts as NOT_INSTALLED. The IntegrationSetup fields are vals, so a different status
 * can only come from a copy.
 */
object IntegrationCatalog {
    
    /**
     * Both descriptions tell users that refunds are not imported and that they should credit the
     * invoice in the history section instead.
     */
    val AVAILABLE_INTEGRATIONS = listOf(
        IntegrationSetup(
            id = "sales_intellect",
            name = "Sales Intellect",
            description = "Import sales receipts from Sales Intellect POS system. Note: Refunds are not imported - credit the invoice in the history section.",
            icon = R.drawable.salesintellect_front_image,
            packageName = "com.salesintellect.pos",
            playStoreUrl = "https://play.google.com/store/apps/details?id=com.salesintellect.pos",
            status = IntegrationStatus.NOT_INSTALLED,
            feature = Feature.SALES_INTELLECT_INTEGRATION
        ),
        IntegrationSetup(
            id = "valsalia",
            name = "Valsalia POS",
            description = "Import sales receipts from Valsalia POS. Note: Refunds are not imported - credit the invoice in the history section.",
            icon = R.drawable.valsalia_logo,
            packageName = "com.valsalia.sale",
            playStoreUrl = "https://play.google.com/store/apps/details?id=com.valsalia.sale",
            status = IntegrationStatus.NOT_INSTALLED,
            feature = Feature.VALSALIA_INTEGRATION
        )
    )
}
