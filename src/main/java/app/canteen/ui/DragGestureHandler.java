/*
 * Pointer-input handler that runs each time it is invoked for a pointer scope. It wraps its four
 * captured values into ConditionalToggleAction, DeferredAction and MultiActionLambda, bundles
 * these with a MappingLambda into an l1.v_2, and passes that to v0_2.c together with the scope and
 * continuation.
 */
package app.canteen.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.background.MappingLambda;
import app.coroutine.MultiActionLambda;
import app.pos.ui.DeferredAction;

import app.bridge2.c1_2;
import androidx.compose.runtime.MutableState;

import app.util.v0_2;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final float dragThreshold;
    public final Function0 onDragStart;
    /**
     * Shared by all three state-aware lambdas built in invoke; scope goes to only two of them,
     * ConditionalToggleAction and DeferredAction.
     */
    public final c1_2 state;
    public final MutableState scope;

    public DragGestureHandler(float dragThreshold, Function0 onDragStart, c1_2 state, MutableState mutableState) {
        this.dragThreshold = dragThreshold;
        this.onDragStart = onDragStart;
        this.state = state;
        this.scope = mutableState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // New lambda objects are built on every invocation. The threshold and start callback reach
        // only ConditionalToggleAction.
        ConditionalToggleAction conditionalToggleAction = new ConditionalToggleAction(this.dragThreshold, this.onDragStart, this.state, this.scope);
        DeferredAction deferredAction = new DeferredAction(this.state, 4, this.scope);
        MultiActionLambda pausableState = new MultiActionLambda(14, this.state);
        float f = l1.y_2.a;
        MappingLambda mappingLambda = new MappingLambda(21);
        Object UniqueIdSource = v0_2.c(pointerInputScope, new l1.v_2(mappingLambda, pausableState, conditionalToggleAction, deferredAction, null), continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = zk.a_2.COROUTINE_SUSPENDED;
        kotlin.Unit unit = b0_2.a;
        // Anything but the suspension marker means the gesture handling has finished
        if (UniqueIdSource != coroutineSingletons) {
            UniqueIdSource = unit;
        }
        // After the reassignment above, this is COROUTINE_SUSPENDED when v0_2.c suspended and the
        // unit value otherwise, so no other result reaches the caller.
        return UniqueIdSource == coroutineSingletons ? UniqueIdSource : unit;
    }
}
