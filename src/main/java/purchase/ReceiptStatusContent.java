/*
 * Renders a ReceiptStatus2 value as composable content in one of four forms chosen by $r8$classId:
 * a status label, plain text, a badge or an indicator. The text form maps the status ordinal to an
 * English word and passes it to y6_2.b. The other three forms hand the status to
 * PurchaseReceiptListFragment2 composables.
 */
package purchase;

import app.db.entity.ReceiptStatus2;
import cn.h0_2;
import kotlin.jvm.functions.Function2;
import app.payment.ui.y6_2;
import p2.b_2;
import androidx.compose.runtime.Composer;
import uk.b0_2;

public final class ReceiptStatusContent implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ReceiptStatus2 $status;
    /**
     * The one-argument constructor always selects id 1, the plain text form.
     */
    public ReceiptStatusContent(ReceiptStatus2 receiptStatus2) {
        this.$r8$classId = 1;
        this.$status = receiptStatus2;
    }

    public ReceiptStatusContent(ReceiptStatus2 receiptStatus2, int i, int i2) {
        this.$r8$classId = i2;
        this.$status = receiptStatus2;
    }

    @Override // jl.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        ReceiptStatus2 receiptStatus2 = this.$status;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                PurchaseReceiptListFragment2.StatusLabel(receiptStatus2, composer, b_2.A(1));
                break;
            case 1:
                int intValue = ((Number) obj2).intValue();
                // Only this form checks whether the Composer may skip. Cases 0 and 2 and the
                // default call their composable on every invocation.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Display text for each status, by declaration order.
                    String label;
                    switch (receiptStatus2.ordinal()) {
                        case 0:
                            label = "Pending";
                            break;
                        case 1:
                            label = "Approved";
                            break;
                        case 2:
                            label = "Rejected";
                            break;
                        case 3:
                            label = "Processed";
                            break;
                        default:
                            // Any ordinal above 3 throws h0_2, so a new status constant needs a
                            // label here before it can be shown as text.
                            throw new h0_2();
                    }
                    y6_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return b0_2.a;
            case 2:
                ((Number) obj2).intValue();
                PurchaseReceiptListFragment2.StatusBadge(receiptStatus2, composer, b_2.A(1));
                break;
            default:
                ((Number) obj2).intValue();
                PurchaseReceiptListFragment2.StatusIndicator(receiptStatus2, composer, b_2.A(1));
                break;
        }
        // Cases 0 and 2 and the default break out to here and return b0_2.a, the same value case 1
        // returns directly.
        return b0_2.a;
    }
}
