package app.repository

import app.prinezo.api.PrinezoApi2
import app.balance.SequenceIncrementer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.Currency
import app.orders.store.InvoiceSyncWorker
import app.orders.store.deleteCurrency
import app.orders.store.getAllCurrencies
import app.orders.store.getCurrencyByCode
import app.orders.store.getCurrentCurrency
import app.orders.store.observeCurrencies
import app.orders.store.upsertCurrency
import net.lorsavia.zw.wiiva.domain.model.toDomain
import net.lorsavia.zw.wiiva.domain.model.toEntity

class CurrencyRepository (
    val currencyDao: InvoiceSyncWorker,
    private val preferencesRepository: PrinezoApi2,
    private val cursorSequenceService: SequenceIncrementer
) {
    suspend fun saveCurrency(currency: Currency) = withContext(Dispatchers.IO) {
        runCatching { currencyDao.upsertCurrency(currency.toEntity()) }
    }
    
    suspend fun getCurrencyByCode(code: String) = withContext(Dispatchers.IO) {
        runCatching { currencyDao.getCurrencyByCode(code) }
    }

    /**
     * refreshCurrencyFromApi always throws UnsupportedOperationException, so this always returns a
     * failure and the stored currencies stay unchanged.
     */
    suspend fun refreshCurrencies() = withContext(Dispatchers.IO) {
        runCatching { cursorSequenceService.refreshCurrencyFromApi() }
    }
    
    /**
     * There is no runCatching here, so a store error is thrown straight to the caller.
     */
    suspend fun getAllCurrencies() = withContext(Dispatchers.IO) {
        currencyDao.getAllCurrencies()
    }

    fun observeCurrencies() = currencyDao.observeCurrencies().map { entities -> entities.map { it.toDomain() } }

    suspend fun getCurrentCurrency() = withContext(Dispatchers.IO) {
        currencyDao.getCurrentCurrency()
    }
    
    /**
     * A failed delete comes back as a failure Result, not a thrown exception.
     */
    suspend fun removeCurrency(code: String) = withContext(Dispatchers.IO) {
        runCatching { currencyDao.deleteCurrency(code) }
    }
}

/**
 * The currencies come to the device with the organisation's cloud sync; like the exchange rates'
 * remote source (ExchangeRateRepository.fetchRemoteRates), there is no currency API to refresh
 * from, so a refresh fails and the stored currencies stay as they are.
 */
private fun SequenceIncrementer.refreshCurrencyFromApi(): Unit =
    throw UnsupportedOperationException("Remote source disabled")
