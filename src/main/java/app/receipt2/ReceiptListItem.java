/*
 * Renders one row of a lazy list in one of two ways, chosen by caseIndex. Case 0 shows a pending
 * receipt with three actions and a busy state read from the PendingInvoicesUiState in state. The
 * other case shows an order card with open, select and action handlers. Both branches first fold
 * the scope and index change checks into a flag word to decide whether to skip. They then open a
 * replace group and fetch remembered lambdas in a fixed order, rebuilding each one only when its
 * keys change, before calling the row composable.
 */
package app.receipt2;

import androidx.compose.ui.platform.TestTagKt;

import app.bridge2.ComposeStaticState;
import androidx.compose.runtime.Composer;
import app.bridge2.ComposerCompanion;
import androidx.compose.runtime.MutableState;
import app.checkout.OrdersListViewModel;
import app.checkout.OrdersScreenKt;
import app.fragments.CaseDispatcher;
import app.query.ModifierCompanion;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.lorsavia.zw.wiiva.domain.model.Order;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.fragment.app.FragmentActivity;

import uk.Unit;

public final class ReceiptListItem implements Function4 {

    /**
     * 0 selects the receipt row built from PendingInvoicesViewModel; any other value, which the
     * second constructor sets to 1, selects the order card.
     */
    public final int caseIndex;

    /**
     * Case 0 gives it to PendingInvoicesAction; case 1 gives it to the CaseDispatcher built with
     * 9.
     */
    public final Function1 callback;
    /**
     * Case 0 reads the PendingInvoicesUiState in it for the set of receipt ids being processed;
     * case 1 captures it in the CaseDispatcher built with 10.
     */
    public final MutableState state;
    /**
     * The activity given to PendingInvoicesAction in both cases, and part of that action's
     * remember keys.
     */
    public final FragmentActivity holder;
    /**
     * Indexed by the position the lazy list passes in; case 0 casts each entry to Receipt and case
     * 1 casts it to Order, so the list must match the constructor used.
     */
    public final List items;
    /**
     * A PendingInvoicesViewModel in case 0 and a CoroutineScope in case 1.
     */
    public final Object dependency;
    /**
     * The receipt callback in case 0 and an OrdersListViewModel in case 1.
     */
    public final Object payload;

    public ReceiptListItem(List list, PendingInvoicesViewModel pendingInvoicesViewModel, FragmentActivity viewModelHolder, Function1 callback, Function1 receiptCallback, MutableState mutableState) {
        this.caseIndex = 0;
        this.items = list;
        this.dependency = pendingInvoicesViewModel;
        this.holder = viewModelHolder;
        this.callback = callback;
        this.payload = receiptCallback;
        this.state = mutableState;
    }

    public ReceiptListItem(List list, Function1 callback, FragmentActivity viewModelHolder, CoroutineScope contextProvider, OrdersListViewModel ordersListViewModel, MutableState mutableState) {
        this.caseIndex = 1;
        this.items = list;
        this.callback = callback;
        this.holder = viewModelHolder;
        this.dependency = contextProvider;
        this.payload = ordersListViewModel;
        this.state = mutableState;
    }

