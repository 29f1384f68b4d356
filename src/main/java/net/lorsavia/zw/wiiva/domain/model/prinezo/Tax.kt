package net.lorsavia.zw.wiiva.domain.model.prinezo

import java.util.Date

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
