/*
 * Turns the buyer form's Compose state into the values passed to the six-argument $onSave
 * callback. When the save-as-customer flag is set, it also builds a CustomerSaveCoroutine from the
 * same state holders. invoke first checks the buyer name, then assembles an optional BuyerAddress,
 * then may hand the save coroutine to no.z_2.z, and finally calls $onSave.
 */
package app.checkout2;

import androidx.compose.runtime.MutableState;

import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerAddress;

import app.repository.CustomerRepositoryImpl;
import app.prinezo.api.PrinezoApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function6;

public final class BuyerAddressSubmitter implements Function0 {
    public final PrinezoApi $prinezoApi2;
    public final CustomerRepositoryImpl $client;
    public final CoroutineScope $coroutineScope;
    public final Function6 $onSave;
    public final MutableState $buyerNameState$delegate;
    public final MutableState $streetState$delegate;
    public final MutableState $cityState$delegate;
    public final MutableState $provinceState$delegate;
    public final MutableState $houseNoState$delegate;
    public final MutableState $postalCodeState$delegate;
    public final MutableState $saveAsCustomerState$delegate;
    /**
     * Nothing in this class reads $customerId$delegate; it is only passed on to
     * CustomerSaveCoroutine.
     */
    public final MutableState $customerId$delegate;
    public final MutableState $buyerTinState$delegate;
    public final MutableState $vatNumberState$delegate;
    public final MutableState $emailState$delegate;
    public final MutableState $phoneState$delegate;

    public BuyerAddressSubmitter(PrinezoApi $prinezoApi2, CustomerRepositoryImpl $client, CoroutineScope $coroutineScope, Function6 $onSave, MutableState $buyerNameState$delegate, MutableState $streetState$delegate, MutableState $cityState$delegate, MutableState $provinceState$delegate, MutableState $houseNoState$delegate, MutableState $postalCodeState$delegate, MutableState $saveAsCustomerState$delegate, MutableState $customerId$delegate, MutableState $buyerTinState$delegate, MutableState $vatNumberState$delegate, MutableState $emailState$delegate, MutableState $phoneState$delegate) {
        this.$prinezoApi2 = $prinezoApi2;
        this.$client = $client;
        this.$coroutineScope = $coroutineScope;
        this.$onSave = $onSave;
        this.$buyerNameState$delegate = $buyerNameState$delegate;
        this.$streetState$delegate = $streetState$delegate;
        this.$cityState$delegate = $cityState$delegate;
        this.$provinceState$delegate = $provinceState$delegate;
        this.$houseNoState$delegate = $houseNoState$delegate;
        this.$postalCodeState$delegate = $postalCodeState$delegate;
        this.$saveAsCustomerState$delegate = $saveAsCustomerState$delegate;
        this.$customerId$delegate = $customerId$delegate;
        this.$buyerTinState$delegate = $buyerTinState$delegate;
        this.$vatNumberState$delegate = $vatNumberState$delegate;
        this.$emailState$delegate = $emailState$delegate;
        this.$phoneState$delegate = $phoneState$delegate;
    }

    @Override
    public final Object invoke() {
        MutableState buyerNameState = this.$buyerNameState$delegate;
        // Nothing at all happens, not even $onSave, when fo.p_2.I is true for the buyer name.
        // Every other field is optional.
        if (!fo.p_2.I((String) buyerNameState.getValue())) {
            MutableState streetState = $streetState$delegate;
            boolean streetBlank = fo.p_2.I((String) streetState.getValue());
            MutableState cityState = $cityState$delegate;
            MutableState provinceState = $provinceState$delegate;
            MutableState houseNoState = $houseNoState$delegate;
            MutableState postalCodeState = $postalCodeState$delegate;
            BuyerAddress address;
            // No address when street, city, province and house number are all blank
            if (streetBlank && fo.p_2.I((String) cityState.getValue()) && fo.p_2.I((String) provinceState.getValue())
                    && fo.p_2.I((String) houseNoState.getValue())) {
                // Postal code is not part of this test. A form that holds only a postal code
                // therefore gives a null address, and that postal code is not sent to $onSave.
                address = null;
            } else {
                String province = (String) provinceState.getValue();
                // Within a built address, each part for which fo.p_2.I is true becomes null, so
                // the address can hold any mix of filled and null parts.
                String provinceOrNull = !fo.p_2.I(province) ? province : null;
                String city = (String) cityState.getValue();
                String cityOrNull = !fo.p_2.I(city) ? city : null;
                String street = (String) streetState.getValue();
                String streetOrNull = !fo.p_2.I(street) ? street : null;
                String houseNo = (String) houseNoState.getValue();
                String houseNoOrNull = !fo.p_2.I(houseNo) ? houseNo : null;
                String postalCode = (String) postalCodeState.getValue();
                String postalCodeOrNull = !fo.p_2.I(postalCode) ? postalCode : null;
                address = new BuyerAddress(provinceOrNull, cityOrNull, streetOrNull, houseNoOrNull, postalCodeOrNull);
            }
            // Unboxing needs $saveAsCustomerState$delegate to hold a non-null Boolean. A null
            // value would throw here, before $onSave runs.
            boolean saveAsCustomer = (Boolean) $saveAsCustomerState$delegate.getValue();
            MutableState buyerTinState = $buyerTinState$delegate;
            MutableState vatNumberState = $vatNumberState$delegate;
            MutableState emailState = $emailState$delegate;
            MutableState phoneState = $phoneState$delegate;
            // The save runs only when the flag is set and both $prinezoApi2 and $client are
            // non-null. If either is null, the save is skipped without notice, and $onSave below
            // still runs.
            if (saveAsCustomer) {
                PrinezoApi prinezoApi2 = this.$prinezoApi2;
                if (prinezoApi2 != null) {
                    CustomerRepositoryImpl client = $client;
                    if (client != null) {
                        // The coroutine receives the state holders themselves rather than their
                        // current text. It takes the TIN state before the VAT state, the reverse
                        // of the $onSave order below, and it also gets the postal code state that
                        // the address check above leaves out.
                        CustomerSaveCoroutine saveCoroutine = new CustomerSaveCoroutine(client, prinezoApi2,
                                $customerId$delegate, buyerNameState, buyerTinState, vatNumberState, emailState,
                                phoneState, provinceState, cityState, streetState, houseNoState, postalCodeState, null);
                        // The coroutine and $coroutineScope are handed to no.z_2.z. Nothing this
                        // call returns is read here before $onSave runs.
                        no.z_2.z($coroutineScope, null, null, saveCoroutine, 3);
                    }
                }
            }
            String buyerName = (String) buyerNameState.getValue();
            String vatNumber = (String) vatNumberState.getValue();
            // VAT, TIN, email and phone follow the same rule as the address parts: text for which
            // fo.p_2.I is true becomes null.
            String vatNumberOrNull = !fo.p_2.I(vatNumber) ? vatNumber : null;
            String buyerTin = (String) buyerTinState.getValue();
            String buyerTinOrNull = !fo.p_2.I(buyerTin) ? buyerTin : null;
            String email = (String) emailState.getValue();
            String emailOrNull = !fo.p_2.I(email) ? email : null;
            String phone = (String) phoneState.getValue();
            String phoneOrNull = !fo.p_2.I(phone) ? phone : null;
            // The argument order is name, VAT, TIN, email, phone, address. The name is passed as
            // typed, and the address may be null.
            $onSave.invoke(buyerName, vatNumberOrNull, buyerTinOrNull, emailOrNull, phoneOrNull, address);
        }
        return Unit.INSTANCE;
    }
}
