/*
 * Saves records through three repositories, chosen by the integer kind: kind 8 writes a cashier
 * with a hashed PIN, kind 9 adds or restores a currency, and every other kind writes an exchange
 * rate. Each path has the same shape. It looks up an existing row and, if one is found, updates it
 * with the next sync version from the repository's syncVersions, a version one higher and a fresh
 * updatedAt. Otherwise it inserts a new row at version 1 and then updates that row with a sync
 * version. Exceptions are caught and returned as Result.failure rather than thrown, and success is
 * Result.success(Unit), so callers must unwrap the returned Result.
 */
package androidx.lifecycle

import android.util.Log
import android.view.View

import animation.InteractionLambda
import bytes.ByteStrings
import callbacks.UpgradeCallback
import calls.SocketCall
import common.AccountStore
import common.GestureLoops
import dao.CashierWriteLambda
import dao.CurrencyWriteLambda
import dao.ExchangeRateWriteLambda
import device.OutputDevice
import editing.MutationHandle
import editing.MutationLevel
import editing.MutatorGuard
import effects.DriverLambda
import app.db.entity.CurrencyEntity
import app.db.entity.ExchangeRateEntity
import events.ListenerFactoryLambda
import fiscal.FiscalFailure
import fiscal.FiscalNetworkFailure
import fiscal.FiscalStatusUnknown
import fiscal.FiscalSuccess
import fiscal.FollowUpAction
import foundation.InteractionTarget
import foundation.Mutation
import foundation.MutationGuard
import foundation.MutationInterrupted
import foundation.MutationPriority
import gesture.PressState
import gesture.TapGestureLambda
import http.HttpEngineClient
import http.HttpRequest
import http.TransportProtocol

import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame

import java.net.ProtocolException
import java.util.Collections
import java.util.Random
import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import motion.ScaleCollectLambda

import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.toEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

import platform.DurationScaleHolder
import platform.DurationScaleSettings
import platform.WindowLifecycleObserver
import pointer.PointerInputHandle
import queries.KeyQuery
import receipts.IgnoringCollector
import receipts.ReceiptsViewModel
import repositories.CashierRepositoryImpl
import repositories.CurrencyRepositoryImpl
import repositories.ExchangeRateRepositoryImpl
import runtime.CompositionDriver
import runtime.FrameClocks
import runtime.ObservedState
import runtime.RecomposeStep
import socket.EngineSocketSession
import socket.SocketDefaults
import socket.UnsupportedFrameException
import support.DatabaseCalls
import support.FrameReading
import text.LineFormatLambda
import ws.RealtimeSocket

/**
 * The program's own branches of q0_2 that nothing builds, moved out whole: kind 8 saves a cashier
 * with its PIN, 9 adds a currency and any kind of 10 or more saves an exchange rate. They wait on
 * repository classes that the tree lacks or holds under other names; the class stays out of the
 * build.
 */
