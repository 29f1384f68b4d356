package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Cloud shape of a buyer override row.
 */
@JsonClass(generateAdapter = true)
data class BuyerOverrideDto(
    @Json(name = "id") val id: String,
    @Json(name = "buyer_tin") val buyerTIN: String,
    @Json(name = "organisation_id") val organisationId: String,
    @Json(name = "buyer_register_name") val buyerRegisterName: String?,
    @Json(name = "buyer_trade_name") val buyerTradeName: String?,
    @Json(name = "vat_number") val vatNumber: String?,
    @Json(name = "phone_no") val phoneNo: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "province") val province: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "house_no") val houseNo: String?,
    @Json(name = "district") val district: String?,
    @Json(name = "cursor") val cursor: Long?,
    @Json(name = "version") val version: Int,
    @Json(name = "last_modified") val lastModified: Long,
    @Json(name = "updated_by") val updatedBy: String?,
    @Json(name = "created_at") val createdAt: Long? = null,
    @Json(name = "updated_at") val updatedAt: Long? = null
)
