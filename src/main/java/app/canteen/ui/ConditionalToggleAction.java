/*
 * Runs the captured action when the float state is below the threshold and the visible flag is
 * false, then always resets both.
 */
package app.canteen.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import basics.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalToggleAction implements Function0 {
    public final float threshold;
    public final Function0 action;
    public final MutableFloatState animatable;
    public final MutableState visibleState;

    public ConditionalToggleAction(float threshold, Function0 action, MutableFloatState animatable, MutableState visibleState) {
        this.threshold = threshold;
        this.action = action;
        this.animatable = animatable;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        MutableFloatState animatable2 = this.animatable;
        if (animatable2.getFloatValue() < this.threshold) {
            MutableState visible2 = this.visibleState;
            // The flag is set to true before action is called, so a call made while action is
            // still running sees the flag set and skips action.
            if (!(Boolean) visible2.getValue()) {
                visible2.setValue(true);
                this.action.invoke();
            }
        }
        // The reset runs on every path. With threshold 0.5, a value of 0.8 skips action but still
        // ends at 0.
        animatable2.setFloatValue(0.0f);
        this.visibleState.setValue(false);
        return Unit.INSTANCE;
    }
}
