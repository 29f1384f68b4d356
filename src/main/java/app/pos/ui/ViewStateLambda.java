/*
 * One callback type for many small Compose state actions, chosen by variant. Most branches set the
 * single state to true, false, null or an empty string, and variants 1, 7 and 25 toggle a boolean.
 * Variant 28 differs: it writes nothing and returns a new LazyListIntervalContent built from the
 * Function1 held in the state, instead of Unit.
 */
package app.pos.ui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import uk.Unit;
import kotlin.jvm.functions.Function1;

/** @noinspection ALL*/
public final class ViewStateLambda implements Function0 {

    public final int variant;

    public final MutableState state;

    /**
     * The state's value type must suit the variant: a Boolean for the toggles, text for 8 and 24,
     * and a Function1 for 28. Any variant above 28 or below 0 sets true.
     */
    public ViewStateLambda(final MutableState state, final int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                // Unboxing throws NullPointerException if the state holds null, so the toggle
                // variants need a non-null Boolean; for example, true becomes false.
                this.state.setValue(!(boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(!(boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 8:
                // An empty string is written here, so the state for this variant holds text rather
                // than a flag.
                this.state.setValue("");
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue("");
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(!(boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 26:
                // true and Boolean.TRUE (and false and Boolean.FALSE) autobox to the same value,
                // so branches that differ only in that spelling behave alike.
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 28:
                // This is the only branch whose result is not Unit. The state value must be a
                // Function1, or the cast throws ClassCastException.
                return new androidx.compose.foundation.lazy.LazyListIntervalContent((Function1) this.state.getValue());
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
