package app.receipt4;

import android.app.Activity;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import androidx.compose.runtime.Composer;

/**
 * Captures every argument of renderReceiptScreen so the same call can be made again later with
 * identical values.
 */
public final class ReceiptScreenContent implements jl.n_2 {
    public final Receipt receipt;
    public final String receiptNumber;
    public final ReceiptDetailUiState state;
    public final Activity activity;
    public final jl.a_2 onConfirm;
    public final jl.a_2 onError;
    public final jl.a_2 onClose;
    public final jl.a_2 onDelete;
    public final jl.a_2 onDismiss;
    public final jl.k onSave;
    public final jl.a_2 onReset;
    public final jl.k onSubmit;
    public final jl.a_2 onRetry;
    public final jl.a_2 onCancel;
    public final jl.a_2 onSuccess;
    public final jl.a_2 onRefresh;
    public final jl.a_2 onSelect;
    public final boolean enabled;
    /**
     * changed, changed1 and defaults are forwarded on each invocation; changed has bit 0 set
     * before it goes to p2.b_2.A, changed1 does not.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ReceiptScreenContent(Receipt receipt, String receiptNumber, ReceiptDetailUiState state, Activity activity, jl.a_2 onConfirm, jl.a_2 onError, jl.a_2 onClose, jl.a_2 onDelete, jl.a_2 onDismiss, jl.k onSave, jl.a_2 onReset, jl.k onSubmit, jl.a_2 onRetry, jl.a_2 onCancel, jl.a_2 onSuccess, jl.a_2 onRefresh, jl.a_2 onSelect, boolean enabled, int changed, int changed1, int defaults) {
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
        Composer composer = (Composer) obj;
        // Argument order must match renderReceiptScreen exactly, because many neighbouring
        // parameters share the type jl.a_2.
        ReceiptScreens.renderReceiptScreen(this.receipt, this.receiptNumber, this.state, this.activity, this.onConfirm, this.onError, this.onClose, this.onDelete, this.onDismiss, this.onSave, this.onReset, this.onSubmit, this.onRetry, this.onCancel, this.onSuccess, this.onRefresh, this.onSelect, this.enabled, composer, p2.b_2.A(this.changed | 1), p2.b_2.A(this.changed1), this.defaults);
        return uk.b0_2.a;
    }
}
