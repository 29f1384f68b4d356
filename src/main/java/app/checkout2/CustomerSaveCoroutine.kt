package app.checkout2

import androidx.compose.runtime.MutableState
import app.prinezo.api.PrinezoApi
import app.repository.CustomerRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.Customer
import java.util.UUID
import kotlin.coroutines.Continuation

/**
 * The customer save that the add-buyer form's Save starts when "Save Customer" is ticked
 * (BuyerAddressSubmitter launches it): the buyer's details become a customer of the device's
 * organisation. With [customerId] set (a customer picked in the search card) that customer is
 * updated, otherwise a new one is made. The states are read when it runs; blank fields are stored
 * as null. Without an organisation id (no cloud account yet) the customer is stored as "local",
 * as the customer model reads a missing one.
 */
class CustomerSaveCoroutine(
    private val client: CustomerRepositoryImpl,
    private val prinezoApi: PrinezoApi,
    private val customerId: MutableState<*>,
    private val name: MutableState<*>,
    private val tin: MutableState<*>,
    private val vat: MutableState<*>,
    private val email: MutableState<*>,
    private val phone: MutableState<*>,
    private val province: MutableState<*>,
    private val city: MutableState<*>,
    private val street: MutableState<*>,
    private val houseNo: MutableState<*>,
    private val district: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {

    private val block: suspend (CoroutineScope) -> Unit = { save() }

    /** The scope and the continuation, as launch calls the block's raw Function2 view. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = (block as (Any?, Any?) -> Any?)(scope, completion)

    suspend fun save() {
        val organisationId = prinezoApi.getOrganisationId() ?: "local"
        val buyerName = (name.value as String?).orEmpty()
        val existing = (customerId.value as String?)?.let { client.findCustomerByKey(it) }
        val customer = (existing ?: Customer(uuid = UUID.randomUUID().toString(), name = buyerName, organisationId = organisationId)).copy(
            name = buyerName,
            buyerRegisterName = buyerName,
            buyerTIN = text(tin),
            vatNumber = text(vat),
            email = text(email),
            phoneNo = text(phone),
            province = text(province),
            city = text(city),
            street = text(street),
            houseNo = text(houseNo),
            district = text(district),
        )
        client.saveCustomer(customer)
    }

    private fun text(state: MutableState<*>): String? = (state.value as String?)?.takeUnless { it.isBlank() }
}
