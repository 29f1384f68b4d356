/*
 * Keeps each customer's balance records: it finds or creates balance accounts and generic ledger
 * accounts, checks the amounts of adjustments, payments and deposits, and hands them to
 * CustomerBalancePoster inside a Room transaction. It also looks customers up by credential. The
 * current balance is read from the generic ACCOUNTS table, while history comes from the
 * balance-transaction table, with a running balance rebuilt by stepping from the stored balance
 * through each transaction. New accounts are queued for Supabase sync through addToOutbox, which
 * serialises the entity to JSON and replaces any pending entry for the same entity. Reference
 * numbers combine the current date with a per-day count.
 */
package app.balance

import android.util.Log
import androidx.room.withTransaction
import app.db.entity.AccountEntity
import app.db.entity.BalanceAccountEntity
import app.db.entity.BalanceTransactionEntity
import app.db.entity.CredentialEntity
import app.db.entity.CustomerEntity
import app.db.entity.JournalEntryEntity
import app.orders.store.BalanceCollatorDao
import app.orders.store.BalanceTransactionArchiveDao
import app.orders.store.BalanceTransactionDao
import app.orders.store.BudgetSyncWorker
import app.orders.store.CategorySyncWorker
import app.orders.store.CurrencyDao
import app.orders.store.InvoiceSyncWorker
import app.orders.store.ReminderSyncWorker
import app.orders.store.SyncStatusDao
import app.orders.store.TransactionSyncWorker
import app.orders.store.UserRemoteSource
import app.orders.store.countTodayAdjustments
import app.orders.store.countTodayDeposits
import app.orders.store.findAccount
import app.orders.store.findByBalanceAccount
import app.orders.store.findByCustomer
import app.orders.store.findByCustomerAndCurrency
import app.orders.store.findByReference
import app.orders.store.findByValue
import app.orders.store.getByUuid
import app.orders.store.insert
import app.sync.OutboxEntity
import app.sync.OutboxOperation
import app.sync.SupabaseTable
import app.sync.SyncMarker2
import app.sync.Versioned
import app.prinezo.api.PrinezoApi2
import app.repository.entityToReceipt
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.auth.auth
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.AccountDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BalanceAccountDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BalanceTransactionDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CredentialDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CustomerDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.JournalEntryDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toSupabaseDto
import net.lorsavia.zw.wiiva.domain.model.BalanceTransaction
import net.lorsavia.zw.wiiva.domain.model.BalanceTransactionWithDetails
import net.lorsavia.zw.wiiva.domain.model.toDomainModel
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Service for managing customer balance accounts.
 */
