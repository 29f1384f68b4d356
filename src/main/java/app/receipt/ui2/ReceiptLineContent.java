/*
 * Composable lambda that serves two screens through one set of untyped fields. The ReceiptLine
 * constructor sets variant 0, and invoke then forwards the line, the callbacks, the list, the
 * status, the enabled flag and the content to ReceiptScreens.showLineItemEditor. The
 * CustomerSearchViewModel constructor sets variant 1, and invoke then forwards to
 * CustomerScreens.CustomerListScreen. target, firstValue, secondValue and content change meaning
 * with the variant and are cast back in invoke, so a mismatch would throw ClassCastException.
 */
package app.receipt.ui2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus;
import uk.Unit;
import app.ui.customer.CustomerScreens;
import app.ui.customer.CustomerSearchViewModel;
import kotlin.Function;
import androidx.compose.runtime.Composer;

public final class ReceiptLineContent implements Function2 {
    public final int variant;
    public final Object target;
    public final Function0 onDismiss;
    public final Function1 onChange;
    public final Object firstValue;
    public final Object secondValue;
    public final boolean enabled;
    /**
     * The field is typed as the base Function so it can hold a Function2 in variant 0 or a
     * Function0 in variant 1.
     */
    public final Function content;

    public ReceiptLineContent(ReceiptLine receiptLine, Function0 onDismiss, Function1 onChange, List list, ReceiptStatus receiptStatus, boolean enabled, Function2 content, int flags) {
        this.variant = 0;
        this.target = receiptLine;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.firstValue = list;
        this.secondValue = receiptStatus;
        this.enabled = enabled;
        this.content = content;
    }

    /**
     * In this constructor firstValue and secondValue hold Function1 callbacks and content holds
     * the Function0 close action, and the flags argument is not stored.
     */
    public ReceiptLineContent(CustomerSearchViewModel customerSearchViewModel, boolean enabled, Function0 onDismiss, Function1 onChange, Function1 firstCallback, Function1 secondCallback, Function0 onClose, int flags) {
        this.variant = 1;
        this.target = customerSearchViewModel;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.firstValue = firstCallback;
        this.secondValue = secondCallback;
        this.content = onClose;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                ReceiptLine receiptLine = (ReceiptLine) this.target;
                List list = (List) this.firstValue;
                ReceiptStatus receiptStatus = (ReceiptStatus) this.secondValue;
                Function2 lineContent = (Function2) this.content;
                Composer composer = (Composer) composerArg;
                // Both variants take their changed flags from fixed constants through p2.b_2.A, 49
                // here and 1 below, and neither reads changedArg.
                int changedFlags = p2.b_2.A(49);
                ReceiptScreens.showLineItemEditor(receiptLine, this.onDismiss, this.onChange, list, receiptStatus, this.enabled, lineContent, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                CustomerSearchViewModel customerSearchViewModel = (CustomerSearchViewModel) this.target;
                Function1 firstCallback = (Function1) this.firstValue;
                Function1 secondCallback = (Function1) this.secondValue;
                // This cast succeeds because only the variant 1 constructor stores a Function0 in
                // content.
                Function0 onClose = (Function0) this.content;
                Composer composer2 = (Composer) composerArg;
                int changedFlags2 = p2.b_2.A(1);
                CustomerScreens.CustomerListScreen(customerSearchViewModel, this.enabled, this.onDismiss, this.onChange, firstCallback, secondCallback, onClose, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
