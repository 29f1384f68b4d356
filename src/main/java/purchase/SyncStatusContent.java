/*
 * Pairs a list with a one-argument callback and renders them in one of two ways. The
 * three-argument constructor fixes id 0, which hands both to
 * PurchaseReceiptListFragment2.ItemsSection. The two-argument constructor fixes id 1. Unless the
 * Composer allows skipping, id 1 passes xd_2.a a remembered LambdaDispatcher built from the list
 * and the callback.
 */
package purchase;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.LambdaDispatcher;
import p2.b_2;
import p2.m_2;
import androidx.compose.runtime.Composer;
import app.util.xd_2;
import uk.b0_2;

public final class SyncStatusContent implements Function2 {
    public final /* synthetic */ Function1 $onSync;
    public final /* synthetic */ List $items;
    public final /* synthetic */ int $r8$classId;
    // The int argument is not used; this constructor always selects the items section.
    public SyncStatusContent(int i, List list, Function1 function1) {
        this.$r8$classId = 0;
        this.$items = list;
        this.$onSync = function1;
    }

    @Override // jl.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        List list = this.$items;
        Function1 function1 = this.$onSync;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                PurchaseReceiptListFragment2.ItemsSection(list, function1, composer, b_2.A(49));
                return b0_2.a;
            default:
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The dispatcher is rebuilt when the list instance or the callback changed, or
                    // when the slot still equals m_2.a. The non-short-circuit | makes both changed
                    // calls run every time, which keeps the Composer's reads in a fixed order.
                    boolean iE = composer2.changedInstance(list);
                    boolean iE2 = iE | composer2.changed(function1);
                    Object objL = composer2.rememberedValue();
                    if (iE2 || objL == m_2.a) {
                        // The rebuilt dispatcher is stored at once, so later passes with the same
                        // list and callback reuse this object.
                        objL = new LambdaDispatcher(list, 29, function1);
                        composer2.updateRememberedValue(objL);
                    }
                    // xd_2.a receives null, false or empty values everywhere except the dispatcher
                    // argument, the Composer and the two trailing ints.
                    xd_2.a(null, null, null, null, null, null, false, null, (Function1) objL, composer2, 0, 511);
                } else {
                    composer2.skipToGroupEnd();
                }
                return b0_2.a;
        }
    }

    /**
     * Selects id 1, the remembered-dispatcher form, for the same list and callback.
     */
    public SyncStatusContent(List list, Function1 function1) {
        this.$r8$classId = 1;
        this.$items = list;
        this.$onSync = function1;
    }
}
