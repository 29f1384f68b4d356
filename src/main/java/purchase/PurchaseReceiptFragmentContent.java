package purchase;

import androidx.compose.runtime.Composer;
import app.callbacks3.DispatchLambda;
import app.printsync.ScreenContainerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptFragment;
import purchasereceipt.PurchaseReceiptScreenKt;

/**
 * The content of PurchaseReceiptFragment's ComposeView. Id 0 wraps an id 1 instance for the same
 * fragment in ScreenContainer; any other id builds PurchaseReceiptScreen with the fragment's view
 * model and its actions: back, scan a QR code, a typed receipt URL, import a PDF, manual entry.
 */
public final class PurchaseReceiptFragmentContent implements Function2 {
    public final PurchaseReceiptFragment fragment;
    public final int id;

    public PurchaseReceiptFragmentContent(PurchaseReceiptFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        PurchaseReceiptFragment fragment = this.fragment;
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (this.id == 0) {
            ScreenContainerKt.ScreenContainer(x2.g_2.d(-1288420523, new PurchaseReceiptFragmentContent(fragment, 1), composer), composer, 6);
            return Unit.INSTANCE;
        }
        // Each action is remembered, and built again only for another fragment.
        Function0 onBack = (Function0) remember(composer, fragment, new PurchaseReceiptClickAction(fragment, 0));
        Function0 onScan = (Function0) remember(composer, fragment, new PurchaseReceiptClickAction(fragment, 1));
        Function1 onUrl = (Function1) remember(composer, fragment, new DispatchLambda(19, fragment));
        Function0 onPdf = (Function0) remember(composer, fragment, new PurchaseReceiptClickAction(fragment, 2));
        Function0 onManual = (Function0) remember(composer, fragment, new PurchaseReceiptClickAction(fragment, 3));
        PurchaseReceiptScreenKt.PurchaseReceiptScreen(fragment.getViewModel(), onBack, onScan, onUrl, onPdf, onManual, composer, 0);
        return Unit.INSTANCE;
    }

    /** The remembered value of the next slot, or value when the slot is empty or key changed. */
    private static Object remember(Composer composer, Object key, Object value) {
        boolean changed = composer.changedInstance(key);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = value;
            composer.updateRememberedValue(remembered);
        }
        return remembered;
    }
}