class UnbuiltRepositorySaveTasks private constructor(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Pairs arg0 and arg1 with a kind and leaves the other slots null. Kinds 9 and above read only
     * arg0 and arg1.
     */
    constructor(arg0: Any?, arg1: Any?, kind: Int) : this(kind, arg0, arg1, null, null, null)

    /**
     * Fixes the kind at 8 and places the PIN in arg1 and the cashier in arg2, the slots that
     * saveCashier reads.
     */
    constructor(repository: CashierRepositoryImpl, pin: String, cashier: Cashier) :
        this(8, repository, pin, cashier, null, null)

    /**
     * Hashes the PIN through the repository, then either updates the cashier found by uuid or
     * inserts it. Example: an existing row at version 3 is written back at version 4 with a new
     * sync version, while a new cashier is inserted at version 1 and receives its sync version in
     * a second update.
     */
    private suspend fun saveCashier(): Any? {
        val cashier = this.arg2 as Cashier
        val repository = this.arg0 as CashierRepositoryImpl
        val syncVersions = repository.syncVersions
        val cashierDao = repository.cashierDao
        return try {
            val pinHash = CashierRepositoryImpl.hashPin(repository, this.arg1 as String)
            val existingCashier = cashierDao.findByUuid(cashier.uuid)
            if (existingCashier != null) {
                val syncVersion = syncVersions.nextVersion("cashiers")
                val updated = cashier.toEntity(pinHash).copy(
                    syncVersion = syncVersion,
                    version = existingCashier.version + 1,
                    updatedAt = System.currentTimeMillis()
                )
                cashierDao.update(updated)
            } else {
                val created = cashier.toEntity(pinHash).copy(version = 1, updatedAt = System.currentTimeMillis())
                // The insert runs through DatabaseCalls.perform with a write lambda. The sync
                // version is drawn after it, so nextVersion is not called when the insert throws.
                DatabaseCalls.perform(cashierDao.db, false, true, CashierWriteLambda(cashierDao, created, 0))
                val syncVersion = syncVersions.nextVersion("cashiers")
                cashierDao.update(created.copy(syncVersion = syncVersion))
            }
            Result.success(Unit)
        } catch (e: Exception) {
            // Any Exception, from hashing to the final update, is logged and returned as a
            // failure. A row inserted before the failure is not rolled back here.
            Log.e("CashierRepositoryImpl", "Error saving cashier with PIN", e)
            Result.failure<Unit>(e)
        }
    }

    /**
     * Checks the currency code first and the uuid second, so a code clash decides the outcome
     * before the uuid is consulted.
     */
    private suspend fun addCurrency(): Any? {
        val currency = this.arg1 as Currency
        val repository = this.arg0 as CurrencyRepositoryImpl
        val syncVersions = repository.syncVersions
        val currencyDao = repository.currencyDao
        try {
            // The organisation id from preferences is stamped onto the currency before it is
            // turned into an entity.
            val organisationId = repository.preferences.organisationId()
            val entity = currency.copy(organisationId = organisationId).toEntity()
            val currencyCode = currency.currencyCode
            val existingByCode =
                DatabaseCalls.perform(currencyDao.db, true, false, KeyQuery(currencyCode, 21)) as CurrencyEntity?
            if (existingByCode != null) {
                if (!existingByCode.isActive) {
                    // An inactive currency with the same code is brought back instead of adding a new one.
                    val syncVersion = syncVersions.nextVersion("currencies")
                    // The restored row keeps its own uuid and takes the new name and symbol only
                    // where they are non-null. Example: an inactive row at version 2 comes back
                    // active at version 3.
                    val restored = existingByCode.copy(
                        currencyName = currency.currencyName ?: existingByCode.currencyName,
                        symbol = currency.symbol ?: existingByCode.symbol,
                        isActive = true,
                        syncVersion = syncVersion,
                        version = existingByCode.version + 1,
                        updatedAt = System.currentTimeMillis()
                    )
                    currencyDao.update(restored)
                    return Result.success(Unit)
                }
                // An active currency with the same code is refused without writing anything.
                return Result.failure<Unit>(Exception("Currency with code " + currency.currencyCode + " already exists"))
            }
            val existingByUuid =
                DatabaseCalls.perform(currencyDao.db, true, false, KeyQuery(currency.uuid, 20)) as CurrencyEntity?
            if (existingByUuid != null) {
                // A uuid match under a code not yet stored rewrites the row from the full entity
                // and bumps its version.
                val syncVersion = syncVersions.nextVersion("currencies")
                val updated = entity.copy(
                    syncVersion = syncVersion,
                    version = existingByUuid.version + 1,
                    updatedAt = System.currentTimeMillis()
                )
                currencyDao.update(updated)
            } else {
                // New currencies start at version 1 and get their sync version in a follow-up
                // update after the insert.
                val created = entity.copy(version = 1, updatedAt = System.currentTimeMillis())
                DatabaseCalls.perform(currencyDao.db, false, true, CurrencyWriteLambda(currencyDao, created, 1))
                val syncVersion = syncVersions.nextVersion("currencies")
                currencyDao.update(created.copy(syncVersion = syncVersion))
            }
        } catch (e: Exception) {
            Log.e("CurrencyRepositoryImpl", "Error adding currency", e)
            return Result.failure<Unit>(e)
        }
        // Reached only after an update or insert finished without throwing.
        return Result.success(Unit)
    }

    /**
     * Kinds 8 and 9 go to their own methods. Every other kind, including unexpected ones, is
     * treated as an exchange-rate save and casts arg0 and arg1 accordingly.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            8 -> return saveCashier()
            9 -> return addCurrency()

            else -> {
                val repository = this.arg0 as ExchangeRateRepositoryImpl
                val syncVersions = repository.syncVersions
                val preferences = repository.preferences
                val exchangeRateDao = repository.exchangeRateDao
                val rate = this.arg1 as ExchangeRate
                try {
                    // A missing organisation id returns a failure before any database access.
                    val organisationId = preferences.organisationId()
                        ?: return Result.failure<Unit>(Exception("No organisation ID set"))
                    val userId = preferences.currentUserId()
                    // The current account may be absent, in which case a null account identifier
                    // is passed, along with the user id, into the entity.
                    val account = AccountStore.get(repository.appContext).currentAccount()
                    val accountId = account?.identifier
                    val entity = rate.copy(organisationId = organisationId).toEntity(userId, accountId)
                    val existing = DatabaseCalls.perform(
                        exchangeRateDao.db,
                        true,
                        false,
                        KeyQuery(rate.uuid, 27)
                    ) as ExchangeRateEntity?
                    if (existing != null) {
                        // Updates take the new sync version and bump the version by one; for
                        // example, version 5 becomes 6.
                        val syncVersion = syncVersions.nextVersion("exchange_rates")
                        val version = existing.version + 1
                        val updated = entity.copy(
                            updatedAt = System.currentTimeMillis(),
                            syncVersion = syncVersion,
                            version = version
                        )
                        exchangeRateDao.update(updated)
                    } else {
                        // createdAt and updatedAt come from two separate clock reads, so they can
                        // differ by a millisecond.
                        val createdAt = System.currentTimeMillis()
                        val updatedAt = System.currentTimeMillis()
                        val created = entity.copy(createdAt = createdAt, updatedAt = updatedAt, version = 1)
                        DatabaseCalls.perform(
                            exchangeRateDao.db,
                            false,
                            true,
                            ExchangeRateWriteLambda(exchangeRateDao, created, 0)
                        )
                        // As with currencies, the sync version is drawn only after the insert
                        // returns.
                        val syncVersion = syncVersions.nextVersion("exchange_rates")
                        exchangeRateDao.update(created.copy(syncVersion = syncVersion))
                    }
                } catch (e: Exception) {
                    // Any Exception is logged and returned as a failure. The early failure for a
                    // missing organisation id is returned before this log and skips it.
                    Log.e("ExchangeRateRepositoryImpl", "Error saving exchange rate", e)
                    return Result.failure<Unit>(e)
                }
                return Result.success(Unit)
            }
        }
    }
}
