/*
 * Holds a buyer keyed by a required id, with its descriptive fields defaulting to null.
 */
package net.lorsavia.zw.wiiva.domain.model

/**
 * lastModified is read from the clock at construction; copy() keeps the old value unless a new one
 * is passed.
 */
data class BuyerDto(
    val id: String,
    val buyerRegisterName: String? = null,

    val buyerTradeName: String? = null,
    val vatNumber:  String? = null,
    val buyerTIN:   String? = null,

    val phoneNo:    String? = null,
    val email:      String? = null,

    val province:   String? = null,
    val city:       String? = null,
    val street:     String? = null,
    val houseNo:    String? = null,
    val district:   String? = null,

    val cursor:     Long?   = null,

    val version: Int = 1,
    val lastModified: Long = System.currentTimeMillis()
)
