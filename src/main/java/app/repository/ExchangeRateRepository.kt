/*
 * Keeps exchange rates in local storage. Saving writes the row and then queues it for sync, a flow
 * maps the stored rates to domain objects, and the day lookup returns the rate in effect, turning
 * round one stored for the opposite direction. The remote fetch returns a failure without reading
 * anything.
 */
package app.repository

import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.dispatch4.ActionDispatcher
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.toDomainModel
import net.lorsavia.zw.wiiva.domain.model.toEntity
import app.orders.store.SessionSyncWorker
import app.balance.SequenceIncrementer
import app.sync.upsert
import app.db.entity.ExchangeRateEntity
import app.orders.store.ExchangeRateQuery
import com.squareup.moshi.Moshi
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toSupabaseDto
import java.math.BigDecimal
import java.math.RoundingMode

class ExchangeRateRepository(
    val exchangeRateDao: SessionSyncWorker,
    private val preferencesRepository: PrinezoApi2,
    private val cursorSequenceService: SequenceIncrementer,
    private val database: AppDatabase,
    private val supabaseClient: mi.d_2,
    private val moshi: Moshi
) {
    
    
    
    /**
     * Every call yields a failed Result with the message "Remote source disabled", so rates only
     * come from local storage.
     */
    suspend fun fetchRemoteRates(localCurrency: String): Result<List<ExchangeRate>> {
        return withContext(Dispatchers.IO) {
            Result.failure(Exception("Remote source disabled"))
        }
    }
    
    fun observeExchangeRates(): Flow<List<ExchangeRate>> {
        val disp = ActionDispatcher(28)
        // Each emitted list is cast to entities and mapped to domain rates; the cast is unchecked,
        // so an element of another type throws only when it is mapped.
        return tc.a8_2.a(exchangeRateDao.lock, arrayOf("exchange_rates"), disp).map { entities ->
            (entities as List<ExchangeRateEntity>).map { it.toDomainModel() }
        }
    }
    
    
    suspend fun saveExchangeRate(exchangeRate: ExchangeRate): Result<ExchangeRate> {
        return withContext(Dispatchers.IO) {
            // The row is written before the sync entry is queued, and an exception from either
            // step becomes a failed Result instead of being thrown.
            runCatching {
                val entity = exchangeRate.toEntity()
                exchangeRateDao.upsert(entity)
                database.getOrderDao().enqueueUpsert("exchange_rate", entity.uuid, entity, entity.toSupabaseDto(), moshi, preferencesRepository, supabaseClient)
                exchangeRate
            }
        }
    }

    /**
     * The rate that converts [fromCurrency] into [toCurrency] at [dayStart], or null when none is
     * in effect. A rate stored for the other direction is turned round (1 / rate), to 30 places and
     * rounded up, so that an amount converted with it and rounded to cents keeps its half cent:
     * ZAR 10.08 at 19.20 is 0.525, USD 0.53.
     */
    suspend fun getExchangeRate(fromCurrency: String, toCurrency: String, dayStart: Long): ExchangeRate? {
        // The query is built from the day and both currencies, and the turn-round below handles a
        // row stored the other way; no row means null.
        val entity = app.printsync.ba_2.f(exchangeRateDao.lock, true, false, ExchangeRateQuery(dayStart, fromCurrency, toCurrency))
            ?: return null
        val stored = entity.toDomainModel()
        // A row already facing the requested direction is returned as it is, and so is a zero
        // rate, which cannot be divided into one.
        if (stored.fromCurrency.equals(fromCurrency, ignoreCase = true) || stored.rate.signum() == 0) return stored
        // A USD to ZAR row at 19.20, asked for as ZAR to USD, gives 1 / 19.20 = 0.0520833…,
        // rounded up to 0.052083333333333333333333333334.
        return stored.copy(
            fromCurrency = stored.toCurrency,
            toCurrency = stored.fromCurrency,
            rate = BigDecimal.ONE.divide(stored.rate, 30, RoundingMode.UP)
        )
    }
}
