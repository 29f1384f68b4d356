/*
 * Holds a confirm callback, a cancel callback and a boolean flag. When invoked with a Composer, it
 * renders either approve/reject buttons or a save-button card, as chosen by $r8$classId.
 */
package purchase;

import app.daldara.SettingsScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import p2.b_2;
import androidx.compose.runtime.Composer;
import uk.b0_2;

public final class PurchaseDialogContent implements Function2 {
    public final /* synthetic */ Function0 $onCancel;
    public final /* synthetic */ Function0 $onConfirm;
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ boolean $showDismiss;
    public PurchaseDialogContent(Function0 function0, Function0 function02, boolean z, int i, int i2) {
        this.$onConfirm = function0;
        this.$onCancel = function02;
        this.$showDismiss = z;
        this.$r8$classId = i2;
    }

    @Override // jl.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Function0 function0 = this.$onConfirm;
        Function0 function02 = this.$onCancel;
        boolean z = this.$showDismiss;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Id 0 passes the three values to PurchaseReceiptListFragment2.ApproveRejectButtons. Any
        // other id passes them, in the same order, to SettingsScreensKt.SaveButtonCard with a
        // different b_2.A constant.
        switch (i) {
            case 0:
                PurchaseReceiptListFragment2.ApproveRejectButtons(function0, function02, z, composer, b_2.A(7));
                return b0_2.a;
            default:
                SettingsScreensKt.SaveButtonCard(function0, function02, z, composer, b_2.A(1));
                return b0_2.a;
        }
    }
}
