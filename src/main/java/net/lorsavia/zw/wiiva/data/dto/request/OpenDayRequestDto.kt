/*
 * Data holder with an optional fiscalDayNo and a required fiscalDayOpened string, mapped by Moshi
 * under those keys.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OpenDayRequestDto(
    @param:Json(name = "fiscalDayNo")
    public val fiscalDayNo: Int?,
    @param:Json(name = "fiscalDayOpened")
    public val fiscalDayOpened: String
)
