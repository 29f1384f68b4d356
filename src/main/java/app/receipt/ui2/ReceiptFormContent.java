/*
 * Composable lambda that captures the full set of receipt-screen arguments and replays them into
 * ReceiptScreens.showReceiptScreen on each invocation. It holds the Receipt, the navigation
 * controller, the activity, the view model, six Function1 callbacks, two lists and five boolean
 * switches. It keeps no state of its own, and every invocation passes the same captured values in
 * the same order, so the field order must stay aligned with showReceiptScreen's parameter list.
 */
package app.receipt.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import uk.Unit;
import androidx.compose.runtime.Composer;

public final class ReceiptFormContent implements Function2 {
    public final Receipt receipt;
    public final androidx.navigation.NavController stateHolder;
    public final androidx.fragment.app.FragmentActivity navigator;
    public final ReceiptViewModel viewModel;
    public final Function1 onPrint;
    public final Function1 onCancel;
    public final Function1 onSave;
    public final List lines;
    public final boolean isPrintable;
    public final Function1 onDiscount;
    public final boolean hasDiscount;
    public final Function1 onTax;
    public final boolean taxEnabled;
    public final Function1 onDelete;
    public final boolean canDelete;
    public final List items;
    public final boolean isReadOnly;

    public ReceiptFormContent(Receipt receipt, androidx.navigation.NavController stateHolder, androidx.fragment.app.FragmentActivity navigator, ReceiptViewModel viewModel, Function1 onPrint, Function1 onCancel, Function1 onSave,
            List lines, boolean isPrintable, Function1 onDiscount, boolean hasDiscount, Function1 onTax, boolean taxEnabled, Function1 onDelete, boolean canDelete, List items,
            boolean isReadOnly, int unused) {
        this.receipt = receipt;
        this.stateHolder = stateHolder;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.onPrint = onPrint;
        this.onCancel = onCancel;
        this.onSave = onSave;
        this.lines = lines;
        this.isPrintable = isPrintable;
        this.onDiscount = onDiscount;
        this.hasDiscount = hasDiscount;
        this.onTax = onTax;
        this.taxEnabled = taxEnabled;
        this.onDelete = onDelete;
        this.canDelete = canDelete;
        this.items = items;
        this.isReadOnly = isReadOnly;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed flags come from a fixed constant through p2.b_2.A, and the incoming
        // changedArg is not consulted.
        int changedFlags = p2.b_2.A(805306369);
        // Argument order matters here because several neighbouring parameters share the types
        // Function1 and boolean, so swapping two of them would still compile.
        ReceiptScreens.showReceiptScreen(this.receipt, this.stateHolder, this.navigator, this.viewModel, this.onPrint, this.onCancel, this.onSave, this.lines, this.isPrintable, this.onDiscount, this.hasDiscount, this.onTax, this.taxEnabled, this.onDelete, this.canDelete, this.items, this.isReadOnly, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
