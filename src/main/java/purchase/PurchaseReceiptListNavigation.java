/*
 * Gives the purchase receipt list fragment two navigation callbacks. Id 0 pops the back stack. Any
 * other id reads the view model's date range and currency and navigates to nav_vat_return,
 * carrying them in a Bundle.
 */
package purchase;

import android.os.Bundle;

import java.util.Date;
import kotlin.jvm.functions.Function0;
import net.lorsavia.zw.wiiva.staging.R;
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptListFragment;
import app.printsync.v_2;
import uk.b0_2;
import kotlin.Pair;

public final class PurchaseReceiptListNavigation implements Function0 {
    public final /* synthetic */ PurchaseReceiptListFragment fragment;
    public final /* synthetic */ int $r8$classId;
    public PurchaseReceiptListNavigation(PurchaseReceiptListFragment purchaseReceiptListFragment, int i) {
        this.fragment = purchaseReceiptListFragment;
        this.$r8$classId = i;
    }

    @Override // jl.a_2
    public final Object invoke() {
        int i = this.$r8$classId;
        PurchaseReceiptListFragment purchaseReceiptListFragment = this.fragment;
        switch (i) {
            case 0:
                v_2.b(purchaseReceiptListFragment).popBackStack();
                break;
            default:
                // getDateRange yields a start and end Date. Each is stored as epoch milliseconds
                // via getTime, so the destination must read them back with getLong under startDate
                // and endDate.
                Pair pair2 = purchaseReceiptListFragment.getViewModel().getDateRange();
                Date date = (Date) pair2.getFirst();
                Date date2 = (Date) pair2.getSecond();
                Bundle bundle = new Bundle();
                bundle.putLong("startDate", date.getTime());
                bundle.putLong("endDate", date2.getTime());
                // The currency flow's current value is cast to String. A null value casts without
                // error and is stored as null.
                bundle.putString("currency", (String) purchaseReceiptListFragment.getViewModel().getCurrency().getValue());
                v_2.b(purchaseReceiptListFragment).navigate(R.id.nav_vat_return, bundle, null);
                break;
        }
        return b0_2.a;
    }
}
