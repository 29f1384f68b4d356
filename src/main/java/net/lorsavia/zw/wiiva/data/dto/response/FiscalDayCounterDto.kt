/*
 * Holds one fiscal day counter as read from JSON. Type, currency and value must be present, while
 * tax percent, tax ID and money type may be null or absent.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiscalDayCounterDto(
    @Json(name = "fiscalCounterType") val fiscalCounterType: String,
    @Json(name = "fiscalCounterCurrency") val fiscalCounterCurrency: String,
    @Json(name = "fiscalCounterTaxPercent") val fiscalCounterTaxPercent: Double?,
    @Json(name = "fiscalCounterTaxID") val fiscalCounterTaxId: Int?,
    @Json(name = "fiscalCounterMoneyType") val fiscalCounterMoneyType: String?,
    @Json(name = "fiscalCounterValue") val fiscalCounterValue: Double,
)
