/*
 * A two-argument composable function that the composer calls with itself and an Integer of changed
 * flags. Each constructor fixes the kind in mSwitchId and spreads its arguments over mArg0 to
 * mArg4 and mFlags, and invoke switches on that kind. Kind 2 hands the captured arguments to
 * ComboComponents.LabeledButton. Kind 5 builds a ScaffoldContent and an ApprovalComposables of
 * kind 8 and passes both to ScaffoldKt.scaffold. Any other kind throws IllegalArgumentException.
 */
package app.db.queries;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.print.PrintEventsViewModel2;
import app.query.QueryState;
import app.ui.combo.CardState;
import app.ui.combo.ComboComponents;

import app.printer3.ApprovalComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import material.ScaffoldContent;
import app.payment.ui.ScaffoldKt;

import units.Unit;

/**
 * The program's own ContentLambda kinds that nothing in the program builds, moved out whole with
 * their constructors: 2 (a labeled button over a card state; it waits on app.ui.combo, which the
 * tree lacks) and 5 (a print-events scaffold with its title bar). ContentLambda throws
 * IllegalArgumentException for them; this class stays out of the build.
 */
public final class UnbuiltContentLambdas implements Function2 {
    /**
     * The slots hold different things for each kind, so each branch of invoke casts them back to
     * the types its own constructor took.
     */
    public final Object mArg0;
    public final Object mArg1;
    public final Object mArg2;
    public final Object mArg3;
    public final Object mArg4;
    public final int mFlags;
    public final int mSwitchId;

    /**
     * Kind 5 puts the view model in mArg0, the second string in mArg1, the first string in mArg2,
     * the mutable state in mArg3 and the action for ApprovalComposables in mArg4. Its int goes
     * into ScaffoldContent, not into a changed-flags computation.
     */
    public UnbuiltContentLambdas(String str, int i, PrintEventsViewModel2 printEventsViewModel, String str2, MutableState mutableState, Function0 function0) {
        this.mSwitchId = 5;
        this.mArg2 = str;
        this.mFlags = i;
        this.mArg0 = printEventsViewModel;
        this.mArg1 = str2;
        this.mArg3 = mutableState;
        this.mArg4 = function0;
    }

    /**
     * For kind 2 the slot order differs from the parameter order: the query state sits in mArg0
     * and the text in mArg2. mFlags holds the caller's changed flags.
     */
    public UnbuiltContentLambdas(String str, CardState cardState, QueryState queryState, Function3 threeArgFunction, Function0 function0, int i) {
        this.mSwitchId = 2;
        this.mArg2 = str;
        this.mArg1 = cardState;
        this.mArg0 = queryState;
        this.mArg3 = threeArgFunction;
        this.mArg4 = function0;
        this.mFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mSwitchId) {
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting the lowest bit of the stored flags before
                // ComposeHelpers.updateChangedFlags marks this re-run as forced.
                ComboComponents.LabeledButton((String) this.mArg2, (CardState) this.mArg1, (QueryState) this.mArg0, (Function3) this.mArg3, (Function0) this.mArg4, composer3, ComposeHelpers.updateChangedFlags(this.mFlags | 1));
                break;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue = (Integer) obj2;
                // The first argument is false only when the low two bits of the flags equal 2. For
                // example, 2 gives false and lets the composer skip, while 3 or 0 gives true. The
                // lowest bit is passed separately.
                if (composer6.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ScaffoldKt.scaffold(x2.g_2.d(-1585499480, new ScaffoldContent((String) this.mArg2, this.mFlags, (PrintEventsViewModel2) this.mArg0, (String) this.mArg1, (MutableState) this.mArg3), composer6), null, x2.g_2.d(428345898, new ApprovalComposables(8, (Function0) this.mArg4), composer6), null, 0.0f, null, null, composer6, 390, 250);
                } else {
                    composer6.skipToGroupEnd();
                }
                // Kind 5 returns here, so the Unit after the switch is reached only through kind
                // 2's break.
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("UnbuiltContentLambdas kind " + this.mSwitchId);
        }
        return Unit.INSTANCE;
    }
}
