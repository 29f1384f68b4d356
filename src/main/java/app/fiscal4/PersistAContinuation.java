/*
 * Suspended state of the static HandleDebitNoteUseCase.persist, keeping an index and a
 * FlowCollector across resumes.
 */
package app.fiscal4;

import kotlinx.coroutines.flow.FlowCollector;

public final class PersistAContinuation extends al.c_2 {
    public Object result;
    public int label;
    public int index;
    public FlowCollector collector;
    public final HandleDebitNoteUseCase handleDebitNoteUseCase;

    public PersistAContinuation(HandleDebitNoteUseCase handleDebitNoteUseCase, al.c_2 completion) {
        super(completion);
        this.handleDebitNoteUseCase = handleDebitNoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The use case is passed first because persist is static; persist's outcome is returned
        // without boxing.
        return HandleDebitNoteUseCase.persist(this.handleDebitNoteUseCase, null, null, null, 0, this);
    }
}
