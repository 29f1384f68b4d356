/*
 * Resumes CloudSyncService.pullTable. It has room for a table descriptor, two Long values, two
 * plain objects, a PullResult, an iterator, the current receipt record and IdentifiedVersioned
 * item, two ints and a boolean. invokeSuspend keeps the resume value, sets the high bit of label,
 * and re-enters pullTable with a null table. A suspension marker is returned as is, and any other
 * value goes through Result.box.
 */
package app.balance;

import app.sync.IdentifiedVersioned;
import app.sync.PullResult;
import app.sync.ReceiptRecord;
import app.sync.TableDescriptor;

import continuations.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import java.util.Iterator;

import stdlib.Result;

public final class FetchStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CloudSyncService this$0;
    public TableDescriptor L$0;
    public Object L$1;
    public Long L$2;
    public Long L$3;
    public Object L$4;
    public PullResult L$5;
    public Iterator L$6;
    public ReceiptRecord L$7;
    public IdentifiedVersioned L$8;
    public int I$0;
    public int I$1;
    public boolean Z$0;

    public FetchStateContinuation(CloudSyncService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object result = this.this$0.pullTable(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Result.box(result);
    }
}
