/*
 * Merges four lists into one list sorted with ReceiptDateComparator. invoke builds a fresh
 * instance bound to the given continuation, stores the four lists in its fields and runs
 * invokeSuspend straight away with Unit. invokeSuspend rethrows if it was handed a failed result,
 * then concatenates the lists in argument order before sorting.
 */
package app.receipt2;

import al.SuspendLambda;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function5;

import app.printsync.ResultKt;

import kotlin.Unit;

import vk.CollectionUtils;

import kotlin.coroutines.Continuation;

public final class ReceiptSuspendLambda extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * The four list fields are filled only by invoke on the new instance; an instance made by the
     * constructor alone holds null in all of them.
     */
    public List firstList;
    public List secondList;
    public List thirdList;
    public List fourthList;

    /**
     * The arity passed by invoke is 5, matching the four lists plus the continuation.
     */
    public ReceiptSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        List list = (List) obj;
        List list2 = (List) obj2;
        List list3 = (List) obj3;
        List list4 = (List) obj4;
        Continuation continuation = (Continuation) obj5;
        ReceiptSuspendLambda suspendLambda = new ReceiptSuspendLambda(5, continuation);
        suspendLambda.firstList = list;
        suspendLambda.secondList = list2;
        suspendLambda.thirdList = list3;
        suspendLambda.fourthList = list4;
        Unit unit = Unit.INSTANCE;
        return suspendLambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List first = this.firstList;
        List second = this.secondList;
        List third = this.thirdList;
        List fourth = this.fourthList;
        // throwOnFailure rethrows when obj is a failed result; invoke passes Unit, which is not a
        // failure.
        ResultKt.throwOnFailure(obj);
        // Concatenation keeps argument order: first, then second, third and fourth; for example,
        // lists of 2, 0, 1 and 3 receipts give 6 entries before sorting.
        List all = CollectionUtils.plus(CollectionUtils.plus(CollectionUtils.plus((Collection) first, (Iterable) second), (Iterable) third), (Iterable) fourth);
        return CollectionUtils.sortedWith(all, new ReceiptDateComparator());
    }
}
