/*
 * Holds an account's type, owner, currency and balance, with sync metadata; version and
 * lastModified satisfy Versioned.
 */
package app.db.entity

import app.sync.Versioned
import java.math.BigDecimal

/**
 * Id defaults to 0, cursor to null, both timestamps to construction time.
 */
data class AccountEntity(
    val id: Long = 0,
    
    val uuid: String,
    
    val accountType: String,
    
    val entityType: String,
    
    val entityUuid: String,
    
    val currency: String,
    
    val currentBalance: BigDecimal,
    
    val organisationId: String?,

    val deviceUUID: String?,

    val cursor: Long? = null,

    override val version: Int,

    override val lastModified: Long,

    val updatedBy: String?,

    val createdAt: Long = System.currentTimeMillis(),

    val updatedAt: Long = System.currentTimeMillis()
) : Versioned
