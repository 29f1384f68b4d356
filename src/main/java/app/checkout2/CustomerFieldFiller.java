/*
 * Copies a chosen Customer into the buyer form's Compose states when invoked, so the form shows
 * that customer's name, tax numbers, contacts and address. The name comes from a three-step
 * fallback. Most other text fields turn null into an empty string. The call also clears the order
 * reference and sets the optional-section flag to false.
 */
package app.checkout2;

import androidx.compose.runtime.MutableState;

import net.lorsavia.zw.wiiva.domain.model.Customer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CustomerFieldFiller implements Function0 {
    /**
     * $customer is fixed at construction, so each call to invoke copies the same customer again.
     */
    public final Customer $customer;
    public final MutableState $buyerNameState$delegate;
    public final MutableState $buyerTinState$delegate;
    public final MutableState $vatNumberState$delegate;
    public final MutableState $phoneState$delegate;
    public final MutableState $emailState$delegate;
    public final MutableState $provinceState$delegate;
    public final MutableState $cityState$delegate;
    public final MutableState $streetState$delegate;
    public final MutableState $houseNoState$delegate;
    /**
     * This class holds no postal code state, so a postal code typed before a customer is chosen
     * stays in place.
     */
    public final MutableState $districtState$delegate;
    public final MutableState $customerId$delegate;
    public final MutableState $orderReferenceState$delegate;
    public final MutableState $showBuyerOptional$delegate;

    public CustomerFieldFiller(Customer customer, MutableState $buyerNameState$delegate, MutableState $buyerTinState$delegate, MutableState $vatNumberState$delegate, MutableState $phoneState$delegate, MutableState $emailState$delegate, MutableState $provinceState$delegate, MutableState $cityState$delegate, MutableState $streetState$delegate, MutableState $houseNoState$delegate, MutableState $districtState$delegate, MutableState $customerId$delegate, MutableState $orderReferenceState$delegate, MutableState $showBuyerOptional$delegate) {
        this.$customer = customer;
        this.$buyerNameState$delegate = $buyerNameState$delegate;
        this.$buyerTinState$delegate = $buyerTinState$delegate;
        this.$vatNumberState$delegate = $vatNumberState$delegate;
        this.$phoneState$delegate = $phoneState$delegate;
        this.$emailState$delegate = $emailState$delegate;
        this.$provinceState$delegate = $provinceState$delegate;
        this.$cityState$delegate = $cityState$delegate;
        this.$streetState$delegate = $streetState$delegate;
        this.$houseNoState$delegate = $houseNoState$delegate;
        this.$districtState$delegate = $districtState$delegate;
        this.$customerId$delegate = $customerId$delegate;
        this.$orderReferenceState$delegate = $orderReferenceState$delegate;
        this.$showBuyerOptional$delegate = $showBuyerOptional$delegate;
    }

    @Override
    public final Object invoke() {
        Customer customer = this.$customer;
        // Registered name first, then trade name, then the plain customer name
        String buyerRegisterName = customer.getBuyerRegisterName();
        // If there is no registered name but there is a trade name, the trade name is used. The
        // plain name is reached only when both are null. An empty string does not trigger the
        // fallback, because only null does.
        if (buyerRegisterName == null) {
            buyerRegisterName = customer.getBuyerTradeName();
            if (buyerRegisterName == null) {
                buyerRegisterName = customer.getName();
            }
        }
        // Unlike the fields below, the name is stored without any null-to-empty conversion, so it
        // holds whatever value the chain ends on.
        $buyerNameState$delegate.setValue(buyerRegisterName);
        String buyerTIN = customer.getBuyerTIN();
        // Each optional field from here on stores an empty string in place of null, so these text
        // states receive text rather than null.
        String buyerTinText = buyerTIN == null ? "" : buyerTIN;
        $buyerTinState$delegate.setValue(buyerTinText);
        String vatNumber = customer.getVatNumber();
        String vatNumberText = vatNumber == null ? "" : vatNumber;
        $vatNumberState$delegate.setValue(vatNumberText);
        String phoneNo = customer.getPhoneNo();
        String phoneText = phoneNo == null ? "" : phoneNo;
        $phoneState$delegate.setValue(phoneText);
        String email = customer.getEmail();
        String emailText = email == null ? "" : email;
        $emailState$delegate.setValue(emailText);
        String province = customer.getProvince();
        String provinceText = province == null ? "" : province;
        $provinceState$delegate.setValue(provinceText);
        String city = customer.getCity();
        String cityText = city == null ? "" : city;
        $cityState$delegate.setValue(cityText);
        String street = customer.getStreet();
        String streetText = street == null ? "" : street;
        $streetState$delegate.setValue(streetText);
        String houseNo = customer.getHouseNo();
        String houseNoText = houseNo == null ? "" : houseNo;
        $houseNoState$delegate.setValue(houseNoText);
        String district = customer.getDistrict();
        String districtText = district == null ? "" : district;
        $districtState$delegate.setValue(districtText);
        String uuid = customer.getUuid();
        // The UUID is stored as returned, with no conversion of null.
        $customerId$delegate.setValue(uuid);
        // Choosing a customer clears any order reference entered earlier.
        $orderReferenceState$delegate.setValue("");
        // Writes false to the show-optional flag through BuyerScreens.setStateValue.
        BuyerScreens.setStateValue($showBuyerOptional$delegate, false);
        return Unit.INSTANCE;
    }
}
