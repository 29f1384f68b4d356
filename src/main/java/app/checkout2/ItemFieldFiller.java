/*
 * Fills the item editor's Compose states from one Item when invoked. It stores the item itself,
 * its receipt line name, HS code and price, uses the tax id as the selected category index when
 * one is present, and clears the unit field.
 */
package app.checkout2;

import java.math.BigDecimal;

import androidx.compose.runtime.MutableState;

import net.lorsavia.zw.wiiva.domain.model.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

public final class ItemFieldFiller implements Function0 {
    public final Item $item;
    public final MutableState $itemState$delegate;
    public final MutableState $titleState$delegate;
    public final MutableState $hsCodeState$delegate;
    public final MutableState $priceState$delegate;
    public final MutableIntState $selectedCategoryIndex$delegate;
    public final MutableState $unitState$delegate;

    /**
     * The name state parameter is stored in the field $titleState$delegate.
     */
    public ItemFieldFiller(Item $item, MutableState $itemState$delegate, MutableState $nameState$delegate, MutableState $hsCodeState$delegate, MutableState $priceState$delegate, MutableIntState $selectedCategoryIndex$delegate, MutableState $unitState$delegate) {
        this.$item = $item;
        this.$itemState$delegate = $itemState$delegate;
        this.$titleState$delegate = $nameState$delegate;
        this.$hsCodeState$delegate = $hsCodeState$delegate;
        this.$priceState$delegate = $priceState$delegate;
        this.$selectedCategoryIndex$delegate = $selectedCategoryIndex$delegate;
        this.$unitState$delegate = $unitState$delegate;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = $itemState$delegate;
        Item item = $item;
        mutableState.setValue(item);
        // The receipt line name is stored as returned, without the empty-string conversion used
        // for the HS code and the price.
        $titleState$delegate.setValue(item.getReceiptLineName());
        String receiptLineHSCode = item.getReceiptLineHSCode();
        String hsCode = receiptLineHSCode == null ? "" : receiptLineHSCode;
        $hsCodeState$delegate.setValue(hsCode);
        // Receipt line price first, then the default price
        BigDecimal receiptLinePrice = item.getReceiptLinePrice();
        String str;
        // BigDecimal.toPlainString does not return null, so the fallback runs only when there is
        // no receipt line price. toPlainString writes no exponent, so a default price of 1E+3
        // becomes 1000.
        if (receiptLinePrice == null || (str = receiptLinePrice.toPlainString()) == null) {
            BigDecimal defaultPrice = item.getDefaultPrice();
            if (defaultPrice != null) {
                str = defaultPrice.toPlainString();
            } else {
                str = null;
            }
            if (str == null) {
                str = "";
            }
        }
        $priceState$delegate.setValue(str);
        Number number = item.getTaxId();
        // A null tax id leaves the selected index as it was. Otherwise the id's int value is
        // stored directly as the index, with no range check.
        if (number != null) {
            int taxId = number.intValue();
            $selectedCategoryIndex$delegate.setIntValue(taxId);
        }
        $unitState$delegate.setValue("");
        return Unit.INSTANCE;
    }
}
