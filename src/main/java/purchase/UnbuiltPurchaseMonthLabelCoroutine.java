/*
 * Holds a screen model, a parent fragment, a dispatcher and an action controller. When invoked
 * with a coroutine scope and a continuation, it builds a fresh copy bound to that scope and runs
 * the copy's body once. The body passes the scope a BridgeCoroutineTask built from the screen
 * model, parent fragment and dispatcher, then a MultiTaskCoroutine built from the screen model and
 * action controller. It returns whatever the second call returns.
 */
package purchase;

import app.actions.ActionController;
import app.bridge2.BridgeCoroutineTask;
import app.ui.actions.FragmentActionDispatcher;
import app.ui.actions.ParentFragment;
import ui.ScreenModel;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Mode 1 of PurchaseMonthLabelCoroutine, an own branch that nothing in the program builds: it
 * started two tasks for a screen model. Its lines stand here unchanged, out of the build; they wait
 * on names that the tree does not hold (ScreenModel, ParentFragment, ActionController,
 * BridgeCoroutineTask, MultiTaskCoroutine). PurchaseMonthLabelCoroutine throws
 * IllegalArgumentException for this mode.
 */
public final class UnbuiltPurchaseMonthLabelCoroutine extends al.i_2 implements Function2<Object, Object, Object> {
    public final Object monthSelector;
    public final Object labelState;
    public final int mode;
    /**
     * Set only by create, on the copy it returns; invokeSuspend casts it to CoroutineScope, so the
     * body needs an instance made by create.
     */
    public Object scope;
    public final Object viewModel;
    public final Object yearSelector;

    public UnbuiltPurchaseMonthLabelCoroutine(ScreenModel screenModel, ParentFragment parentFragment, FragmentActionDispatcher fragmentActionDispatcher, ActionController actionController, Continuation continuation) {
        super(2, continuation);
        // Every instance has mode 1, and each switch has only a default branch, so mode never
        // changes which path runs.
        this.mode = 1;
        this.viewModel = screenModel;
        this.monthSelector = parentFragment;
        this.yearSelector = fragmentActionDispatcher;
        this.labelState = actionController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (mode) {
            default:
                // The copy shares the same four references, cast back from Object, and takes the
                // new continuation instead of this one's.
                UnbuiltPurchaseMonthLabelCoroutine coroutine = new UnbuiltPurchaseMonthLabelCoroutine((ScreenModel) this.viewModel, (ParentFragment) this.monthSelector, (FragmentActionDispatcher) this.yearSelector, (ActionController) this.labelState, continuation);
                coroutine.scope = obj;
                return coroutine;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            default:
                // Casting obj and obj2 fails with ClassCastException before any work if the caller
                // passes other types; the body runs on the fresh copy, never on this.
                return ((UnbuiltPurchaseMonthLabelCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(uk.b0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            default: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = zk.a_2.COROUTINE_SUSPENDED;
                tc.c6.i(obj);
                CoroutineScope provider = (CoroutineScope) this.scope;
                ScreenModel viewModelRef;
                // viewModelRef is assigned inline here so that both tasks receive the same screen
                // model.
                no.z_2.z(provider, null, null, new BridgeCoroutineTask(viewModelRef = (ScreenModel) this.viewModel, (ParentFragment) this.monthSelector, (FragmentActionDispatcher) this.yearSelector, null, 23), 3);
                return no.z_2.z(provider, null, null, new MultiTaskCoroutine(viewModelRef, (ActionController) this.labelState, null, 16), 3);
            }
        }
    }
}
