package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data Transfer Object for a fiscal counter.
 *
 * @property fiscalCounterType Type of counter
 * @property fiscalCounterCurrency Currency code
 * @property fiscalCounterTaxPercent Tax rate, or null
 * @property fiscalCounterTaxID Tax identifier, or null
 * @property fiscalCounterMoneyType Payment method, or null
 * @property fiscalCounterValue Value of the counter
 */
@JsonClass(generateAdapter = true)
data class FiscalDayCounterDto(
    @Json(name = "fiscalCounterType")
    val fiscalCounterType: String,

    @Json(name = "fiscalCounterCurrency")
    val fiscalCounterCurrency: String,

    @Json(name = "fiscalCounterTaxPercent")
    val fiscalCounterTaxPercent: Double? = null,

    @Json(name = "fiscalCounterTaxID")
    val fiscalCounterTaxID: Int? = null,

    @Json(name = "fiscalCounterMoneyType")
    val fiscalCounterMoneyType: String? = null,

    @Json(name = "fiscalCounterValue")
    val fiscalCounterValue: Double
)
