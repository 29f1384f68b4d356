/*
 * Flow collector that feeds one CanteenViewModel, with kind deciding what the emitted value is and
 * where it goes. Kind 0 takes a currency list into exchangeRatesFlow and receiptState and may
 * switch the state's currency code. Kind 1 stores categories and then calls updateCategories. Kind
 * 2 stores items, updates receiptState, reruns visibility filtering and reapplies the selected
 * category. Any other kind expects an ApiResult and sets taxesFlow from it. Each emit returns
 * b0_2.a.
 */
package app.canteen.ui;

import java.util.Iterator;
import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.Currency;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;

import app.certificates.ApiResult;
import app.certificates.ErrorStatus;
import app.certificates.Success;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import uk.b0_2;
import kotlin.coroutines.Continuation;

public final class ListCollector implements FlowCollector {
    public final int kind;
    public final CanteenViewModel owner;

    public ListCollector(CanteenViewModel receiptViewModel, int i) {
        this.kind = i;
        this.owner = receiptViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object found;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                CanteenViewModel receiptViewModel = this.owner;
                receiptViewModel.exchangeRatesFlow.setValue(list);
                MutableStateFlow mutableStateFlow2 = receiptViewModel.receiptState;
                // The list is the only non-null argument here, so the state is copied with this
                // list in its sixth position.
                mutableStateFlow2.setValue(CanteenPosUiState.copy$default((CanteenPosUiState) mutableStateFlow2.getValue(), null, null, null, null, null, list, null, null, null, null, null, null, null, null, false, false, false, false, null, null, false, null, 4194271));
                // Pick the first currency flagged as default
                Iterator it = list.iterator();
                // Linear scan: an empty list, or one with no default currency, leaves found null.
                // With several defaults, the first one wins.
                while (true) {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    Object next = it.next();
                    if (((Currency) next).isDefault()) {
                        found = next;
                        break;
                    }
                }
                Currency c = (Currency) found;
                // The state is read again after the previous setValue. Example: for a list [X, Y]
                // where only Y is the default and the state currency is X, the currency becomes
                // Y's code. If the state already holds Y's code, no second update is made.
                if (c != null && !((CanteenPosUiState) mutableStateFlow2.getValue()).currency.equals(c.getCurrencyCode())) {
                    mutableStateFlow2.setValue(CanteenPosUiState.copy$default((CanteenPosUiState) mutableStateFlow2.getValue(), null, c.getCurrencyCode(), null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, null, null, false, null, 4194301));
                    break;
                }
                break;
            case 1:
                List list2 = (List) obj;
                CanteenViewModel receiptViewModel2 = this.owner;
                receiptViewModel2.categoriesFlow.setValue(list2);
                // updateCategories runs only after categoriesFlow holds the new list.
                receiptViewModel2.updateCategories();
                break;
            case 2:
                List list3 = (List) obj;
                CanteenViewModel receiptViewModel3 = this.owner;
                receiptViewModel3.itemsFlow.setValue(list3);
                MutableStateFlow mutableStateFlow22 = receiptViewModel3.receiptState;
                // Every nullable argument is null and every boolean false, so the mask 4063231
                // alone decides which components take these values.
                mutableStateFlow22.setValue(CanteenPosUiState.copy$default((CanteenPosUiState) mutableStateFlow22.getValue(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, null, null, false, null, 4063231));
                // Visibility filtering runs on the newly stored items first. The category filter
                // is reapplied only when selectedCategory is non-null.
                CanteenViewModel.filterVisibleItems(receiptViewModel3);
                String category = ((CanteenPosUiState) mutableStateFlow22.getValue()).selectedCategory;
                if (category != null) {
                    receiptViewModel3.filterItemsByCategory(category);
                    break;
                }
                break;
            default:
                ApiResult apiResult = (ApiResult) obj;
                CanteenViewModel receiptViewModel4 = this.owner;
                MutableStateFlow mutableStateFlow23 = receiptViewModel4.taxesFlow;
                if (!(apiResult instanceof Success)) {
                    // Fall back to the default taxes when the device config is unavailable
                    if (apiResult instanceof ErrorStatus) {
                        List taxes = CanteenViewModel.createDefaultTaxes(receiptViewModel4);
                        mutableStateFlow23.getClass();
                        mutableStateFlow23.setValue(taxes);
                        break;
                    }
                } else {
                    // The Success payload is cast to PrinezoDeviceConfig, so any other payload
                    // type throws ClassCastException.
                    mutableStateFlow23.setValue(((PrinezoDeviceConfig) ((Success) apiResult).a).getApplicableTaxes());
                    break;
                }
                // An ApiResult that is neither Success nor ErrorStatus leaves taxesFlow unchanged.
                break;
        }
        return b0_2.a;
    }
}
