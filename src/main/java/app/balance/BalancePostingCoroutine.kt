/*
 * Records customer balance payments and deposits as a balance transaction. When the staff member
 * belongs to an organisation, it also writes a pair of journal entries and updated account rows.
 * Both methods follow the same path: look up the staff member's organisation, find or create the
 * balance, customer and organisation-float accounts, then store the transaction with a
 * sequence-issued serverId. Only when an organisation account exists do they store debit and
 * credit entries and save both accounts with adjusted balances. Each stored row is also queued
 * through addToOutboxOf, with the balance transaction queued last, and all data access goes
 * through the shared CustomerBalanceService.
 */
package app.balance

import app.db.entity.BalanceTransactionEntity
import app.db.entity.JournalEntryEntity
import app.util.CustomerSessionProvider
import java.math.BigDecimal
import java.util.UUID
import net.lorsavia.zw.wiiva.domain.model.BalanceTransaction
import net.lorsavia.zw.wiiva.domain.model.toDomainModel

/**
 * Holds no state of its own; every DAO, sequence, preference and session lookup is reached through
 * the injected service.
 */
class BalancePostingCoroutine(
    private val service: CustomerBalanceService
) {
    /**
     * POST A PAYMENT using DEBIT/CREDIT journal entries
     *
     * DEBIT ORGANISATION account (reduces float)
     * CREDIT CUSTOMER account (reduces balance)
     */
    suspend fun postTransaction(
        customerUuid: String,
        staffUuid: String,
        amount: BigDecimal,
        items: String?,
        saleReference: String?
    ): Result<BalanceTransaction> {
        // 1. ARRANGE DATA
        val staff = service.customerDao.findUser(staffUuid)
        // A missing staff record, or one without an organisation, leaves orgUuid null, which skips
        // the journal entries and account updates so that only the balance transaction is written.
        val orgUuid = staff?.organisationId
        val balance = service.getBalance(staffUuid, customerUuid)
        // 2. CHECK & VALIDATE
        if (balance < amount) {
            // The check uses the balance as read here, before any write: a balance of 50 with an
            // amount of 80 throws, while an amount equal to the balance passes. The exception
            // escapes the suspend call instead of being returned as Result.failure.
            throw IllegalArgumentException("Insufficient balance: $balance < $amount")
        }
        // Resolved for its uuid, which ties the balance transaction row to this balance account.
        val balanceAccount = service.findOrCreateBalanceAccount(staffUuid, customerUuid, orgUuid)
        // The customer account is found or created even when orgUuid is null, although it is then
        // neither debited nor credited.
        val customerAccount = service.findOrCreateAccountOf(
            "CUSTOMER_BALANCE", "CUSTOMER", staffUuid, customerUuid, orgUuid
        )
        // The organisation id is passed both as the owner and as the organisation of the float
        // account, so the account exists only when the staff member has an organisation.
        val orgAccount = orgUuid?.let {
            service.findOrCreateAccountOf(
                "ORGANISATION_FLOAT", "ORGANISATION", it, customerUuid, it
            )
        }
        // 3. CREATE BALANCE TRANSACTION (audit trail)
        val transactionUuid = UUID.randomUUID().toString()
        // siteUuid stays null when there is no current session.
        val siteUuid = CustomerSessionProvider.of(service.supabaseClient).currentSession()?.siteUuid
        // companyUuid is whatever preferencesRepository.logout() returns, and it is copied onto
        // the transaction and both journal entries.
        val companyUuid = service.preferencesRepository.logout()
        // One timestamp is shared by the transaction, both journal entries and both account
        // updates, so every row from one posting carries the same time.
        val now = System.currentTimeMillis()
        // For payments reference stays null; the items text, when given, becomes the note,
        // otherwise the note is "Balance payment".
        val transaction = BalanceTransactionEntity(
            uuid = transactionUuid,
            type = "PAYMENT",
            balanceAccountUuid = balanceAccount.uuid,
            amount = amount,
            customerUuid = customerUuid,
            reference = null,
            saleReference = saleReference,
            note = items ?: "Balance payment",
            organisationId = orgUuid,
            companyUuid = companyUuid,
            version = 1,
            createdAt = now,
            updatedAt = now,
            siteUuid = siteUuid
        )
        // The serverId is drawn from the balance_transactions sequence before the row is stored,
        // so the stored row already carries it.
        val createdServerId = service.cursorSequenceService.incrementSequence("balance_transactions")
        val transactionServer = transaction.copy(serverId = createdServerId)

        // The value returned by syncBudget becomes the local id on the copy that is later queued
        // and returned.
        val trUuid = service.balanceTransactionDao.syncBudget(transactionServer)
        val savedTransaction = transactionServer.copy(id = trUuid)
        // 4. CREATE DOUBLE-ENTRY JOURNAL ENTRIES

        if (orgUuid != null && orgAccount != null) {

            // For a payment the debit goes to the organisation account and the credit to the
            // customer account, each for the full amount, so total debits equal total credits.
            val entryDebit = JournalEntryEntity(
                uuid = UUID.randomUUID().toString(),
                transactionId = transactionUuid,
                accountUuid = orgAccount.uuid,
                debitAmount = amount,
                creditAmount = BigDecimal.ZERO,
                referenceId = customerUuid,
                organisationId = orgUuid,
                companyUuid = companyUuid,
                version = 1,
                createdAt = now,
                siteUuid = siteUuid
            )

            val entryCredit = JournalEntryEntity(
            uuid = UUID.randomUUID().toString(),
            transactionId = transactionUuid,
            accountUuid = customerAccount.uuid,
            debitAmount = BigDecimal.ZERO,
            creditAmount = amount,
            referenceId = customerUuid,
            organisationId = orgUuid,
            companyUuid = companyUuid,
            version = 1,
            createdAt = now,
            siteUuid = siteUuid
            )
            // 1. CREATE the entries
            // 2. INSERT into database
            // 3. ADD to outbox for sync
            if ( amount != amount ) {
                throw IllegalArgumentException("Transaction must balance")
            }

            // Two separate journal_entries sequence values are taken, the debit's first, so the
            // two entries get distinct serverIds.
            val jDebit = service.cursorSequenceService.incrementSequence("journal_entries")
            val jCredit = service.cursorSequenceService.incrementSequence("journal_entries")

            val journalDebit = entryDebit.copy(serverId = jDebit)
            val journalCredit = entryCredit.copy(serverId = jCredit)

            // jrcR holds the id returned for the debit and jrdR the one for the credit; each is
            // copied back onto its own entry.
            val jrcR = service.journalEntryDao.syncTransactions(journalDebit)
            val jrdR = service.journalEntryDao.syncTransactions(journalCredit)

            val djr = journalDebit.copy(id = jrcR)
            val cjr = journalCredit.copy(id = jrdR)

            // Payment: DEBIT org (reduce float)
            // Payment: CREDIT customer (reduce balance)

            // 5. UPDATE account balances
            val newCustomerUuid = customerAccount.copy(
                currentBalance = customerAccount.currentBalance.subtract(amount),
                version = customerAccount.version + 1,
                updatedAt = now
            )

            // A payment lowers both balances by the amount: 100 on either account with an amount
            // of 30 becomes 70, and each version rises by one.
            val newOrgUuid = orgAccount.copy(
                currentBalance = orgAccount.currentBalance.subtract(amount),
                version = orgAccount.version + 1,
                updatedAt = now
            )

            // Each saved account gets a fresh serverId from the accounts sequence in place of its
            // previous one, and is stored with runSync before the next value is drawn.
            val pDebit = service.cursorSequenceService.incrementSequence("accounts")
            val nccServer = newCustomerUuid.copy(
                serverId = pDebit

            )
            service.accountDao.runSync(nccServer)

            val pCredit = service.cursorSequenceService.incrementSequence("accounts")
            val nocServer = newOrgUuid.copy(
                serverId = pCredit
            )
            service.accountDao.runSync(nocServer)


            // Queue order is debit entry, credit entry, customer account, organisation account.
            // The balance transaction is queued after the block, so it is queued whether or not an
            // organisation exists.
            service.addToOutboxOf(
                djr, "journal_entry", orgUuid
            )
            service.addToOutboxOf(
                cjr, "journal_entry", orgUuid
            )
            service.addToOutboxOf(
                nccServer, "account", orgUuid
            )
            service.addToOutboxOf(
                nocServer, "account", orgUuid
            )
        }
        // 6. ADD TO OUTBOX
        service.addToOutboxOf(
            entity = savedTransaction,
            entityType = "balance_transaction",
            organisationId = orgUuid
        )

        // Success is returned only after all writes and queueing; exceptions from the DAOs or the
        // sequence service propagate, because nothing here catches them.
        return Result.success(savedTransaction.toDomainModel())
    }
    /**
     * Follows the same path as postTransaction, with the account roles swapped and balances
     * raised. No balance or amount check is made, and the parameter order differs, with staffUuid
     * first.
     */
    suspend fun postDeposit(
        staffUuid: String,
        customerUuid: String,
        note: String?,
        amount: BigDecimal
    ): Result<BalanceTransaction> {

        val staff = service.customerDao.findUser(staffUuid)
        val orgUuid = staff?.organisationId

        // The balance account supplies only its uuid for the transaction row, as in a payment.
        val balanceAccount = service.findOrCreateBalanceAccount(staffUuid, customerUuid, orgUuid)

        val customerAccount = service.findOrCreateAccountOf(
            "CUSTOMER_BALANCE", "CUSTOMER", staffUuid, customerUuid, orgUuid
        )

        val orgAccount = orgUuid?.let {
            service.findOrCreateAccountOf(
                "ORGANISATION_FLOAT", "ORGANISATION", it, customerUuid, it
            )
        }

        // 3. CREATE BALANCE TRANSACTION (audit trail)

        val transactionUuid = UUID.randomUUID().toString()
        // A deposit gets its reference from nextDepositReference, drawn before the transaction row
        // is built.
        val transactionRef = service.nextDepositReference()

        // As in a payment, siteUuid is null without a session and companyUuid comes from
        // preferencesRepository.logout().
        val siteUuid = CustomerSessionProvider.of(service.supabaseClient).currentSession()?.siteUuid
        val companyUuid = service.preferencesRepository.logout()
        val now = System.currentTimeMillis()
        // saleReference is always null for deposits, and a null note falls back to "Deposit".
        val transaction = BalanceTransactionEntity(
            uuid = transactionUuid,
            type = "DEPOSIT",
            balanceAccountUuid = balanceAccount.uuid,
            amount = amount,
            customerUuid = customerUuid,
            reference = transactionRef,
            saleReference = null,
            note = note ?: "Deposit",
            organisationId = orgUuid,
            companyUuid = companyUuid,
            version = 1,
            createdAt = now,
            updatedAt = now,
            siteUuid = siteUuid

        )
        // The serverId comes from the same balance_transactions sequence that payments use.
        val createdServerId = service.cursorSequenceService.incrementSequence("balance_transactions")
        val transactionServer = transaction.copy(serverId = createdServerId)

        // The id returned by syncBudget is copied onto the row that is queued and returned.
        val trUuid = service.balanceTransactionDao.syncBudget(transactionServer)
        val savedTransaction = transactionServer.copy(id = trUuid)

        // 4. CREATE DOUBLE-ENTRY JOURNAL ENTRIES

        if (orgUuid != null && orgAccount != null) {

            // For a deposit the debit goes to the customer account and the credit to the
            // organisation account, each for the full amount.
            val entryDebit = JournalEntryEntity(
                uuid = UUID.randomUUID().toString(),
                transactionId = transactionUuid,
                accountUuid = customerAccount.uuid,
                debitAmount = amount,
                creditAmount = BigDecimal.ZERO,
                referenceId = customerUuid,
                organisationId = orgUuid,
                companyUuid = companyUuid,
                version = 1,
                createdAt = now,
                siteUuid = siteUuid
            )

            val entryCredit = JournalEntryEntity(
                uuid = UUID.randomUUID().toString(),
                transactionId = transactionUuid,
                accountUuid = orgAccount.uuid,
                debitAmount = BigDecimal.ZERO,
                creditAmount = amount,
                referenceId = customerUuid,
                organisationId = orgUuid,
                companyUuid = companyUuid,
                version = 1,
                createdAt = now,
                siteUuid = siteUuid
            )

            if ( amount != amount ) {
                throw IllegalArgumentException("Transaction must balance")
            }

            // The debit's journal_entries value is drawn before the credit's, so the two entries
            // get distinct serverIds.
            val journalDebitServerId = service.cursorSequenceService.incrementSequence("journal_entries")
            val journalCreditServerId = service.cursorSequenceService.incrementSequence("journal_entries")

            val jcs = entryDebit.copy(serverId = journalDebitServerId)
            val jds = entryCredit.copy(serverId = journalCreditServerId)

            // jEntry1MarkId belongs to the debit entry and jEntry2MarkId to the credit entry.
            val jEntry1MarkId = service.journalEntryDao.syncTransactions(jcs)
            val jEntry2MarkId =  service.journalEntryDao.syncTransactions(jds)

            val dJournal = jcs.copy(id = jEntry1MarkId)
            val cJournal = jds.copy(id = jEntry2MarkId)

            // Deposit: DEBIT customer (increase balance)
            // Deposit : CREDIT org (increase float)

            // 5. UPDATE account balances
            val newCustomerUuid = customerAccount.copy(
                currentBalance = customerAccount.currentBalance.add(amount),
                version = customerAccount.version + 1,
                updatedAt = now
            )

            // A deposit raises both balances by the amount: 100 with an amount of 25 becomes 125
            // on each account, and each version rises by one.
            val newOrgUuid = orgAccount.copy(
                currentBalance = orgAccount.currentBalance.add(amount),
                version = orgAccount.version + 1,
                updatedAt = now
            )

            // Each account gets its own accounts sequence value and is saved with runSync before
            // the next value is drawn.
            val customerAccountServerId = service.cursorSequenceService.incrementSequence("accounts")
            val cas  = newCustomerUuid.copy(
                serverId = customerAccountServerId
            )
            service.accountDao.runSync(cas)

            val orgServerId = service.cursorSequenceService.incrementSequence("accounts")
            val oas  = newOrgUuid.copy(
                serverId = orgServerId
            )
            service.accountDao.runSync(oas)

            // 6. ADD TO OUTBOX
            service.addToOutboxOf(
                dJournal,
                "journal_entry",
                orgUuid
            )
            // Journal entries are queued before the accounts, debit first, in the same order as
            // for a payment.
            service.addToOutboxOf(
                cJournal,
                "journal_entry",
                orgUuid
            )

            service.addToOutboxOf(
                cas,
                "account",
                orgUuid
            )
            // The organisation account is queued last inside the block; the balance transaction
            // follows outside it.
            service.addToOutboxOf(
                oas,
                "account",
                orgUuid
            )
        }

        // add balance transaction to outbox
        service.addToOutboxOf(
            entity = savedTransaction,
            entityType = "balance_transaction",
            organisationId = orgUuid
        )

        // 7. RETURN result
        return Result.success(savedTransaction.toDomainModel())
    }

}
