package net.lorsavia.zw.wiiva.domain.model.prinezo

import java.util.Date
import net.lorsavia.zw.wiiva.domain.model.Item

/**
 * taxPercent and validTill may be null; callers must handle both.
 */
data class Tax(
    val taxID: Int,
    val taxPercent: Double?,
    val taxName: String,
    val validFrom: Date,
    val validTill: Date?
)

/**
 * The tax id that a sale line of [item] takes: the item's own, else the rate of its zero-rated or
 * exempt tax code (ZER, EXE), else a tax of its positive percent (as the items import gives it), else
 * a 15% tax, else any positive rate, else the first tax (0 with none).
 */
fun List<Tax>.taxIdFor(item: Item): Int = item.taxId
    ?: firstOrNull { (item.taxCode == "ZER" && it.taxPercent == 0.0) || (item.taxCode == "EXE" && it.taxPercent == null) }?.taxID
    ?: firstOrNull { item.taxPercent.signum() > 0 && it.taxPercent == item.taxPercent.toDouble() }?.taxID
    ?: firstOrNull { it.taxPercent == 15.0 }?.taxID
    ?: firstOrNull { (it.taxPercent ?: 0.0) > 0.0 }?.taxID
    ?: firstOrNull()?.taxID ?: 0
