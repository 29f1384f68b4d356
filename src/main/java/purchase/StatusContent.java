/*
 * Binds a ReceiptStatus2 and a one-argument callback into a composable content function. Id 0
 * renders StatusChipRow and any other id renders StatusFilter, both from
 * PurchaseReceiptListFragment2.
 */
package purchase;

import app.db.entity.ReceiptStatus2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import p2.b_2;
import androidx.compose.runtime.Composer;
import uk.b0_2;

public final class StatusContent implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 $onClick;
    public final /* synthetic */ ReceiptStatus2 $status;
    public StatusContent(ReceiptStatus2 receiptStatus2, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.$status = receiptStatus2;
        this.$onClick = function1;
    }

    @Override // jl.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        ReceiptStatus2 receiptStatus2 = this.$status;
        Function1 function1 = this.$onClick;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Neither branch consults shouldExecute, so the chosen composable is called on every
        // invocation.
        switch (i) {
            case 0:
                PurchaseReceiptListFragment2.StatusChipRow(receiptStatus2, function1, composer, b_2.A(1));
                return b0_2.a;
            default:
                PurchaseReceiptListFragment2.StatusFilter(receiptStatus2, function1, composer, b_2.A(49));
                return b0_2.a;
        }
    }
}
