/*
 * Continuation for the static ReceiptViewModel.addItemLine. On resume it saves the value in
 * result, sets the top bit of label and calls addItemLine again with owner, a null argument and
 * itself.
 */
package app.canteen.ui;

import net.lorsavia.zw.wiiva.domain.model.Item;

import al.c_2;

public final class ItemSuspendContinuation extends c_2 {
    public CanteenPosUiState state;
    public Item item;
    public Object result;
    public int label;
    public final ReceiptViewModel owner;

    public ItemSuspendContinuation(ReceiptViewModel receiptViewModel, c_2 continuation) {
        super(continuation);
        this.owner = receiptViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ReceiptViewModel.addItemLine(this.owner, null, this);
    }
}
