package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data Transfer Object representing fiscal day counter data.
 */
@JsonClass(generateAdapter = true)
data class FiscalDayCounterRequestDto(
    @Json(name = "fiscalCounterType")
    val fiscalCounterType: String,

    @Json(name = "fiscalCounterCurrency")
    val fiscalCounterCurrency: String,

    @Json(name = "fiscalCounterTaxPercent")
    val fiscalCounterTaxPercent: Double? = null,

    @Json(name = "fiscalCounterTaxID")
    val fiscalCounterTaxId: Int? = null,

    @Json(name = "fiscalCounterMoneyType")
    val fiscalCounterMoneyType: String? = null,

    @Json(name = "fiscalCounterValue")
    val fiscalCounterValue: Double
)
