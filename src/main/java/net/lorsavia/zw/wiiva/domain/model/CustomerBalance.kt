package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.BalanceTransactionEntity

/**
 * Converts a [BalanceTransactionEntity] to a [BalanceTransaction] domain model.
 */
fun BalanceTransactionEntity.toDomainModel() = BalanceTransaction(
    uuid = uuid,
    transactionType = transactionType,
    balanceAccountUuid = balanceAccountUuid,
    amount = amount,
    currency = currency,
    referenceNumber = referenceNumber,
    receiptUuid = receiptUuid,
    description = description,
    processedAt = processedAt,
    organisationId = organisationId,
    version = version,
    lastModified = lastModified
)
