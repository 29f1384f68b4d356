package app.ui.customer

import app.prinezo.api.PrinezoApi
import app.repository.CurrencyRepository
import app.repository.CustomerRepositoryImpl
import net.lorsavia.zw.wiiva.domain.model.Customer

/**
 * Saves a customer from the customer form or an import, as the form or the import built it (the
 * form sets its version and timestamp). The saved customer is the result.
 */
class SaveCustomerUseCase(
    private val currencyRepository: CurrencyRepository,
    private val customerRepository: CustomerRepositoryImpl,
    private val prinezoApi: PrinezoApi
) {

    suspend fun t(customer: Customer): Result<Customer> {
        return customerRepository.saveCustomer(customer).map { customer }
    }
}
