package app.printsync

import java.util.Date
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax

/**
 * The tax rates of a device that is not activated with the fiscal authority: VAT at 15%, zero
 * rated (0.0) and exempt (a null rate, so it stays apart from zero rated), valid from now.
 */
fun defaultTaxRates(): List<Tax> {
    val now = Date()
    return listOf(
        Tax(1, 15.0, "VAT 15%", now, null),
        Tax(2, 0.0, "Zero Rate", now, null),
        Tax(3, null, "Exempt", now, null),
    )
}
