/*
 * Holds a customer's identity, organisation, registration and tax numbers, contact details and
 * address as a parcelable record whose extra fields are optional. Extension functions copy it to
 * and from the database entity and build a Buyer with nested contacts and address. Version
 * defaults to 1 and lastModified to the creation time.
 */
package net.lorsavia.zw.wiiva.domain.model

import android.os.Parcelable
import app.db.entity.CustomerEntity
import kotlinx.parcelize.Parcelize
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerAddress
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerContacts

/**
 * Domain model for a Customer.
 */
@Parcelize
data class Customer(
    val uuid: String,
    val name: String,
    val organisationId: String,
    val buyerRegisterName: String? = null,
    val buyerTradeName: String? = null,
    val vatNumber: String? = null,
    val buyerTIN: String? = null,
    val phoneNo: String? = null,
    val email: String? = null,
    val province: String? = null,
    val city: String? = null,
    val street: String? = null,
    val houseNo: String? = null,
    val district: String? = null,
    val cursor: Long? = null,
    val version: Int = 1,
    val lastModified: Long = System.currentTimeMillis()
) : Parcelable

/**
 * Copies each field across, except that a null organisationId becomes "local" because Customer
 * requires a value. Converting back with toEntity then stores "local" rather than null.
 */
fun CustomerEntity.toDomainModel() = Customer(
    uuid = uuid,
    name = name,
    organisationId = organisationId ?: "local",
    buyerRegisterName = buyerRegisterName,
    buyerTradeName = buyerTradeName,
    vatNumber = vatNumber,
    buyerTIN = buyerTIN,
    phoneNo = phoneNo,
    email = email,
    province = province,
    city = city,
    street = street,
    houseNo = houseNo,
    district = district,
    cursor = cursor,
    version = version,
    lastModified = lastModified
)

/**
 * Copies every field unchanged, so cursor, version and lastModified carry over as they are.
 */
fun Customer.toEntity(): CustomerEntity = CustomerEntity(
    uuid = uuid,
    name = name,
    email = email,
    buyerRegisterName = buyerRegisterName,
    buyerTradeName = buyerTradeName,
    vatNumber = vatNumber,
    buyerTIN = buyerTIN,
    phoneNo = phoneNo,
    province = province,
    city = city,
    street = street,
    houseNo = houseNo,
    district = district,
    organisationId = organisationId,
    cursor = cursor,
    version = version,
    lastModified = lastModified
)


/**
 * Contacts are always built, even when phone and email are both null. The address is built only
 * when at least one of the five address fields is set.
 */
fun Customer.toBuyer(): Buyer = Buyer (
    buyerRegisterName = this.buyerRegisterName,
    buyerTradeName = this.buyerTradeName,
    buyerTIN = this.buyerTIN,
    vatNumber = this.vatNumber,
    buyerContacts = BuyerContacts(
        phoneNo = this.phoneNo,
        email = this.email
    ),
    buyerAddress = if (
        this.province == null &&
        this.city == null &&
        this.street == null &&
        this.houseNo == null &&
        this.district == null
    ) {
        null
    } else {
        // With only city set, the address holds that city and null for the other four fields.
        BuyerAddress(
            province = this.province,
            city = this.city,
            street = this.street,
            houseNo = this.houseNo,
            district = this.district
        )
    }
)
