/*
 * Builds the Compose content of the purchase receipt list fragment in two layers. Id 0 wraps a
 * second instance, with id 1, inside ScreenContainer. Id 1 renders ReceiptDetailScreen with the
 * fragment's view model and three callbacks bound to the fragment. Each layer skips its body when
 * the Composer allows it. The callbacks sit in remembered slots, so recomposition reuses them
 * until the fragment instance changes.
 */
package purchase;

import app.callbacks3.DispatchLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptListFragment;
import p2.m_2;
import androidx.compose.runtime.Composer;
import app.printsync.ScreenContainerKt;
import uk.b0_2;
import x2.g_2;

public final class PurchaseReceiptListContent implements Function2 {
    public final /* synthetic */ PurchaseReceiptListFragment $tmp0_rcvr;
    public final /* synthetic */ int $r8$classId;
    public PurchaseReceiptListContent(PurchaseReceiptListFragment purchaseReceiptListFragment, int i) {
        this.$tmp0_rcvr = purchaseReceiptListFragment;
        this.$r8$classId = i;
    }

    @Override // jl.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        PurchaseReceiptListFragment purchaseReceiptListFragment = this.$tmp0_rcvr;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // shouldExecute receives whether the low two bits of the int differ from 2, and
                // also bit 0. When it returns false, skipToGroupEnd keeps this group's earlier
                // output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The inner content is this same class with id 1 and the same fragment, so
                    // both layers act on one receiver.
                    ScreenContainerKt.ScreenContainer(g_2.d(-1738396742, new PurchaseReceiptListContent(purchaseReceiptListFragment, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return b0_2.a;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    PurchaseReceiptListViewModel viewModel = purchaseReceiptListFragment.getViewModel();
                    // Each callback is rebuilt only when the fragment instance changed or its slot
                    // still equals m_2.a; otherwise the cached object is reused. Compose matches
                    // remembered slots by position, so the three reads must happen in this fixed
                    // order on every pass.
                    boolean iE = composer2.changedInstance(purchaseReceiptListFragment);
                    Object objL = composer2.rememberedValue();
                    Object composeCompositionLocal = m_2.a;
                    if (iE || objL == composeCompositionLocal) {
                        // PurchaseReceiptListNavigation with id 0 pops the back stack and serves
                        // as the back action.
                        objL = new PurchaseReceiptListNavigation(purchaseReceiptListFragment, 0);
                        composer2.updateRememberedValue(objL);
                    }
                    Function0 function0 = (Function0) objL;
                    boolean iE2 = composer2.changedInstance(purchaseReceiptListFragment);
                    Object objL2 = composer2.rememberedValue();
                    if (iE2 || objL2 == composeCompositionLocal) {
                        // A DispatchLambda built with selector 20 and the fragment is the
                        // one-argument callback.
                        objL2 = new DispatchLambda(20, purchaseReceiptListFragment);
                        composer2.updateRememberedValue(objL2);
                    }
                    Function1 function1 = (Function1) objL2;
                    boolean iE3 = composer2.changedInstance(purchaseReceiptListFragment);
                    Object objL3 = composer2.rememberedValue();
                    if (iE3 || objL3 == composeCompositionLocal) {
                        // PurchaseReceiptListNavigation with id 1 opens the VAT return screen with
                        // the current date range and currency.
                        objL3 = new PurchaseReceiptListNavigation(purchaseReceiptListFragment, 1);
                        composer2.updateRememberedValue(objL3);
                    }
                    // The arguments are passed in this order: back action, one-argument callback,
                    // then VAT return action.
                    PurchaseReceiptListFragment2.ReceiptDetailScreen(viewModel, function0, function1, (Function0) objL3, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return b0_2.a;
        }
    }
}
