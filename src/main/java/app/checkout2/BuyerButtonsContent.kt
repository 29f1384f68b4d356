package app.checkout2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.prinezo.api.PrinezoApi
import app.repository.CustomerRepositoryImpl
import kotlinx.coroutines.CoroutineScope

/**
 * The bottom bar of the add-buyer form (BuyerScreens.addBuyerScreen): Cancel goes back, and Save,
 * enabled once the buyer has a name, runs BuyerAddressSubmitter over the form's states (the buyer
 * and address handed to [onAddBuyer], and the customer save when [saveCustomer] is ticked).
 * [editing] is set when an existing buyer was passed in.
 */
class BuyerButtonsContent(
    @JvmField val onNavigateBack: () -> Unit,
    @JvmField val name: MutableState<*>,
    @JvmField val street: MutableState<*>,
    @JvmField val city: MutableState<*>,
    @JvmField val province: MutableState<*>,
    @JvmField val houseNo: MutableState<*>,
    @JvmField val district: MutableState<*>,
    @JvmField val customerRepository: CustomerRepositoryImpl?,
    @JvmField val prinezoApi: PrinezoApi?,
    @JvmField val scope: CoroutineScope,
    @JvmField val vat: MutableState<*>,
    @JvmField val tin: MutableState<*>,
    @JvmField val phone: MutableState<*>,
    @JvmField val email: MutableState<*>,
    @JvmField val onAddBuyer: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Unit>,
    @JvmField val canSave: Boolean,
    @JvmField val saveCustomer: MutableState<*>,
    @JvmField val selectedCustomer: MutableState<*>,
    @JvmField val editing: Boolean,
) : Function2<Any?, Any?, Any?> {

    /** The composer and the change bits, as Scaffold hands them to its bottom bar. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (buttons as ComposableLambda).invoke(this, composer as Composer, 0)
        return Unit
    }

    /** Save's action: BuyerAddressSubmitter with the form's states in its order. */
    fun submitter(): BuyerAddressSubmitter = BuyerAddressSubmitter(
        prinezoApi, customerRepository, scope, onAddBuyer, name, street, city, province, houseNo, district,
        saveCustomer, selectedCustomer, tin, vat, email, phone,
    )

    private companion object {
        val buttons: @Composable (BuyerButtonsContent) -> Unit = { BuyerButtons(it) }
    }
}

@Composable
private fun BuyerButtons(form: BuyerButtonsContent) {
    val onSave = remember(form) { form.submitter() }
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = form.onNavigateBack, modifier = Modifier.weight(1f).testTag("cancelBuyerButton")) {
            Text("Cancel")
        }
        Button(
            onClick = { onSave.invoke() },
            enabled = form.canSave,
            modifier = Modifier.weight(1f).testTag("saveBuyerButton"),
        ) {
            Text(if (form.editing) "Update Buyer" else "Add Buyer")
        }
    }
}
