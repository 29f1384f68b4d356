/*
 * Turns a receipt into fiscal-day counters and adds them onto the counters stored for that day.
 * updateReceiptCounters builds two tax counters for each receipt tax, with the pair chosen by the
 * receipt type, and one balance counter for each payment. It then sums entries that share a key
 * and, for each sum, asks findCounterEntity for the stored row: a found row is rewritten with the
 * added value, and a missing one is inserted. loadCounters reads a day's rows back as domain
 * counters. The DAO is the only state the methods share.
 */
package app.repository

import app.orders.store.ProfileSyncWorker
import app.util.DecimalUtils
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalCounterType
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalDayCounter
import net.lorsavia.zw.wiiva.domain.model.prinezo.MoneyType
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import app.orders.store.getAllCountersForDay
import app.orders.store.getByTypeAndCurrency
import app.orders.store.insertCounter
import app.orders.store.updateCounter

class FiscalCounterRepository(private val fiscalCounterDao: ProfileSyncWorker) {

    /**
     * Every counter this call writes goes to the receipt's fiscal day, and every value is rounded
     * to cents at each step: per entry, per group sum and per stored sum. Tax counters carry a tax
     * id and no money type, while balance counters carry a money type and no tax id.
     */
    suspend fun updateReceiptCounters(receipt: Receipt) {
        val newCounters = mutableListOf<FiscalDayCounter>()

        when (receipt.receiptType) {
            ReceiptType.FiscalInvoice -> {
                receipt.receiptTaxes.forEach { tax ->
                    newCounters.addAll(listOf(
                        FiscalDayCounter(FiscalCounterType.SaleTaxByTax, receipt.receiptCurrency, tax.taxPercent, tax.taxId, null, DecimalUtils.roundToCents(tax.taxAmount)),
                        FiscalDayCounter(FiscalCounterType.SaleByTax, receipt.receiptCurrency, tax.taxPercent, tax.taxId, null, DecimalUtils.roundToCents(tax.salesAmountWithTax))
                    ))
                }
            }
            ReceiptType.CreditNote -> {
                receipt.receiptTaxes.forEach { tax ->
                    newCounters.addAll(listOf(
                        FiscalDayCounter(FiscalCounterType.CreditNoteTaxByTax, receipt.receiptCurrency, tax.taxPercent, tax.taxId, null, DecimalUtils.roundToCents(tax.taxAmount)),
                        FiscalDayCounter(FiscalCounterType.CreditNoteByTax, receipt.receiptCurrency, tax.taxPercent, tax.taxId, null, DecimalUtils.roundToCents(tax.salesAmountWithTax))
                    ))
                }
            }
            ReceiptType.DebitNote -> {
                receipt.receiptTaxes.forEach { tax ->
                    newCounters.addAll(listOf(
                        FiscalDayCounter(FiscalCounterType.DebitNoteTaxByTax, receipt.receiptCurrency, tax.taxPercent, tax.taxId, null, DecimalUtils.roundToCents(tax.taxAmount)),
                        FiscalDayCounter(FiscalCounterType.DebitNoteByTax, receipt.receiptCurrency, tax.taxPercent, tax.taxId, null, DecimalUtils.roundToCents(tax.salesAmountWithTax))
                    ))
                }
            }
        }

        // Balance by money type
        receipt.receiptPayments.forEach { payment ->
            val moneyType = try { MoneyType.valueOf(payment.moneyTypeCode) } catch (e: IllegalArgumentException) { MoneyType.Other }
            // valueOf needs the exact enum name, case included, so any payment code that is not
            // spelled as a MoneyType name is counted under Other rather than failing the receipt.
            newCounters.add(FiscalDayCounter(
                fiscalCounterType = FiscalCounterType.BalanceByMoneyType,
                fiscalCounterCurrency = receipt.receiptCurrency,
                fiscalCounterTaxPercent = null,
                fiscalCounterTaxID = null,
                fiscalCounterMoneyType = moneyType,
                fiscalCounterValue = DecimalUtils.roundToCents(payment.paymentAmount)
            ))
        }

        // Both the lookup and the insert use this day number, so a receipt only ever touches
        // counters of its own day.
        val fiscalDayNo = receipt.fiscalDayNo

        // Sum the entries sharing (type, currency, taxId, moneyType) so each counter
        // is written once per receipt.
        val aggregated = newCounters
            .groupBy { Quint(it.fiscalCounterType, it.fiscalCounterCurrency, it.fiscalCounterTaxID, it.fiscalCounterMoneyType) }
            .map { (_, group) ->
                val first = group.first()
                // For example, two cash payments of 10.00 and 5.50 in one currency fold into a
                // single balance counter of 15.50, which is then written once.
                val total = group.fold(java.math.BigDecimal.ZERO) { acc, c -> acc + c.fiscalCounterValue }
                // The key leaves out tax percent, so the first entry's percent stands for the
                // whole group. The currency is stored upper-cased, as the signatures take it, so
                // "usd" and "USD" receipts add up in one counter.
                first.copy(fiscalCounterCurrency = first.fiscalCounterCurrency.uppercase(), fiscalCounterValue = DecimalUtils.roundToCents(total))
            }

        // Process each counter
        aggregated.forEach { newCounter ->
            val existingCounter = findCounterEntity(newCounter, fiscalDayNo)

            // A stored row keeps its own fields and only its value changes. For example, a stored
            // 100.00 plus a new 15.50 is written back as 115.50.
            if (existingCounter != null) {
                // Accumulate onto the stored counter and round the sum
                val updatedCounter = existingCounter.copy(
                    fiscalCounterValue = DecimalUtils.roundToCents(existingCounter.fiscalCounterValue + newCounter.fiscalCounterValue)
                )
                fiscalCounterDao.updateCounter(updatedCounter)
            } else {
                // Insert new counter
                val entity = FiscalCounterEntity(
                    fiscalDayNo = fiscalDayNo,
                    fiscalCounterType = newCounter.fiscalCounterType.name,
                    fiscalCounterCurrency = newCounter.fiscalCounterCurrency,
                    fiscalCounterTaxPercent = newCounter.fiscalCounterTaxPercent,
                    fiscalCounterTaxID = newCounter.fiscalCounterTaxID,
                    fiscalCounterMoneyType = newCounter.fiscalCounterMoneyType?.name,
                    fiscalCounterValue = DecimalUtils.roundToCents(newCounter.fiscalCounterValue)
                )
                // New rows store the type and money type by enum name, which is the form
                // findCounterEntity and loadCounters compare against and parse.
                fiscalCounterDao.insertCounter(entity)
            }
        }
    }

