/*
 * Copies buyer override rows field by field between the Supabase DTO and the local entity. Neither
 * direction parses, defaults or changes the type of any value, so every value, including null,
 * arrives exactly as it was sent.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.BuyerOverrideEntity
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BuyerOverrideDto

/**
 * The row keeps the DTO's own id as it is. No local id is set here, unlike the cashier and
 * credential mappers.
 */
fun BuyerOverrideDto.toEntity(): BuyerOverrideEntity {
    return BuyerOverrideEntity(
        id = id,
        buyerTIN = buyerTIN,
        organisationId = organisationId,
        buyerRegisterName = buyerRegisterName,
        buyerTradeName = buyerTradeName,
        vatNumber = vatNumber,
        phoneNo = phoneNo,
        email = email,
        province = province,
        city = city,
        street = street,
        houseNo = houseNo,
        district = district,
        updatedBy = updatedBy,
        cursor = cursor,
        version = version,
        lastModified = lastModified
    )
}

fun BuyerOverrideEntity.toSupabaseDto(): BuyerOverrideDto {
    return BuyerOverrideDto(
        id = id,
        buyerTIN = buyerTIN,
        organisationId = organisationId,
        buyerRegisterName = buyerRegisterName,
        buyerTradeName = buyerTradeName,
        vatNumber = vatNumber,
        phoneNo = phoneNo,
        email = email,
        province = province,
        city = city,
        houseNo = houseNo,
        district = district,
        street = street,
        cursor = cursor,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy
    )
}