    /**
     * The arguments arrive as the LazyItemScope, the item index, the Composer and the caller's
     * changed bitmask.
     */
    @Override // jl.ComposeContent
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.caseIndex) {
            case 0: {
                LazyItemScope item = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                Function1 receiptCallback = (Function1) this.payload;
                PendingInvoicesViewModel viewModel = (PendingInvoicesViewModel) this.dependency;
                int flags;
                // Mask 6 holds the scope's change bits; if the caller left them 0 the composer is
                // asked, recording 4 when the scope changed and 2 when it did not.
                if ((changed & 6) == 0) {
                    flags = (composer.changed(item) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                // Mask 0x30 does the same for the index, recording 32 when it changed and 16 when
                // it did not.
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                // The row may be skipped only when flags & 0x93 equals 146, meaning the scope and
                // index are unchanged, a caller-supplied 128 bit is set and the low bit is clear.
                // For example, 2 | 16 | 128 = 146 allows a skip, while 4 | 16 | 128 gives 144 and
                // so the row runs.
                if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    Receipt receipt = (Receipt) this.items.get(index);
                    // The replace group keeps this row's remembered slots together;
                    // endReplaceGroup closes it before the branch returns.
                    composer.startReplaceGroup(-1001818314);
                    // The key is the UUID, or else the id as decimal text, or else an empty
                    // string; for example, a null UUID and an id of 42 give "42".
                    String invoiceKey = receipt.getUuid();
                    if (invoiceKey == null) {
                        Long id = receipt.getId();
                        String str = null;
                        if (id != null) {
                            str = String.valueOf(id.longValue());
                        }
                        invoiceKey = str == null ? "" : str;
                    }
                    // The | operators do not short-circuit, so every changed check runs and
                    // consumes its slot each time; with || a true early check would skip later
                    // ones and shift the slots they read.
                    boolean actionChanged = composer.changedInstance(viewModel) | composer.changedInstance(receipt);
                    FragmentActivity holder = this.holder;
                    actionChanged = actionChanged | composer.changedInstance(holder);
                    Function1 callback = this.callback;
                    actionChanged = actionChanged | composer.changed(callback);
                    // Each rememberedValue call reads the next slot in turn, so these three
                    // remember blocks must keep the same order on every recomposition.
                    Object pendingInvoicesAction = composer.rememberedValue();
                    Object empty = ComposerCompanion.EMPTY;
                    if (actionChanged || pendingInvoicesAction == empty) {
                        pendingInvoicesAction = new PendingInvoicesAction(viewModel, receipt, holder, callback);
                        composer.updateRememberedValue(pendingInvoicesAction);
                    }
                    Function0 onFiscalise = (Function0) pendingInvoicesAction;
                    // The second action is a CaseDispatcher built with 5 around the receipt
                    // callback and the receipt, rebuilt when either of them changes.
                    boolean dispatcherChanged = composer.changed(receiptCallback) | composer.changedInstance(receipt);
                    Object caseDispatcher = composer.rememberedValue();
                    if (dispatcherChanged || caseDispatcher == empty) {
                        caseDispatcher = new CaseDispatcher(5, receiptCallback, receipt, false);
                        composer.updateRememberedValue(caseDispatcher);
                    }
                    Function0 onSave = (Function0) caseDispatcher;
                    // The fourth ReceiptActions argument is keyed on the view model and the
                    // invoice key rather than on the receipt object, so a new receipt with the
                    // same key reuses the stored dispatcher.
                    boolean dispatcher2Changed = composer.changedInstance(viewModel) | composer.changed(invoiceKey);
                    Object caseDispatcher2 = composer.rememberedValue();
                    if (dispatcher2Changed || caseDispatcher2 == empty) {
                        caseDispatcher2 = new CaseDispatcher(6, viewModel, invoiceKey, false);
                        composer.updateRememberedValue(caseDispatcher2);
                    }
                    // The row shows as processing only while the UI state's processing set
                    // contains this key; a receipt keyed by its id matches on that decimal text.
                    boolean processing = ((PendingInvoicesUiState) this.state.getValue()).getProcessingReceiptIds().contains(invoiceKey);
                    ReceiptScreensKt.ReceiptActions(receipt, onFiscalise, onSave, (Function0) caseDispatcher2, processing, null, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    // A skipped row keeps what it emitted last time, including its remembered
                    // actions.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope item = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                OrdersListViewModel viewModel = (OrdersListViewModel) this.payload;
                CoroutineScope contextProvider = (CoroutineScope) this.dependency;
                int flags;
                // This branch derives its flags and applies its skip test in the same way as case
                // 0.
                if ((changed & 6) == 0) {
                    flags = (composer.changed(item) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    Order order = (Order) this.items.get(index);
                    // Order branch: three remembered handlers in a fixed slot order, then the card
                    // inside this replace group.
                    composer.startReplaceGroup(1243531458);
                    Function1 callback = this.callback;
                    // The open handler is a CaseDispatcher built with 9 around the callback and
                    // the order, rebuilt when either of them changes.
                    boolean dispatcherChanged = composer.changed(callback) | composer.changedInstance(order);
                    Object caseDispatcher = composer.rememberedValue();
                    Object empty = ComposerCompanion.EMPTY;
                    if (dispatcherChanged || caseDispatcher == empty) {
                        caseDispatcher = new CaseDispatcher(9, callback, order, false);
                        composer.updateRememberedValue(caseDispatcher);
                    }
                    Function0 onOpen = (Function0) caseDispatcher;
                    // The select handler is keyed only on the order, though it also captures the
                    // state holder.
                    boolean orderChanged = composer.changedInstance(order);
                    Object caseDispatcher2 = composer.rememberedValue();
                    if (orderChanged || caseDispatcher2 == empty) {
                        caseDispatcher2 = new CaseDispatcher(10, order, this.state, false);
                        composer.updateRememberedValue(caseDispatcher2);
                    }
                    Function0 onSelect = (Function0) caseDispatcher2;
                    FragmentActivity holder = this.holder;
                    // The action is rebuilt when the activity, scope, view model or order changes.
                    boolean actionChanged = composer.changedInstance(holder) | composer.changedInstance(contextProvider) | composer.changedInstance(viewModel) | composer.changedInstance(order);
                    Object pendingInvoicesAction = composer.rememberedValue();
                    if (actionChanged || pendingInvoicesAction == empty) {
                        pendingInvoicesAction = new PendingInvoicesAction(holder, contextProvider, viewModel, order);
                        composer.updateRememberedValue(pendingInvoicesAction);
                    }
                    Function0 onAction = (Function0) pendingInvoicesAction;
                    // The tag is orderCard_ followed by the UUID, so a UUID of abc gives
                    // orderCard_abc; Java string concatenation turns a null UUID into
                    // orderCard_null.
                    String testTag = "orderCard_" + order.getUuid();
                    OrdersScreenKt.renderStowedOrder(order, onOpen, onSelect, onAction, TestTagKt.testTag(ModifierCompanion.INSTANCE, testTag), composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
