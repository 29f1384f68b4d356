/*
 * Data holder pairing a required moneyTypeCode string with a required paymentAmount double, mapped
 * by Moshi.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PaymentDto(
    @param:Json(name = "moneyTypeCode")
    public val moneyTypeCode: String,
    @param:Json(name = "paymentAmount")
    public val paymentAmount: Double
)
