/*
 * Builds a receipt's integration key with a different prefix for each source, so keys from
 * different sources never match.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

// ================== Integration Key Generator ==================

object IntegrationKeyGenerator {
    fun generateUniqueKey(
        integrationSource: ReceiptIntegrationSources,
        externalId: String?,
        invoiceNo: String,
        storeId: String? = null,
        uuid: String? = null
    ): String {
        return when (integrationSource) {
            ReceiptIntegrationSources.VALSALIA -> "LV:${invoiceNo}"
            // A null storeId becomes "default", so invoice "7" gives "SI:default:7".
            ReceiptIntegrationSources.SALESINTELLECT -> "SI:${storeId ?: "default"}:${invoiceNo}"
            // Uses uuid, else externalId, else invoiceNo.
            ReceiptIntegrationSources.FISCALAPP -> "FA:${uuid ?: externalId ?: invoiceNo}"
        }
    }
}
