/*
 * Holds one customer record parsed from JSON, with property names matching the snake_case keys
 * directly so no renaming is needed.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time; every field is a non-null String, so a missing or
 * null key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class SalesIntellectCustomerDto(
    val id: String,
    val customer_code: String,
    val name: String,
    val email: String,
    val phone_number: String,
    val address: String,
    val city: String,
    val region: String,
    val postal_code: String,
    val country_code: String,
    val vat_number: String,
    val tin_number: String,
    val business_registration_number: String,
    val customer_id_type_code: String,
    val customer_id_type_name: String,
    val customer_id_number: String,
    val description: String
)
