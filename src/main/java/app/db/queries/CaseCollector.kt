package app.db.queries

import app.db.entity.ExchangeRateEntity
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.domain.model.toDomainModel

/**
 * The collector through which app.repository.CaseDispatchWrapper hands each value of its flow to
 * the downstream collector: R8 merged the mapping steps of several flows into this one class, and
 * the case number picks the step. Case 7 turns the exchange_rates rows into exchange rates, as
 * ExchangeRateRepository.observeExchangeRates does; the currency settings screen collects it.
 */
class CaseCollector(private val downstream: FlowCollector<Any?>, private val caseNumber: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseNumber) {
            7 -> downstream.emit((value as List<*>).map { (it as ExchangeRateEntity).toDomainModel() })
            else -> throw IllegalArgumentException("CaseCollector case $caseNumber is not built here")
        }
    }
}
