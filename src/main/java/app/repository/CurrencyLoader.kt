/*
 * Extension functions on CurrencyRepository that read currencies from its DAO and map each row to
 * the domain Currency; a missing default yields null.
 */
package app.repository

import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.toDomainModel
import app.orders.store.getCurrencies
import app.orders.store.getDefaultCurrency

suspend fun CurrencyRepository.getCurrencies(): List<Currency> =
    currencyDao
        .getCurrencies()
        .map { it.toDomainModel() }

suspend fun CurrencyRepository.getDefaultCurrency(): Currency? =
    currencyDao.getDefaultCurrency()?.toDomainModel()
