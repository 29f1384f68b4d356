/*
 * Suspended state of the static HandleDebitNoteUseCase.processDebitNote, keeping three Receipt
 * references, an index and a FlowCollector between resumes.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import kotlinx.coroutines.flow.FlowCollector;

public final class PersistReceiptBContinuation extends al.c_2 {
    public Object result;
    /**
     * Step of processDebitNote; invokeSuspend forces its sign bit on to mark a resume.
     */
    public int label;
    public Receipt receipt;
    public Receipt originalReceipt;
    public Receipt updatedReceipt;
    public int index;
    public FlowCollector collector;
    public final HandleDebitNoteUseCase handleDebitNoteUseCase;

    public PersistReceiptBContinuation(HandleDebitNoteUseCase handleDebitNoteUseCase, al.c_2 completion) {
        super(completion);
        this.handleDebitNoteUseCase = handleDebitNoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // processDebitNote's outcome, suspension marker or not, is returned unboxed.
        return HandleDebitNoteUseCase.processDebitNote(this.handleDebitNoteUseCase, null, null, null, 0, this);
    }
}
