package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.BuyerOverrideEntity

/**
 * A buyer from the server together with its optional local override.
 */
data class BuyerWithOverride(
    val buyerDto: BuyerDto,
    val override: BuyerOverrideEntity? = null
) {
    /** Merged view: each override value wins over the buyer's value when it is set. */
    val effectiveBuyer: EffectiveBuyer
        get() = EffectiveBuyer(
            id = buyerDto.id,
            buyerRegisterName = override?.buyerRegisterName ?: buyerDto.buyerRegisterName,
            buyerTradeName = override?.buyerTradeName ?: buyerDto.buyerTradeName,
            vatNumber = override?.vatNumber ?: buyerDto.vatNumber,
            buyerTIN = override?.buyerTIN ?: buyerDto.buyerTIN,
            phoneNo = override?.phoneNo ?: buyerDto.phoneNo,
            email = override?.email ?: buyerDto.email,
            province = override?.province ?: buyerDto.province,
            city = override?.city ?: buyerDto.city,
            street = override?.street ?: buyerDto.street,
            houseNo = override?.houseNo ?: buyerDto.houseNo,
            district = override?.district ?: buyerDto.district,
            hasOverrides = override != null,
            cursor = override?.cursor ?: buyerDto.cursor,
            version = override?.version ?: buyerDto.version,
            lastModified = override?.lastModified ?: buyerDto.lastModified
        )
}
