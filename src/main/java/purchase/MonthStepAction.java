/*
 * Steps the month shown by a PurchaseReceiptListViewModel one month back or forward, then reloads
 * its receipts. The view model keeps the year and a 1-based month in two MutableStateFlow fields.
 * invoke reads both, moves them through a Calendar so that crossing a year boundary is handled,
 * writes both back and then calls loadReceipts. $r8$classId 0 goes back a month and any other
 * value goes forward.
 */
package purchase;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import uk.b0_2;

public final class MonthStepAction implements Function0 {
    public final /* synthetic */ PurchaseReceiptListViewModel viewModel;
    public final /* synthetic */ int $r8$classId;
    public MonthStepAction(PurchaseReceiptListViewModel purchaseReceiptListViewModel, int i) {
        this.viewModel = purchaseReceiptListViewModel;
        this.$r8$classId = i;
    }

    @Override // jl.a_2
    public final Object invoke() {
        int i = this.$r8$classId;
        PurchaseReceiptListViewModel purchaseReceiptListViewModel = this.viewModel;
        switch (i) {
            case 0:
                purchaseReceiptListViewModel.getClass();
                Calendar calendar = Calendar.getInstance();
                MutableStateFlow mutableStateFlow2 = purchaseReceiptListViewModel.yearState;
                int iIntValue = ((Number) mutableStateFlow2.getValue()).intValue();
                MutableStateFlow mutableStateFlow22 = purchaseReceiptListViewModel.monthState;
                // Calendar months run from 0 to 11, so the stored 1-based month is lowered by one
                // before set. The day is pinned to the first of the month.
                calendar.set(iIntValue, ((Number) mutableStateFlow22.getValue()).intValue() - 1, 1);
                // Field 2 is Calendar.MONTH. Adding -1 to January rolls the year back, so month 1
                // of year Y becomes month 12 of year Y-1.
                calendar.add(2, -1);
                mutableStateFlow2.setValue(calendar.get(1));
                // Calendar.get(2) is 0-based again, hence the +1. Year and month are both written
                // before loadReceipts runs, so the reload sees the new pair.
                mutableStateFlow22.setValue(calendar.get(2) + 1);
                purchaseReceiptListViewModel.loadReceipts();
                break;
            default:
                purchaseReceiptListViewModel.getClass();
                Calendar calendar2 = Calendar.getInstance();
                MutableStateFlow mutableStateFlow23 = purchaseReceiptListViewModel.yearState;
                int iIntValue2 = ((Number) mutableStateFlow23.getValue()).intValue();
                MutableStateFlow mutableStateFlow24 = purchaseReceiptListViewModel.monthState;
                calendar2.set(iIntValue2, ((Number) mutableStateFlow24.getValue()).intValue() - 1, 1);
                // Adding one month to month 12 of year Y gives month 1 of year Y+1, so both flows
                // change together.
                calendar2.add(2, 1);
                mutableStateFlow23.setValue(calendar2.get(1));
                mutableStateFlow24.setValue(calendar2.get(2) + 1);
                purchaseReceiptListViewModel.loadReceipts();
                break;
        }
        return b0_2.a;
    }
}
