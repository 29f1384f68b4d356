/*
 * Groups the sales and purchase VAT entries, each list kept beside its own totals.
 */
package net.lorsavia.zw.wiiva.domain.model

data class VATReturnData(
    val salesReceipts: List<VATReturnEntry>,
    val purchaseReceipts: List<VATReturnEntry>,
    val salesTotals: VATReturnTotals,
    val purchaseTotals: VATReturnTotals
)
