package net.lorsavia.zw.wiiva.domain.model

/**
 * All fields are required and non-null, unlike the optional buyer fields.
 */
data class BusinessInfo(
    val businessName: String,
    val tin: String,                    // TIN
    val vatNumber: String,              // VAT
    val businessDescription: String,   // Business Description
    val address: String,                // Business Address
    val email: String,                  // Business Email
    val phone: String                   // Business Phone
)
