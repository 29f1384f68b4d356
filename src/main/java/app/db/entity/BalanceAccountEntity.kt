package app.db.entity

import app.sync.Versioned

/**
 * Balance Account Entity
 */
data class BalanceAccountEntity(
    val id: Long = 0,
    
    val uuid: String,
    
    val customerUuid: String,
    
    val currency: String,
    
    val status: String,
    
    val organisationId: String?,

    val deviceUUID: String?,

    val cursor: Long? = null,

    override val version: Int,

    override val lastModified: Long,

    val updatedBy: String?,

    val createdAt: Long = System.currentTimeMillis(),

    val updatedAt: Long = System.currentTimeMillis()
) : Versioned
