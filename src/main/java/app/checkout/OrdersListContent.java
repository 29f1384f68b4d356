/*
 * Composable body for the orders list screen, with the branch picked by index. Index 0 wraps a
 * fresh index-1 instance through x2.g_2.d and passes it to ScreenContainer as its content. Any
 * other index remembers an effect and two callbacks keyed on the fragment, then renders
 * OrdersScreen with them. Both branches skip their body through skipToGroupEnd when the composer
 * reports nothing to redo, and both return Unit.
 */
package app.checkout;

import app.bridge2.ComposeHelpers;
import app.bridge2.ComposeStaticState;
import androidx.compose.runtime.Composer;
import app.callbacks3.DispatchLambda;
import app.coroutine.SuspendLambdaTask;
import app.overscroll.ActionDispatcher;
import app.printsync.ScreenContainerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.ui.orders.OrdersListFragment;

public final class OrdersListContent implements Function2 {
    /**
     * 0 selects the screen-container wrapper; every other value selects the inner orders screen.
     */
    public final int index;
    public final OrdersListFragment fragment;

    public OrdersListContent(OrdersListFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result, Object key) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) result;
                int flags = (Integer) key;
                // When flags is 2 the first argument is false, so the body may be skipped; when
                // flags is 0, 1 or 3 it is true, and bit 0 goes through as the force flag.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ScreenContainerKt.ScreenContainer(
                            x2.g_2.d(2029212040, new OrdersListContent(this.fragment, 1), composer),
                            composer,
                            6);
                } else {
                    // A skipped body must still close its group, so the composer's slot position
                    // stays aligned with the tree.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) result;
                int flags = (Integer) key;
                // This uses the same skip test as case 0, so a recomposition reuses the previous
                // output when nothing changed.
                boolean shouldExecute = composer.shouldExecute((flags & 3) != 2, flags & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    OrdersListFragment fragment = this.fragment;
                    boolean effectChanged = composer.changed(fragment);
                    // rememberedValue reads the next slot in turn. The three read-and-update pairs
                    // below must therefore stay in this order, or each would pick up another's
                    // stored object.
                    Object effect = composer.rememberedValue();
                    Object empty = ComposeStaticState.EMPTY;
                    // The effect is rebuilt only when the fragment instance changed or the slot is
                    // still empty; otherwise the stored lambda is reused across recompositions.
                    if (effectChanged || effect == empty) {
                        effect = new SuspendLambdaTask(fragment, null, 13);
                        composer.updateRememberedValue(effect);
                    }
                    // The effect is keyed on the constant Unit, so its key never changes between
                    // recompositions.
                    ComposeHelpers.runEffect(unit, (Function2) effect, composer);
                    OrdersListViewModel viewModel = fragment.getViewModel();
                    boolean actionChanged = composer.changed(fragment);
                    Object action = composer.rememberedValue();
                    // This follows the same rule as the effect: a new ActionDispatcher is made
                    // only for a different fragment or an empty slot.
                    if (actionChanged || action == empty) {
                        action = new ActionDispatcher(8, fragment);
                        composer.updateRememberedValue(action);
                    }
                    Function0 onAction = (Function0) action;
                    boolean dispatchChanged = composer.changed(fragment);
                    Object dispatch = composer.rememberedValue();
                    if (dispatchChanged || dispatch == empty) {
                        dispatch = new DispatchLambda(8, fragment);
                        composer.updateRememberedValue(dispatch);
                    }
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity, so this branch runs only while it is attached.
                    OrdersScreenKt.OrdersScreen(
                            viewModel,
                            onAction,
                            (Function1) dispatch,
                            fragment.requireActivity(),
                            androidx.compose.ui.Modifier.Companion,
                            composer,
                            0
                    );
                } else {
                    // The skip path returns the same Unit as the executed path.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
