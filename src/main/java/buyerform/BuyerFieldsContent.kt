package buyerform

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.Customer

/**
 * The customer search card of the add-buyer form (HomeScreenContent shows it when the form has a
 * customer repository; [kind] 2 is the only body). The search text goes into [query] and raises
 * [isSearching]; the form's search effect (AsyncActionCoroutine over CustomerRepositoryImpl.search)
 * fills [results] and lowers the flag. Picking a customer copies its details into the buyer's
 * fields, as CustomerFieldFiller does, and keeps its uuid in [selectedCustomer], which turns the
 * buyer card's save option into an update of that customer (CustomerSaveCoroutine).
 */
class BuyerFieldsContent(
    @JvmField val isSearching: MutableState<*>,
    @JvmField val results: MutableState<*>,
    @JvmField val query: MutableState<*>,
    @JvmField val selectedCustomer: MutableState<*>,
    @JvmField val name: MutableState<*>,
    @JvmField val tin: MutableState<*>,
    @JvmField val vat: MutableState<*>,
    @JvmField val phone: MutableState<*>,
    @JvmField val email: MutableState<*>,
    @JvmField val province: MutableState<*>,
    @JvmField val city: MutableState<*>,
    @JvmField val street: MutableState<*>,
    @JvmField val houseNo: MutableState<*>,
    @JvmField val district: MutableState<*>,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /** The card's ColumnScope, the composer and the change bits, as Card hands them to its content. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (searchCard as ComposableLambda).invoke(this, composer as Composer, 0)
            }
            else -> throw IllegalArgumentException("kind $kind of BuyerFieldsContent is not built by the program's own code")
        }
        return Unit
    }

    /** Copies [customer]'s details into the buyer's fields and clears the search. */
    @Suppress("UNCHECKED_CAST")
    fun pick(customer: Customer) {
        (name as MutableState<Any?>).value = customer.buyerRegisterName ?: customer.buyerTradeName ?: customer.name
        (tin as MutableState<Any?>).value = customer.buyerTIN ?: ""
        (vat as MutableState<Any?>).value = customer.vatNumber ?: ""
        (phone as MutableState<Any?>).value = customer.phoneNo ?: ""
        (email as MutableState<Any?>).value = customer.email ?: ""
        (province as MutableState<Any?>).value = customer.province ?: ""
        (city as MutableState<Any?>).value = customer.city ?: ""
        (street as MutableState<Any?>).value = customer.street ?: ""
        (houseNo as MutableState<Any?>).value = customer.houseNo ?: ""
        (district as MutableState<Any?>).value = customer.district ?: ""
        (selectedCustomer as MutableState<Any?>).value = customer.uuid
        (query as MutableState<Any?>).value = ""
        (results as MutableState<Any?>).value = emptyList<Customer>()
    }

    private companion object {
        val searchCard: @Composable (BuyerFieldsContent) -> Unit = { CustomerSearchCard(it) }
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun CustomerSearchCard(form: BuyerFieldsContent) {
    val query = form.query as MutableState<String>
    val isSearching = form.isSearching as MutableState<Boolean>
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Find Customer", style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(
            value = query.value,
            onValueChange = { text ->
                query.value = text
                isSearching.value = text.isNotBlank()
            },
            modifier = Modifier.fillMaxWidth().testTag("customerSearchField"),
            label = { Text("Search customers") },
            singleLine = true,
        )
        if (isSearching.value) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        (form.results.value as? List<*>).orEmpty().filterIsInstance<Customer>().forEach { customer ->
            Column(
                modifier = Modifier.fillMaxWidth().clickable { form.pick(customer) }.padding(vertical = 8.dp)
                    .testTag("customerSearchResult"),
            ) {
                Text(customer.buyerRegisterName ?: customer.buyerTradeName ?: customer.name, style = MaterialTheme.typography.bodyLarge)
                customer.buyerTIN?.let { Text("TIN: $it", style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}
