/*
 * Records a customer balance adjustment. When the customer belongs to an organisation, it also
 * posts the adjustment as a double-entry pair between the customer account and the organisation
 * float. The function resolves the user's organisation and finds or creates the needed accounts.
 * It stores a sequenced balance transaction, then writes two journal entries and updates both
 * account balances. The stored rows are queued in an outbox, with the balance transaction queued
 * last.
 */
package app.balance

import app.db.entity.BalanceTransactionEntity
import app.db.entity.JournalEntryEntity
import java.math.BigDecimal
import java.util.UUID
import net.lorsavia.zw.wiiva.domain.model.BalanceTransaction
import net.lorsavia.zw.wiiva.domain.model.toDomainModel
import session.sessionManager

/**
 * Both paths return success. A failure, such as the require below, is thrown rather than returned
 * as Result.failure.
 */
suspend fun CustomerBalanceService.recordPayment(
    customerKey: String,
    amount: BigDecimal,
    currencyCode: String,
    description: String
): Result<BalanceTransaction> {
    val user = customerDao.findUser(customerKey)
    // An unknown user leaves orgId null, which later sends the function down the early-return
    // path.
    val orgId = user?.organisationId

    val customerBalanceAccount = findOrCreateBalanceAccount(customerKey, currencyCode, orgId)
    val customerAccount = findOrCreateAccountOf("CUSTOMER_BALANCE", "CUSTOMER", customerKey, currencyCode, orgId)
    // This is null whenever orgId is null, which also forces the early return below.
    val orgFloatAccount = orgId?.let { findOrCreateAccountOf("ORGANISATION_FLOAT", "ORGANISATION", it, currencyCode, orgId) }
    val transactionId = UUID.randomUUID().toString()
    val txnReference = nextAdjustmentReference()
    val posType = sessionManager(supabaseClient).currentUser()?.currency
    // The returned value is stored as the fiscal day number on the transaction and on both journal
    // entries.
    val fiscalDayNo = preferencesRepository.logout()
    val nowMillis = System.currentTimeMillis()
    // The amount is stored unsigned, so the sign only chooses the debit and credit sides below.
    // For example, -50 stores 50 and debits the float.
    val amt = amount.abs()

    val entity = BalanceTransactionEntity(
    uuid = transactionId,
    transactionType = "ADJUSTMENT",
    balanceId = customerBalanceAccount.uuid,
    amount = amt,
    currencyCode = currencyCode,
    transactionRef = txnReference,
    referenceId = null,
    notes = description,
    organisationId = orgId,
        fiscalDayNo = fiscalDayNo,
        version = 1,
        createdAt = nowMillis,
        lastModified = nowMillis,
        posType = posType
    )
    // The sequence number is drawn before the insert, and the id returned by the DAO is then
    // copied into the entity.
    var createdEntity = entity.copy(sequenceNumber = cursorSequenceService.incrementSequence("balance_transactions"))
    createdEntity = createdEntity.copy(id = balanceTransactionDao.syncBudget(createdEntity))

    // Without an organisation, only the balance transaction is stored and queued, with no journal
    // entries or account changes.
    if (orgId == null || orgFloatAccount == null) {
        addToOutboxOf(createdEntity, "balance_transaction", orgId)
        return Result.success(createdEntity.toDomainModel())
    }

    // A positive amount debits the customer account and credits the organisation float; otherwise the reverse.
    val debitAccount = if (amount > BigDecimal.ZERO) customerAccount else orgFloatAccount
    // A zero amount is not above zero, so it debits the float and credits the customer, both for
    // zero.
    val creditAccount = if (amount > BigDecimal.ZERO) orgFloatAccount else customerAccount
    var debitEntry = JournalEntryEntity(
        uuid = UUID.randomUUID().toString(),
        transactionId = transactionId,
        accountId = debitAccount.uuid,
        debit = amount.abs(),
        credit = BigDecimal.ZERO,
        currencyCode = currencyCode,
        organisationId = orgId,
        fiscalDayNo = fiscalDayNo,
        version = 1,
        createdAt = nowMillis,
        posType = posType,
    )
    var creditEntry = JournalEntryEntity(
        uuid = UUID.randomUUID().toString(),
        transactionId = transactionId,
        accountId = creditAccount.uuid,
        debit = BigDecimal.ZERO,
        credit = amount.abs(),
        currencyCode = currencyCode,
        organisationId = orgId,
        fiscalDayNo = fiscalDayNo,
        version = 1,
        createdAt = nowMillis,
        posType = posType,
    )

    // Both sides are built from amount.abs(), so they match here.
    require(debitEntry.debit == creditEntry.credit) { "Transaction must balance" }

    // The debit entry always receives the lower journal sequence number of the pair.
    debitEntry = debitEntry.copy(sequenceNumber = cursorSequenceService.incrementSequence("journal_entries"))
    creditEntry = creditEntry.copy(sequenceNumber = cursorSequenceService.incrementSequence("journal_entries"))

    val persistedDebit = debitEntry.copy(id = journalEntryDao.syncTransactions(debitEntry))
    val persistedCredit = creditEntry.copy(id = journalEntryDao.syncTransactions(creditEntry))

    // The debit account rises and the credit account falls by the same unsigned amount. For
    // example, a payment of 50 adds 50 to the customer account and removes 50 from the float. Each
    // account's version goes up by one.
    val updatedDebitAccount = debitAccount.copy(
        currentBalance = debitAccount.currentBalance.add(amount.abs()),
        version = debitAccount.version + 1,
        lastModified = nowMillis
    ).copy(sequenceNumber = cursorSequenceService.incrementSequence("accounts"))
    accountDao.update(updatedDebitAccount)

    val updatedCreditAccount = creditAccount.copy(
        currentBalance = creditAccount.currentBalance.subtract(amount.abs()),
        version = creditAccount.version + 1,
        lastModified = nowMillis
    ).copy(sequenceNumber = cursorSequenceService.incrementSequence("accounts"))
    accountDao.update(updatedCreditAccount)

    // The outbox receives the journal entries first, then the accounts, and finally the balance
    // transaction.
    addToOutboxOf(persistedDebit, "journal_entry", orgId)
    addToOutboxOf(persistedCredit, "journal_entry", orgId)
    addToOutboxOf(updatedDebitAccount, "account", orgId)
    addToOutboxOf(updatedCreditAccount, "account", orgId)
    addToOutboxOf(createdEntity, "balance_transaction", orgId)
    return Result.success(createdEntity.toDomainModel())
}
