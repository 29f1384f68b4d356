/*
 * A no-argument callback that chooses between two outcomes when invoked: if enabled is true and
 * forced is false it sets the shared Compose state to true, otherwise it calls fallback instead.
 */
package app.pos.ui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import uk.Unit;

/** @noinspection ALL*/
public final class ConditionalLambda implements Function0 {

    public final boolean enabled;

    public final boolean forced;

    public final Function0 fallback;

    public final MutableState state;

    public ConditionalLambda(final boolean enabled, final boolean forced, final Function0 fallback, final MutableState state) {
        this.enabled = enabled;
        this.forced = forced;
        this.fallback = fallback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // For example, enabled=true with forced=true skips the state and runs fallback, and
        // enabled=false runs fallback whatever forced is.
        if (enabled && !forced) {
            state.setValue(Boolean.TRUE);
        } else {
            fallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
