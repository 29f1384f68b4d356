/*
 * Resumes CloudSyncService.pushTable. It can hold a table descriptor, an object, a list with its
 * iterator, the current OutboxEntity and two int counters between calls. invokeSuspend stores the
 * resume value, sets the high bit of label, and re-enters pushTable with a null table. A
 * suspension marker is returned as is, and other results are wrapped with Result.box.
 */
package app.balance;

import app.sync.OutboxEntity;
import app.sync.TableDescriptor;

import continuations.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import java.util.Iterator;
import java.util.List;

import stdlib.Result;

public final class ListStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CloudSyncService this$0;
    public TableDescriptor L$0;
    public Object L$1;
    public List L$2;
    public Iterator L$3;
    public OutboxEntity L$4;
    public int I$0;
    public int I$1;

    public ListStateContinuation(CloudSyncService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object result = this.this$0.pushTable(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Result.box(result);
    }
}
