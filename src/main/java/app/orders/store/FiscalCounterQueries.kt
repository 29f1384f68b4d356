package app.orders.store

import androidx.room.util.performSuspending
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity

// The fiscal_counters DAO calls (ProfileSyncWorker). The DAO class is Java and takes its
// continuation as a parameter, which Kotlin does not call as suspending; these are its calls in
// the form its repositories make them.

/** Inserts the counter and returns its new row id. */
suspend fun ProfileSyncWorker.insertCounter(counter: FiscalCounterEntity): Long =
    performSuspending(lock, false, true, FiscalCounterAction(this, counter, 0)) as Long

/** Rewrites the stored counter with the counter's id. */
suspend fun ProfileSyncWorker.updateCounter(counter: FiscalCounterEntity) {
    performSuspending(lock, false, true, FiscalCounterAction(this, counter, 1))
}

/** Every counter of the fiscal day. */
@Suppress("UNCHECKED_CAST")
suspend fun ProfileSyncWorker.getAllCountersForDay(fiscalDayNo: Int): List<FiscalCounterEntity> =
    performSuspending(lock, true, false, LocalQueryRunner(fiscalDayNo, 0)) as List<FiscalCounterEntity>

/**
 * The counter of the fiscal day with this type, currency and tax id, or null. A null tax id
 * matches the counters that have none (balance counters).
 */
suspend fun ProfileSyncWorker.getByTypeAndCurrency(
    fiscalDayNo: Int,
    fiscalCounterType: String,
    fiscalCounterCurrency: String,
    fiscalCounterTaxID: Int?
): FiscalCounterEntity? {
    val _sql = "SELECT * FROM fiscal_counters WHERE fiscalDayNo = ? AND fiscalCounterType = ? AND fiscalCounterCurrency = ? AND fiscalCounterTaxID IS ? LIMIT 1"
    return performSuspending(lock, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindLong(1, fiscalDayNo.toLong())
            _stmt.bindText(2, fiscalCounterType)
            _stmt.bindText(3, fiscalCounterCurrency)
            if (fiscalCounterTaxID == null) {
                _stmt.bindNull(4)
            } else {
                _stmt.bindLong(4, fiscalCounterTaxID.toLong())
            }
            if (_stmt.step()) readFiscalCounterEntity(_stmt) else null
        } finally {
            _stmt.close()
        }
    }
}

/**
 * Takes over a counter from another device: the stored counter with the same day, type,
 * currency, tax id and money type gets its value; without one the counter is inserted.
 */
suspend fun ProfileSyncWorker.updateFiscalCounterWithMigrationData(counter: FiscalCounterEntity) {
    val _sql = "SELECT * FROM fiscal_counters WHERE fiscalDayNo = ? AND fiscalCounterType = ? AND fiscalCounterCurrency = ? AND fiscalCounterTaxID IS ? AND fiscalCounterMoneyType IS ? LIMIT 1"
    performSuspending(lock, false, true) { _connection ->
        val _stmt = _connection.prepare(_sql)
        val existing = try {
            _stmt.bindLong(1, counter.fiscalDayNo.toLong())
            _stmt.bindText(2, counter.fiscalCounterType)
            _stmt.bindText(3, counter.fiscalCounterCurrency)
            val taxId = counter.fiscalCounterTaxID
            if (taxId == null) _stmt.bindNull(4) else _stmt.bindLong(4, taxId.toLong())
            val moneyType = counter.fiscalCounterMoneyType
            if (moneyType == null) _stmt.bindNull(5) else _stmt.bindText(5, moneyType)
            if (_stmt.step()) readFiscalCounterEntity(_stmt) else null
        } finally {
            _stmt.close()
        }
        if (existing != null) {
            limiter.handle(_connection, counter.copy(id = existing.id))
        } else {
            client.insert(_connection, counter.copy(id = 0))
        }
    }
}
