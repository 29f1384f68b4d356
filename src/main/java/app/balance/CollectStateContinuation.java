/*
 * Continuation object for CloudSyncService.syncAll, with fields for a collection, an iterator and
 * four int counters that can be kept between resumptions. invokeSuspend stores the resume value
 * and sets the high bit of label. It then calls syncAll again, passing itself. A
 * COROUTINE_SUSPENDED result is returned unchanged, and any other value is wrapped with
 * Result.box.
 */
package app.balance;

import continuations.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import java.util.Collection;
import java.util.Iterator;

import stdlib.Result;

import semaphore.a_2;

public final class CollectStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CloudSyncService this$0;
    public a_2 L$0;
    public Collection L$1;
    public Iterator L$2;
    public Collection L$3;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;

    public CollectStateContinuation(CloudSyncService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object result = this.this$0.syncAll(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Result.box(result);
    }
}
