package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.CustomerEntity
import java.time.Instant
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CustomerDto

// ─────────────────────────────────────────────────────────────────────────────────────────────
// Customer ↔ CustomerDto
// ─────────────────────────────────────────────────────────────────────────────────────────────

/**
 * Converts a [CustomerEntity] to a [CustomerDto] for Supabase.
 *
 * Field mapping notes:
 *  - CustomerDto.address        ← CustomerEntity.address (primary), falls back to assembled
 *                                  structured fields (street, houseNo, city, province, district)
 *  - CustomerDto.taxNumber      ← CustomerEntity.taxNumber, then buyerTIN, then vatNumber
 *  - CustomerDto.phone          ← CustomerEntity.phone, then phoneNo
 *
 * Fields present in CustomerEntity but NOT in CustomerDto are not sent:
 *  buyerRegisterName, buyerTradeName, vatNumber, buyerTIN, phoneNo,
 *  province, city, street, houseNo, district.
 */
fun CustomerEntity.toSupabaseDto(): CustomerDto = CustomerDto(
    uuid           = uuid,
    name           = name,
    phone          = phone ?: phoneNo,
    email          = email,
    taxNumber      = taxNumber ?: buyerTIN ?: vatNumber,
    address        = address ?: buildAddressString(),
    notes          = notes,
    organisationId = organisationId,
    deviceUUID     = deviceUUID,
    cursor         = cursor,
    version        = version,
    lastModified   = lastModified,
    updatedBy      = updatedBy,
    createdAt      = Instant.ofEpochMilli(createdAt).toString(),
    updatedAt      = Instant.ofEpochMilli(updatedAt).toString()
)

/**
 * Builds a human-readable address string from CustomerEntity's structured location fields.
 * Only non-null parts are included.
 */
private fun CustomerEntity.buildAddressString(): String? {
    // Parts are joined in this fixed order and only nulls are dropped, so an empty string still
    // takes a slot. With only street "A" and city "B" set, the result is "A, B".
    val parts = listOfNotNull(street, houseNo, city, province, district)
    // If every part is null this returns null rather than "", so the DTO address stays null.
    return parts.ifEmpty { null }?.joinToString(", ")
}

/**
 * Converts a [CustomerDto] from Supabase to a [CustomerEntity].
 *
 * The name, phone and tax number also fill buyerRegisterName, phoneNo and buyerTIN, which the
 * customer screens read; other entity fields not present in [CustomerDto] keep their defaults.
 * Timestamps that are missing or cannot be parsed fall back to the current time.
 */
fun CustomerDto.toEntity(): CustomerEntity = CustomerEntity(
    uuid           = uuid,
    name           = name,
    buyerRegisterName = name,
    phone          = phone,
    phoneNo        = phone,
    email          = email,
    taxNumber      = taxNumber,
    buyerTIN       = taxNumber,
    address        = address,
    notes          = notes,
    organisationId = organisationId,
    deviceUUID     = deviceUUID,
    cursor         = cursor,
    version        = version,
    lastModified   = lastModified,
    updatedBy      = updatedBy,
    createdAt      = createdAt?.let {
        // Instant.parse accepts only an ISO-8601 instant in UTC form ending in "Z". A value with a
        // numeric offset or no zone will not parse.
        try {
            Instant.parse(it).toEpochMilli()
        } catch (e: Exception) {
            // A bad value is not reported. The row simply looks as if it were created now, and the
            // same happens when the field is null.
            System.currentTimeMillis()
        }
    } ?: System.currentTimeMillis(),
    updatedAt      = updatedAt?.let {
        // This reads the clock separately from createdAt. When both fall back, the two values can
        // differ by a few milliseconds.
        try {
            Instant.parse(it).toEpochMilli()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    } ?: System.currentTimeMillis()
)
