/*
 * Sources a receipt can come from; each one gets its own key prefix.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

enum class ReceiptIntegrationSources {
    VALSALIA,
    SALESINTELLECT,
    FISCALAPP
}
