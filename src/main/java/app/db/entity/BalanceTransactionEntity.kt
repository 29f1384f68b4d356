package app.db.entity

import app.sync.Versioned
import java.math.BigDecimal

/**
 * Balance Transaction Entity
 */
data class BalanceTransactionEntity(
    val id: Long = 0,
    
    val uuid: String,
    
    val transactionType: String,
    
    val balanceAccountUuid: String,
    
    val amount: BigDecimal,
    
    val currency: String,
    
    val referenceNumber: String?,
    
    val receiptUuid: String?,
    
    val description: String?,
    
    val processedAt: Long,
    
    val organisationId: String?,

    val deviceUUID: String?,

    val cursor: Long? = null,

    override val version: Int,
    override val lastModified: Long,
    val updatedBy: String?,
    val createdAt: Long = System.currentTimeMillis()
) : Versioned
