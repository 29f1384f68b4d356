package net.lorsavia.zw.wiiva.domain.model

/**
 * lastModified defaults to construction time; a currency starts active and not default.
 */
data class Currency(
    val uuid: String,
    val organisationId: String? = null,
    val currencyCode: String,
    val currencyName: String? = null,
    val symbol: String? = null,
    val isDefault: Boolean = false,
    val isActive: Boolean = true,
    val cursor: Long? = null,
    val version: Int = 1,
    val lastModified: Long = System.currentTimeMillis()
)
