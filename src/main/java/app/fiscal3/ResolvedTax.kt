package app.fiscal3

import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode

/**
 * Result of resolving the appropriate tax for an HS Code against device config taxes.
 */
data class ResolvedTax(
    val taxId: Int,
    val taxCode: TaxCode,
    val taxPercent: Double?
)
