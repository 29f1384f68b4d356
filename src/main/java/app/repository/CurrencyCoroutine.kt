/*
 * Two suspend extensions on CurrencyRepository change a stored currency by saving a new copy of
 * its row instead of removing it. Each copy takes a fresh cursor from the "currencies" sequence,
 * raises the version by one and stamps updatedAt with the current time. Any exception is logged
 * and returned as a failed Result.
 */
package app.repository

import android.util.Log
import app.orders.store.getCurrency
import app.orders.store.saveCurrency
import app.orders.store.unsetDefaultCurrencies

suspend fun CurrencyRepository.removeCurrency(code: String): Result<Unit> {
    return try {
        val currency = currencyDao.getCurrency(code)
        if (currency == null) {
            // A missing code counts as already removed, so the call succeeds without writing
            // anything.
            return Result.success(Unit)
        }

        // Soft delete
        val cursor = cursorSequenceService.incrementSequence("currencies")
        // The row stays but becomes inactive and loses its default flag, and its version goes up
        // by one, e.g. from 3 to 4.
        val deletedCurrency = currency.copy(
            isDefault = false,
            isActive = false,
            cursor = cursor,
            version = currency.version + 1,
            updatedAt = System.currentTimeMillis()
        )
        currencyDao.saveCurrency(deletedCurrency)

        Result.success(Unit)
    } catch (e: Exception) {
        Log.e("CurrencyRepositoryImpl", "Error deleting currency", e)
        Result.failure(e)
    }
}

suspend fun CurrencyRepository.setDefaultCurrency(code: String): Result<Unit> {
    return try {
        val currency = currencyDao.getCurrency(code)
        if (currency == null) {
            // Unlike removal, an unknown code is an error here.
            return Result.failure(Exception("Currency not found"))
        }

        // Unset default for all other currencies
        val oldDefaultCode = preferencesRepository.getDefaultCurrencyCode()
        currencyDao.unsetDefaultCurrencies()

        // Set this currency as default
        val cursor = cursorSequenceService.incrementSequence("currencies")
        val updatedCurrency = currency.copy(
            isDefault = true,
            cursor = cursor,
            version = currency.version + 1,
            updatedAt = System.currentTimeMillis()
        )
        currencyDao.saveCurrency(updatedCurrency)

        Result.success(Unit)
    } catch (e: Exception) {
        Log.e("CurrencyRepositoryImpl", "Error setting default currency", e)
        Result.failure(e)
    }
}
