package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal

/**
 * Represents a transaction affecting a balance account.
 *
 * @property uuid Unique identifier for the transaction
 * @property transactionType Type of transaction
 * @property balanceAccountUuid UUID of the balance account this transaction affects
 * @property amount Transaction amount
 * @property currency Currency of the amount
 * @property referenceNumber Optional reference number
 * @property receiptUuid UUID of the associated receipt, if any
 * @property description Optional description of the transaction
 * @property processedAt When the transaction was processed
 * @property organisationId Optional identifier of the organization associated with the transaction
 * @property version Version of the record, defaults to 1
 * @property lastModified Timestamp of the last modification, defaults to the current time in milliseconds
 */
data class BalanceTransaction(
    // Primary identification
    val uuid: String,
    
    // Transaction classification
    val transactionType: String,
    
    // References to other entities
    val balanceAccountUuid: String,
    
    // Financial details
    val amount: BigDecimal,
    val currency: String,
    val referenceNumber: String?,
    val receiptUuid: String?,
    
    // Additional context
    val description: String?,
    val processedAt: Long,
    val organisationId: String?,
    // Metadata
    val version: Int = 1,
    val lastModified: Long = System.currentTimeMillis()
)
