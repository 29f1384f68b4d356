package app.balance

import app.db.entity.AccountEntity
import app.db.entity.BalanceTransactionEntity
import app.db.entity.JournalEntryEntity
import app.orders.store.findByCustomer
import app.orders.store.findByCustomerAndCurrency
import app.orders.store.getByUuid
import app.orders.store.update
import app.sync.syncBudget
import app.sync.syncTransactions
import io.github.jan.supabase.auth.auth
import java.math.BigDecimal
import java.util.UUID
import net.lorsavia.zw.wiiva.domain.model.BalanceTransaction
import net.lorsavia.zw.wiiva.domain.model.toDomainModel

/**
 * One posting of CustomerBalanceService (an adjustment, a payment or a deposit), run inside the
 * service's database transaction. Written from the service's calls; the posting itself follows the
 * adjustment posting of CustomerBalancePoster.kt (another version of this class, out of the build),
 * on the entities that this version's service stores.
 *
 * The type follows the caller: only payments pass an organisation, a deposit reference starts with
 * "DEP-", anything else is an adjustment. A payment takes the amount off the customer's balance;
 * a deposit or a positive adjustment adds it. The balance transaction is always saved and queued;
 * with an organisation, two journal entries and the two updated accounts are saved and queued too.
 */
class CustomerBalancePoster(
    private val service: CustomerBalanceService,
    private val customerUuid: String,
    private val referenceNumberable: String,
    private val description: String?,
    private val signedAmount: BigDecimal,
    private val organisationUuid: String? = null,
    private val currencyCode: String? = null
) {

    suspend operator fun invoke(): Result<BalanceTransaction> {
        val transactionType = when {
            organisationUuid != null -> "PAYMENT"
            referenceNumberable.startsWith("DEP-") -> "DEPOSIT"
            else -> "ADJUSTMENT"
        }
        // A positive delta raises the customer's balance.
        val delta = if (transactionType == "PAYMENT") signedAmount.negate() else signedAmount
        val orgId = organisationUuid ?: service.customerDao.getByUuid(customerUuid)?.organisationId
        val currency = currencyCode ?: service.balanceAccountDao.findByCustomer(customerUuid).firstOrNull()?.currency ?: "USD"

        if (transactionType == "PAYMENT") {
            val balance = service.getBalance(customerUuid, currency)
            if (balance < signedAmount) {
                throw IllegalArgumentException("Insufficient balance: $balance < $signedAmount")
            }
        }

        val balanceAccount = if (orgId != null) {
            service.findOrCreateBalanceAccount(customerUuid, currency, orgId)
        } else {
            service.balanceAccountDao.findByCustomerAndCurrency(customerUuid, currency)
                ?: throw IllegalStateException("Customer $customerUuid has no balance account and no organisation")
        }

        val deviceId = service.preferencesRepository.getDeviceUuid()
        val userUuid = service.supabaseClient.auth.currentUserOrNull()?.id
        // All rows from this call share one timestamp.
        val now = System.currentTimeMillis()
        val transactionUuid = UUID.randomUUID().toString()
        val amount = signedAmount.abs()

        val transaction = BalanceTransactionEntity(
            uuid = transactionUuid,
            transactionType = transactionType,
            balanceAccountUuid = balanceAccount.uuid,
            amount = amount,
            currency = currency,
            referenceNumber = referenceNumberable,
            receiptUuid = null,
            description = description,
            processedAt = now,
            organisationId = orgId,
            deviceUUID = deviceId,
            version = 1,
            lastModified = now,
            updatedBy = userUuid
        ).let { it.copy(cursor = service.cursorSequenceService.incrementSequence("balance_transactions")) }
        val savedTransaction = transaction.copy(id = service.balanceTransactionDao.syncBudget(transaction))

        if (orgId != null) {
            val customerAccount = service.findOrCreateAccount("CUSTOMER_BALANCE", "CUSTOMER", customerUuid, currency, orgId)
            val orgAccount = service.findOrCreateAccount("ORGANISATION_FLOAT", "ORGANISATION", orgId, currency, orgId)
            // The customer account is debited when its balance rises, the float otherwise.
            val debitAccount = if (delta > BigDecimal.ZERO) customerAccount else orgAccount
            val creditAccount = if (delta > BigDecimal.ZERO) orgAccount else customerAccount

            // One journal entry on an account; the debit entry draws the lower of the pair's
            // sequence numbers.
            suspend fun entry(account: AccountEntity, debit: BigDecimal, credit: BigDecimal): JournalEntryEntity {
                val entry = JournalEntryEntity(
                    uuid = UUID.randomUUID().toString(),
                    balanceTransactionUuid = transactionUuid,
                    accountUuid = account.uuid,
                    debitAmount = debit,
                    creditAmount = credit,
                    currency = currency,
                    organisationId = orgId,
                    deviceUUID = deviceId,
                    cursor = service.cursorSequenceService.incrementSequence("journal_entries"),
                    version = 1,
                    lastModified = now,
                    updatedBy = userUuid
                )
                return entry.copy(id = service.journalEntryDao.syncTransactions(entry))
            }
            val savedDebit = entry(debitAccount, amount, BigDecimal.ZERO)
            val savedCredit = entry(creditAccount, BigDecimal.ZERO, amount)

            // Debit balances rise and credit balances fall by the same amount.
            suspend fun moved(account: AccountEntity, change: BigDecimal): AccountEntity {
                val updated = account.copy(
                    currentBalance = account.currentBalance.add(change),
                    version = account.version + 1,
                    lastModified = now,
                    updatedAt = now,
                    cursor = service.cursorSequenceService.incrementSequence("accounts")
                )
                service.accountDao.update(updated)
                return updated
            }
            val updatedDebit = moved(debitAccount, amount)
            val updatedCredit = moved(creditAccount, amount.negate())

            service.addToOutbox(savedDebit, "journal_entry", orgId)
            service.addToOutbox(savedCredit, "journal_entry", orgId)
            service.addToOutbox(updatedDebit, "account", orgId)
            service.addToOutbox(updatedCredit, "account", orgId)
        }
        service.addToOutbox(savedTransaction, "balance_transaction", orgId)
        return Result.success(savedTransaction.toDomainModel())
    }
}
