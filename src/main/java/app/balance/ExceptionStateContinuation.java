/*
 * Resumes CloudSyncService.syncTable and keeps a table descriptor and an exception between calls.
 * invokeSuspend stores the resume value, sets the high bit of label, and calls syncTable with a
 * null table and itself. COROUTINE_SUSPENDED is returned unchanged, and any other result is
 * wrapped with Result.box.
 */
package app.balance;

import app.sync.TableDescriptor;

import continuations.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import stdlib.Result;

public final class ExceptionStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CloudSyncService this$0;
    public TableDescriptor L$0;
    public Exception L$1;

    public ExceptionStateContinuation(CloudSyncService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object result = this.this$0.syncTable(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Result.box(result);
    }
}
