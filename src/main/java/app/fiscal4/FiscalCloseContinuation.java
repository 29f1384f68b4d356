/*
 * Resumes DirectUpdateCheckUseCase.checkForUpdate by storing the resumed value and re-entering it
 * with this object.
 */
package app.fiscal4;

import app.update.DirectUpdateCheckUseCase;

/**
 * Suspension state for DirectUpdateCheckUseCase.checkForUpdate; index persists between resumptions.
 */
public final class FiscalCloseContinuation extends al.c_2 {
    public Object result;
    public int label;
    public int index;
    public final DirectUpdateCheckUseCase serviceHolder;

    public FiscalCloseContinuation(DirectUpdateCheckUseCase serviceHolder, al.c_2 completion) {
        super(completion);
        this.serviceHolder = serviceHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // checkForUpdate takes no argument besides this object; its outcome is returned unboxed,
        // suspension marker included.
        return this.serviceHolder.checkForUpdate(this);
    }
}
