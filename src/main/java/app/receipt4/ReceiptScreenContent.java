/*
 * Compose callback that replays renderReceiptScreen with a captured receipt, receipt number, UI
 * state, activity, callbacks and enabled flag. invoke supplies the composer it receives and
 * forwards every captured value in the order the constructor took them.
 */
package app.receipt4;

import android.app.Activity;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ReceiptScreenContent implements Function2 {
    public final Receipt receipt;
    public final String receiptNumber;
    public final ReceiptDetailUiState state;
    public final Activity activity;
    public final Function0 onConfirm;
    public final Function0 onError;
    public final Function0 onClose;
    public final Function0 onDelete;
    public final Function0 onDismiss;
    public final Function1 onSave;
    public final Function0 onReset;
    public final Function1 onSubmit;
    public final Function0 onRetry;
    public final Function0 onCancel;
    public final Function0 onSuccess;
    public final Function0 onRefresh;
    public final Function0 onSelect;
    public final boolean enabled;
    /**
     * Passed on with its lowest bit set and then through p2.b_2.A.
     */
    public final int changed;
    /**
     * Passed through p2.b_2.A without setting any bit, unlike changed.
     */
    public final int changed1;
    /**
     * Forwarded unchanged as the last argument of renderReceiptScreen.
     */
    public final int defaults;

    /**
     * Only stores its arguments; none is checked for null here, so a null value reaches
     * renderReceiptScreen as is.
     */
    public ReceiptScreenContent(Receipt receipt, String receiptNumber, ReceiptDetailUiState state, Activity activity, Function0 onConfirm, Function0 onError, Function0 onClose, Function0 onDelete, Function0 onDismiss, Function1 onSave, Function0 onReset, Function1 onSubmit, Function0 onRetry, Function0 onCancel, Function0 onSuccess, Function0 onRefresh, Function0 onSelect, boolean enabled, int changed, int changed1, int defaults) {
        this.receipt = receipt;
        this.receiptNumber = receiptNumber;
        this.state = state;
        this.activity = activity;
        this.onConfirm = onConfirm;
        this.onError = onError;
        this.onClose = onClose;
        this.onDelete = onDelete;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.onReset = onReset;
        this.onSubmit = onSubmit;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onSuccess = onSuccess;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is ignored; only the composer is taken from the call.
        Composer composer = (Composer) obj;
        ReceiptScreens.renderReceiptScreen(this.receipt, this.receiptNumber, this.state, this.activity, this.onConfirm, this.onError, this.onClose, this.onDelete, this.onDismiss, this.onSave, this.onReset, this.onSubmit, this.onRetry, this.onCancel, this.onSuccess, this.onRefresh, this.onSelect, this.enabled, composer, p2.b_2.A(this.changed | 1), p2.b_2.A(this.changed1), this.defaults);
        return uk.b0_2.a;
    }
}