class CustomerBalanceService(
    private val database: AppDatabase,
    internal val customerDao: UserRemoteSource,
    private val credentialDao: ReminderSyncWorker,
    internal val balanceAccountDao: CategorySyncWorker,
    internal val balanceTransactionDao: BalanceTransactionDao,
    balanceTransactionArchiveDao: BalanceTransactionArchiveDao,
    internal val accountDao: BalanceCollatorDao,
    internal val journalEntryDao: TransactionSyncWorker,
    currencyDao: CurrencyDao,
    private val receiptDao: SyncStatusDao,
    private val outboxDao: SyncMarker2,
    internal val cursorSequenceService: SequenceIncrementer,
    internal val preferencesRepository: PrinezoApi2,
    internal val supabaseClient: SupabaseClient,
    private val moshi: Moshi
) {

    /**
     * Add entity sync data to the outbox for Supabase sync.
     */
    internal suspend fun addToOutbox(entity: Versioned, tableName: String, organisationId: String?) {
        // Everything below runs inside one try, so any failure in reading preferences, serialising
        // or writing the outbox is only logged. Callers such as the find-or-create methods carry
        // on and return their saved entity either way.
        try {
            val deviceId = preferencesRepository.getDeviceUuid()
            // This is null when no user is signed in, and the entry is then queued with a null
            // updatedBy.
            val userUuid = supabaseClient.auth.currentUserOrNull()?.id

            // tableName is matched against each table's singularName, so callers pass forms like
            // "balance_account" or "account". These four customer-balance tables are queued
            // whatever organisationId is.
            val isCustomerBalanceTable = listOf(SupabaseTable.CUSTOMERS, SupabaseTable.CREDENTIALS, SupabaseTable.BALANCE_ACCOUNTS, SupabaseTable.BALANCE_TRANSACTIONS).any { it.singularName == tableName }
            // Accounting tables are only synced when an organisation is known
            val isAccountingTable = listOf(SupabaseTable.ACCOUNTS, SupabaseTable.JOURNAL_ENTRIES).any { it.singularName == tableName } && organisationId != null

            // Example: "journal_entry" with a null organisationId fails both tests and is only
            // logged, while the same table with an organisation is queued.
            if (!isCustomerBalanceTable && !isAccountingTable) {
                Log.d("CustomerBalanceService", "Skipping outbox for $tableName (organisationId=$organisationId)")
                return
            }

            // Each supported entity is mapped to its Supabase DTO and serialised with the matching
            // Moshi adapter, and the entity's uuid becomes the outbox key. A Versioned type
            // outside this list is logged and dropped without an entry.
            val (payload, uuid) = when (entity) {
                is CustomerEntity -> moshi.adapter(CustomerDto::class.java).toJson(entity.toSupabaseDto()) to entity.uuid
                is CredentialEntity -> moshi.adapter(CredentialDto::class.java).toJson(entity.toSupabaseDto()) to entity.uuid
                is BalanceAccountEntity -> moshi.adapter(BalanceAccountDto::class.java).toJson(entity.toSupabaseDto()) to entity.uuid
                is BalanceTransactionEntity -> moshi.adapter(BalanceTransactionDto::class.java).toJson(entity.toSupabaseDto()) to entity.uuid
                is AccountEntity -> moshi.adapter(AccountDto::class.java).toJson(entity.toSupabaseDto()) to entity.uuid
                is JournalEntryEntity -> moshi.adapter(JournalEntryDto::class.java).toJson(entity.toSupabaseDto()) to entity.uuid
                else -> {
                    Log.e("CustomerBalanceService", "Unknown entity type for outbox: ${entity::class.simpleName}")
                    return
                }
            }

            val remoteId = uuid
            val now = System.currentTimeMillis()

            // baseVersion and baseLastModified record the entity state the payload was built from;
            // the operation here is always UPSERT.
            val newEntry = OutboxEntity(
                entityUuid = remoteId,
                entityType = tableName,
                operation = OutboxOperation.UPSERT,
                payload = payload,
                baseVersion = entity.version,
                baseLastModified = entity.lastModified,
                updatedBy = userUuid,
                deviceUUID = deviceId,
                createdAt = now
            )

            // Looks up a pending outbox row for the same uuid and table name. When one exists it
            // is overwritten in place under its own id, so repeated saves of one entity leave a
            // single entry holding the latest payload.
            val existingByEntity = outboxDao.updateUuidField(remoteId, tableName)
            if (existingByEntity != null) {
                outboxDao.update(newEntry.copy(id = existingByEntity.id))
            } else {
                outboxDao.insert(newEntry)
            }
            Log.d("CustomerBalanceService", "Added $tableName $remoteId to outbox")
        } catch (e: Exception) {
            Log.e("CustomerBalanceService", "Failed to add $tableName to outbox", e)
        }
    }

    /**
     * Generate next adjustment reference (ADJ-YYYYMMDD-NNNN).
     */
    suspend fun nextAdjustmentReference(): String {
        // The date part comes from the device clock in its default time zone, and Locale.US keeps
        // the digits ASCII.
        val fmt = SimpleDateFormat("yyyyMMdd", Locale.US)
        val date = fmt.format(Date())
        // Example: with 3 adjustments already counted for today, next is 4 and the reference ends
        // in "-0004". Past 9999 the %04d pad simply widens to five digits.
        val next = balanceTransactionDao.countTodayAdjustments() + 1
        return "ADJ-$date-${String.format(Locale.US, "%04d", next)}"
    }

    /**
     * Generate next deposit reference (DEP-YYYYMMDD-NNNN).
     */
    suspend fun nextDepositReference(): String {
        val fmt = SimpleDateFormat("yyyyMMdd", Locale.US)
        val date = fmt.format(Date())
        // Uses the same scheme as adjustments but counts today's deposits, so DEP and ADJ numbers
        // run independently.
        val next = balanceTransactionDao.countTodayDeposits() + 1
        return "DEP-$date-${String.format(Locale.US, "%04d", next)}"
    }

    /**
     * Get the current balance for a customer.
     */
    suspend fun getBalance(customerUuid: String, currency: String): BigDecimal {
        // The balance is read from the generic ACCOUNTS row with code "CUSTOMER_BALANCE" for this
        // customer and currency, not from the balance-account table. With no such row the balance
        // is reported as zero.
        val balanceAccount = accountDao.findAccount("CUSTOMER_BALANCE", customerUuid, currency)
        return balanceAccount?.currentBalance ?: BigDecimal.ZERO
    }

    /** The customer's last [limit] transactions in all its balance accounts' currencies, newest first (the balance screen's). */
    suspend fun getRecentTransactions(customerUuid: String, limit: Int): List<BalanceTransactionWithDetails> =
        balanceAccountDao.findByCustomer(customerUuid).map { it.currency }.distinct().flatMap { getTransactionHistory(limit, customerUuid, it) }
            .sortedByDescending { it.transaction.processedAt }.take(limit)

    /**
     * Get transaction history for a customer.
     */
    suspend fun getTransactionHistory(limit: Int, customerUuid: String, currency: String? = null): List<BalanceTransactionWithDetails> {
        // Only the customer's first balance account (of [currency] when given) is used. A customer
        // without one gets an empty list.
        val balanceAccount = balanceAccountDao.findByCustomer(customerUuid).firstOrNull { currency == null || it.currency == currency }
            ?: return emptyList()

        // Holds at most limit rows in the order the DAO returns them, and the balance walk below
        // depends on that order.
        val transactions = balanceTransactionDao.findByBalanceAccount(balanceAccount.uuid, limit)
        val receipts = mutableListOf<BalanceTransactionWithDetails>()

        // This seeds the walk with the stored balance in the first transaction's currency. The
        // "USD" fallback only applies when there are no transactions, in which case the loop adds
        // nothing and an empty list is returned.
        var currentBalance = getBalance(customerUuid, transactions.firstOrNull()?.currency ?: "USD")
        // This account is needed to tell which of an adjustment's journal entries is the customer
        // side.
        val balanceAccountEntity = accountDao.findAccount("CUSTOMER_BALANCE", customerUuid, transactions.firstOrNull()?.currency ?: "USD")

        // Each transaction records the walked balance as its runningBalance and then has its
        // amount applied to move the walk on. Example: with a seed of 100, a first DEPOSIT of 30
        // gets runningBalance 100 and walks to 70; a following PAYMENT of 20 gets runningBalance
        // 70 and walks to 90.
        for (txn in transactions) {
            val balanceBefore: BigDecimal
            when (txn.transactionType) {
                "ADJUSTMENT" -> {
                    // An adjustment's amount carries no sign, so the direction comes from the
                    // journal entries referencing this transaction. A positive debit on the
                    // customer's account subtracts; otherwise the amount is added. With no
                    // customer account or no matching entry, the walked balance stays unchanged.
                    val bothEntries = journalEntryDao.findByReference(txn.uuid)
                    balanceBefore = currentBalance
                    if (balanceAccountEntity != null) {
                        val customerEntry = bothEntries.find { it.accountUuid == balanceAccountEntity.uuid }
                        if (customerEntry != null) {
                            val isDebit = customerEntry.debitAmount > BigDecimal.ZERO
                            if (isDebit) {
                                currentBalance -= txn.amount
                            } else {
                                currentBalance += txn.amount
                            }
                        }
                    }
                }
                "PAYMENT" -> {
                    // PAYMENT is the only type that adds its amount; ARCHIVE, DEPOSIT and REFUND
                    // all subtract.
                    balanceBefore = currentBalance
                    currentBalance += txn.amount
                }
                "ARCHIVE" -> {
                    balanceBefore = currentBalance
                    currentBalance -= txn.amount
                }
                "DEPOSIT" -> {
                    balanceBefore = currentBalance
                    currentBalance -= txn.amount
                }
                "REFUND" -> {
                    balanceBefore = currentBalance
                    currentBalance -= txn.amount
                }
                else -> {
                    // Any other type keeps the walked balance as it is.
                    balanceBefore = currentBalance
                }
            }

            // Caps the output at limit even if the DAO returns more rows, though the balance walk
            // above still runs for every row.
            if (receipts.size < limit) {
                // A transaction without a receipt uuid, or whose receipt lookup finds nothing,
                // gets a null receipt.
                val receipt = txn.receiptUuid?.let { receiptDao.findByTable(it) }
                receipts.add(BalanceTransactionWithDetails(
                    transaction = BalanceTransaction(
                        uuid = txn.uuid,
                        transactionType = txn.transactionType,
                        balanceAccountUuid = txn.balanceAccountUuid,
                        amount = txn.amount,
                        currency = txn.currency,
                        referenceNumber = txn.referenceNumber,
                        receiptUuid = txn.receiptUuid,
                        description = txn.description,
                        processedAt = txn.processedAt,
                        organisationId = txn.organisationId,
                        version = txn.version,
                        lastModified = txn.lastModified
                    ),
                    receipt = receipt?.entityToReceipt(),
                    runningBalance = balanceBefore,
                ))
            }
        }
        return receipts
    }

    /**
     * Find or create an account in the generic ACCOUNTS table.
     */
    internal suspend fun findOrCreateAccount(
        accountCode: String,
        name: String,
        customerUuid: String,
        currency: String,
        organisationId: String?
    ): AccountEntity {
        // The lookup is by code, customer and currency, so the name argument plays no part in
        // matching and only fills entityType on a new row.
        val existing = accountDao.findAccount(accountCode, customerUuid, currency)
        if (existing != null) {
            return existing
        }

        val uuid = UUID.randomUUID().toString()
        val deviceId = preferencesRepository.getDeviceUuid()
        val userUuid = supabaseClient.auth.currentUserOrNull()?.id
        val now = System.currentTimeMillis()
        val newAccount = AccountEntity(
            uuid = uuid,
            accountType = accountCode,
            entityType = name,
            entityUuid = customerUuid,
            currency = currency,
            currentBalance = BigDecimal.ZERO,
            organisationId = organisationId,
            deviceUUID = deviceId,
            version = 1,
            lastModified = now,
            updatedBy = userUuid
        )

        // Each new account takes the next value of the "accounts" cursor sequence before it is
        // inserted.
        val cursorSequence = cursorSequenceService.incrementSequence("accounts")
        val withSequence = newAccount.copy(cursor = cursorSequence)
        // insert returns the generated row id, which is copied back so the returned entity matches
        // the stored one.
        val id = accountDao.insert(withSequence)
        val saved = withSequence.copy(id = id)
        // Without an organisation, addToOutbox would skip the "account" table anyway, so this
        // check just avoids that call.
        if (organisationId != null) {
            addToOutbox(saved, "account", organisationId)
        }
        return saved
    }

    /**
     * Find or create a balance account.
     */
    suspend fun findOrCreateBalanceAccount(
        customerUuid: String,
        currency: String,
        organisationId: String
    ): BalanceAccountEntity {
        // An existing account is returned as found, even if its status or organisation differs
        // from the arguments.
        val existing = balanceAccountDao.findByCustomerAndCurrency(customerUuid, currency)
        if (existing != null) {
            return existing
        }

        val uuid = UUID.randomUUID().toString()
        val deviceId = preferencesRepository.getDeviceUuid()
        val userUuid = supabaseClient.auth.currentUserOrNull()?.id
        val now = System.currentTimeMillis()
        val newAccount = BalanceAccountEntity(
            uuid = uuid,
            customerUuid = customerUuid,
            currency = currency,
            status = "ACTIVE",
            organisationId = organisationId,
            deviceUUID = deviceId,
            version = 1,
            lastModified = now,
            updatedBy = userUuid
        )

        // Balance accounts draw from the separate "balance_accounts" sequence.
        val cursorSequence = cursorSequenceService.incrementSequence("balance_accounts")
        val withSequence = newAccount.copy(cursor = cursorSequence)
        val id = balanceAccountDao.insert(withSequence)
        val saved = withSequence.copy(id = id)
        // This is always queued, because balance accounts count as a customer-balance table
        // whatever the organisation.
        addToOutbox(saved, "balance_account", organisationId)
        return saved
    }

    /**
     * Looks a customer up through a stored credential of the given type and value. Both a missing
     * credential and a credential whose customer no longer exists give a success holding null;
     * only thrown errors give a failure.
     */
    suspend fun findCustomerByCredential(credentialType: String, credentialValue: String): Result<Any?> {
        return try {
            val credential = credentialDao.findByValue(credentialType, credentialValue)
            if (credential == null) {
                return Result.success(null)
            }

            val customer = customerDao.getByUuid(credential.customerUuid)
            Result.success(customer?.toDomainModel())
        } catch (e: Exception) {
            Log.e("CustomerBalanceService", "Error looking up customer by credential", e)
            Result.failure(e)
        }
    }

    /**
     * Posts a signed adjustment through CustomerBalancePoster, accepting any nonzero amount,
     * positive or negative.
     */
    suspend fun adjustBalance(
        customerUuid: String,
        amount: BigDecimal,
        reference: String,
        description: String?,
        currencyCode: String? = null
    ): Result<Any?> {
        return try {
            // compareTo is used rather than equals so that zeros of any scale, such as 0.00, are
            // rejected too.
            if (amount.compareTo(BigDecimal.ZERO) == 0) {
                throw IllegalArgumentException("Adjustment amount cannot be zero")
            }

            // The poster runs inside one Room transaction, and its result becomes this method's
            // return value. An exception inside rolls back all its writes and is turned into a
            // failure by the catch below.
            database.withTransaction {
                val poster = CustomerBalancePoster(
                    service = this@CustomerBalanceService,
                    customerUuid = customerUuid,
                    referenceNumberable = reference,
                    description = description,
                    signedAmount = amount,
                    currencyCode = currencyCode
                )

                poster.invoke()

            }

        } catch (e: Exception) {
            Log.e("CustomerBalanceService", "Error processing adjustment", e)
            Result.failure(e)
        }
    }

    /**
     * Unlike adjustments and deposits, payments pass the organisation on to the poster.
     */
    suspend fun recordPayment(
        customerUuid: String,
        amount: BigDecimal,
        reference: String,
        description: String?,
        organisationId: String,
        currencyCode: String? = null
    ): Result<Any?> {
        return try {
            // Zero and negative amounts are both rejected, so only amounts above zero reach the
            // poster.
            if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                throw IllegalArgumentException("Payment amount must be positive")
            }

            database.withTransaction {

                val poster = CustomerBalancePoster(
                    service = this@CustomerBalanceService,
                    customerUuid = customerUuid,
                    referenceNumberable = reference,
                    description = description,
                    signedAmount = amount,
                    organisationUuid = organisationId,
                    currencyCode = currencyCode
                )

                poster.invoke()

            }

        } catch (e: Exception) {
            Log.e("CustomerBalanceService", "Error processing balance payment", e)
            Result.failure(e)
        }
    }

    /**
     * Record a deposit.
     */
    suspend fun recordDeposit(
        customerUuid: String,
        amount: BigDecimal,
        reference: String,
        description: String?,
        currencyCode: String? = null
    ): Result<Any?> {
        return try {
            // Deposits follow the same positive-only rule as payments, but the poster is built as
            // for an adjustment, without an organisation.
            if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                throw IllegalArgumentException("Deposit amount must be positive")
            }

            database.withTransaction {
                val poster = CustomerBalancePoster(
                    service = this@CustomerBalanceService,
                    customerUuid = customerUuid,
                    referenceNumberable = reference,
                    description = description,
                    signedAmount = amount,
                    currencyCode = currencyCode
                )

                poster.invoke()

            }

        } catch (e: Exception) {
            // Validation errors and failures inside the transaction both end here as a failed
            // Result.
            Log.e("CustomerBalanceService", "Error processing deposit", e)
            Result.failure(e)
        }
    }
}
