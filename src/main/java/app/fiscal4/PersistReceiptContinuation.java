/*
 * Keeps three Receipt references, an index and a FlowCollector while
 * HandleCreditNoteUseCase.processCreditNote is suspended.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import kotlinx.coroutines.flow.FlowCollector;

public final class PersistReceiptContinuation extends al.c_2 {
    public Object result;
    public int label;
    public Receipt receipt;
    public Receipt originalReceipt;
    public Receipt updatedReceipt;
    public int index;
    public FlowCollector collector;
    public final HandleCreditNoteUseCase handleCreditNoteUseCase;

    public PersistReceiptContinuation(HandleCreditNoteUseCase handleCreditNoteUseCase, al.c_2 completion) {
        super(completion);
        this.handleCreditNoteUseCase = handleCreditNoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag before re-entry so processCreditNote continues at the saved step.
        this.label |= Integer.MIN_VALUE;
        // Unlike the debit-note variant, processCreditNote is called on the instance, not
        // statically; its outcome is returned unboxed.
        return this.handleCreditNoteUseCase.processCreditNote(null, null, null, 0, this);
    }
}
