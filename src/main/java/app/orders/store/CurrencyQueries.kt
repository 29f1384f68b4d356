package app.orders.store

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.db.entity.CurrencyEntity
import app.db.queries.QueryDispatcher
import kotlinx.coroutines.flow.Flow

// The currencies DAO calls (InvoiceSyncWorker), in the form its repository makes them. A removed
// currency stays as a row with isActive 0, so the lists hold the active currencies only.

/** Stores the currency, replacing the row with its uuid. */
suspend fun InvoiceSyncWorker.upsertCurrency(currency: CurrencyEntity) {
    performSuspending(lock, false, true, EntityUpsertAction(this, currency, 1))
}

/** Stores the currency, replacing the row with its uuid (upsertCurrency). */
suspend fun InvoiceSyncWorker.saveCurrency(currency: CurrencyEntity) = upsertCurrency(currency)

/** The currency with this code, or null. */
suspend fun InvoiceSyncWorker.getCurrencyByCode(code: String): CurrencyEntity? =
    performSuspending(lock, true, false, QueryDispatcher(code, 21)) as CurrencyEntity?

/** The currency with this code, or null (getCurrencyByCode). */
suspend fun InvoiceSyncWorker.getCurrency(code: String): CurrencyEntity? = getCurrencyByCode(code)

private const val ACTIVE_CURRENCIES = "SELECT * FROM currencies WHERE isActive = 1 ORDER BY isDefault DESC, currencyCode ASC"

private fun readCurrencies(_connection: SQLiteConnection, _sql: String): List<CurrencyEntity> {
    val _stmt = _connection.prepare(_sql)
    try {
        val _result = mutableListOf<CurrencyEntity>()
        while (_stmt.step()) {
            _result.add(readCurrencyEntity(_stmt))
        }
        return _result
    } finally {
        _stmt.close()
    }
}

/** The active currencies, the default one first. */
suspend fun InvoiceSyncWorker.getAllCurrencies(): List<CurrencyEntity> =
    performSuspending(lock, true, false) { readCurrencies(it, ACTIVE_CURRENCIES) }

/** The active currencies, the default one first (getAllCurrencies). */
suspend fun InvoiceSyncWorker.getCurrencies(): List<CurrencyEntity> = getAllCurrencies()

/** The active currencies, emitted again whenever the currencies table changes. */
fun InvoiceSyncWorker.observeCurrencies(): Flow<List<CurrencyEntity>> =
    createFlow(lock, false, arrayOf("currencies")) { readCurrencies(it, ACTIVE_CURRENCIES) }

/** The active default currency, or null when none is marked as default. */
suspend fun InvoiceSyncWorker.getDefaultCurrency(): CurrencyEntity? {
    val _sql = "SELECT * FROM currencies WHERE isDefault = 1 AND isActive = 1 LIMIT 1"
    return performSuspending(lock, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            if (_stmt.step()) readCurrencyEntity(_stmt) else null
        } finally {
            _stmt.close()
        }
    }
}

/** The currency that amounts are shown in: the default currency (getDefaultCurrency). */
suspend fun InvoiceSyncWorker.getCurrentCurrency(): CurrencyEntity? = getDefaultCurrency()

/** Deletes the rows with this currency code. */
suspend fun InvoiceSyncWorker.deleteCurrency(code: String) {
    val _sql = "DELETE FROM currencies WHERE currencyCode = ?"
    performSuspending(lock, false, true) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, code)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}

/** Clears the default mark of every currency. */
suspend fun InvoiceSyncWorker.unsetDefaultCurrencies() {
    val _sql = "UPDATE currencies SET isDefault = 0 WHERE isDefault = 1"
    performSuspending(lock, false, true) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
