/*
 * Action that clears at most one flag by calling the matching callback with false, checking the
 * first, second and third flags in that order. When several flags are active only the earliest is
 * cleared: for example, if second and third are both true, only onSecondChange is called. When
 * none is active it does nothing.
 */
package app.receipt.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import uk.Unit;

public final class ResetFlagsAction implements Function0 {
    public final boolean firstActive;
    public final Function1 onFirstChange;
    public final boolean secondActive;
    public final Function1 onSecondChange;
    public final boolean thirdActive;
    public final Function1 onThirdChange;

    public ResetFlagsAction(boolean firstActive, Function1 onFirstChange, boolean secondActive, Function1 onSecondChange, boolean thirdActive, Function1 onThirdChange) {
        this.firstActive = firstActive;
        this.onFirstChange = onFirstChange;
        this.secondActive = secondActive;
        this.onSecondChange = onSecondChange;
        this.thirdActive = thirdActive;
        this.onThirdChange = onThirdChange;
    }

    @Override
    public final Object invoke() {
        // The booleans are captured at construction, so the choice reflects the flags as they were
        // when the action was built, not when it is invoked.
        if (this.firstActive) {
            Function1 callback = this.onFirstChange;
            Boolean value = Boolean.FALSE;
            callback.invoke(value);
        } else if (this.secondActive) {
            Function1 callback2 = this.onSecondChange;
            Boolean value2 = Boolean.FALSE;
            callback2.invoke(value2);
        } else if (this.thirdActive) {
            Function1 callback3 = this.onThirdChange;
            Boolean value3 = Boolean.FALSE;
            callback3.invoke(value3);
        }
        return Unit.INSTANCE;
    }
}