    /**
     * Balance counters are matched in memory against every row of the day, so that the money type
     * is part of the match. All other types go through a DAO query on day, type, currency and tax
     * id, and money type plays no part in that query. Returns null when no row matches, and the
     * caller then inserts one.
     */
    suspend fun findCounterEntity(counter: FiscalDayCounter, fiscalDayNo: Int): FiscalCounterEntity? {
        val type = counter.fiscalCounterType.name
        val currency = counter.fiscalCounterCurrency

        return when (counter.fiscalCounterType) {
            FiscalCounterType.BalanceByMoneyType -> {
                // The day's balance row of this currency and money type; a day holds one per
                // money type, so a lookup by type and currency alone may find another one's.
                val existingEntity = fiscalCounterDao.getAllCountersForDay(fiscalDayNo).firstOrNull {
                    // Money types are compared by enum name, and a null money type matches only a
                    // stored null. The currency here is already upper-cased by the aggregation
                    // step.
                    it.fiscalCounterType == type && it.fiscalCounterCurrency == currency && it.fiscalCounterMoneyType == counter.fiscalCounterMoneyType?.name
                }

                // Filter by money type
                if (existingEntity != null &&
                    existingEntity.fiscalCounterMoneyType == counter.fiscalCounterMoneyType?.name) {
                    existingEntity
                } else {
                    null
                }
            }
            else -> fiscalCounterDao.getByTypeAndCurrency(fiscalDayNo, type, currency, counter.fiscalCounterTaxID)
        }
    }

    /**
     * Loads the stored counters of the given fiscal day.
     */
    suspend fun loadCounters(fiscalDayNo: Int): List<FiscalDayCounter> {
        // Names are parsed with valueOf without any fallback, so a stored type or money type that
        // is not an enum name throws here. Values come back exactly as stored, already rounded.
        return fiscalCounterDao.getAllCountersForDay(fiscalDayNo).map { entity ->
            FiscalDayCounter(
                fiscalCounterType = FiscalCounterType.valueOf(entity.fiscalCounterType),
                fiscalCounterCurrency = entity.fiscalCounterCurrency,
                fiscalCounterTaxPercent = entity.fiscalCounterTaxPercent,
                fiscalCounterTaxID = entity.fiscalCounterTaxID,
                fiscalCounterMoneyType = entity.fiscalCounterMoneyType?.let { MoneyType.valueOf(it) },
                fiscalCounterValue = entity.fiscalCounterValue
            )
        }
    }
}

/** The key that counters are summed under: type, currency, tax id and money type. */
private data class Quint<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
