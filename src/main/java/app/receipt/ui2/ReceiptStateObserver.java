/*
 * Suspend lambda that, when run in a coroutine scope, asks the view model to refresh the fiscal
 * day. It does so only if it was created enabled and the observed MutableState currently holds a
 * ReceiptLoadedState. It completes in a single step without suspending.
 */
package app.receipt.ui2;

import al.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class ReceiptStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final ReceiptViewModel viewModel;
    public final MutableState state;

    public ReceiptStateObserver(boolean enabled, ReceiptViewModel viewModel, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create builds a new instance with the same captured values, so each run gets its own
        // lambda object.
        return new ReceiptStateObserver(this.enabled, this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReceiptStateObserver observer = (ReceiptStateObserver) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned, which is sound only because
        // invokeSuspend never returns the suspended marker.
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        tc.c6.i(result);
        // The cast throws if the state holds something that is not a ReceiptState. An idle or any
        // other non-loaded state just skips the refresh.
        if (this.enabled && ((ReceiptState) this.state.getValue()) instanceof ReceiptLoadedState) {
            this.viewModel.refreshFiscalDay();
        }
        return Unit.INSTANCE;
    }
}
