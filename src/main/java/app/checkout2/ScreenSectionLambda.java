/*
 * Provides many small composable bodies through a single Function2 class. The build number given
 * at construction picks which body runs, and state is the one Compose state each body reads.
 * Builds 0, 3 to 11, 13 and 14 pass a Boolean from state to h2_2.a.a; build 1 shows a trailing
 * button while there is text; builds 2 and 12 choose a label text; any other value draws an icon
 * button with a remembered BooleanStateAction. Each body first asks the composer whether it may
 * skip.
 */
package app.checkout2;

import androidx.compose.runtime.MutableState;

import app.account.ui.LoginComposables;
import app.payment.ui.IconButtonComposable;
import app.pos.ui2.ToggleAction;
import app.daldara.BooleanStateAction;
import app.ui.customer.InputMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.payment.ui.h2_2;
import app.payment.ui.x4_2;
import app.payment.ui.y6_2;
import androidx.compose.runtime.Composer;

public final class ScreenSectionLambda implements Function2 {
    /**
     * The build number is final, so an instance renders the same body on every call.
     */
    public final int build;
    /**
     * What this holds depends on build: a Boolean for most cases, a String for build 1 and an
     * InputMode for build 12. A value of another type throws ClassCastException when that body
     * runs.
     */
    public final MutableState state;

    /**
     * The constructor takes state first and build second.
     */
    public ScreenSectionLambda(MutableState state, int build) {
        this.build = build;
        this.state = state;
    }

    /**
     * Unlike the other lambdas in this package, invoke reads the changed flags instead of
     * replacing them, and every case returns Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (build) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The low two bits of changed decide the first argument. With changed = 2 it
                    // is false and the composer may skip to the end of the group; with 0, 1 or 3
                    // it is true and the body runs. Every case below uses the same test.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Because state is read inside the body, a change to that state makes this
                        // lambda recompose.
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        // Skipping leaves this group's earlier output in place.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        MutableState textState = state;
                        // The trailing button is only shown while there is text
                        if (((String) textState.getValue()).length() > 0) {
                            // Each branch opens a replace group with its own key, so switching
                            // between empty and non-empty text replaces the button's slots instead
                            // of mixing them. The single endReplaceGroup below closes whichever
                            // group was opened.
                            composer.startReplaceGroup(1130906103);
                            Object remembered = composer.rememberedValue();
                            // A new ToggleAction is built only when the composer's stored value at
                            // this slot equals p2.m_2.a. Later recompositions reuse the stored
                            // action, which stays bound to the textState it was first built with.
                            if (remembered == p2.m_2.a) {
                                remembered = new ToggleAction(textState, 15);
                                composer.updateRememberedValue(remembered);
                            }
                            x4_2.h((Function0) remembered, null, false, null, null, BuyerScreensKt.iconButtonContent,
                                    composer, 1572870, 62);
                        } else {
                            composer.startReplaceGroup(1123305585);
                        }
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The label depends on LoginComposables.isCreatingAccount(state): one
                        // prompt is for creating an account, the other for entering an existing
                        // password.
                        y6_2.b(LoginComposables.isCreatingAccount(state) ? "Create a password (min 6 characters)"
                                : "Enter your password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Builds 3 to 11, 13 and 14 each repeat the build 0 body as separate code,
                        // so a change made to one of them does not reach the others.
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Build 12 casts state to InputMode. NUMERIC gives the number-search
                        // label; any other mode, including a null value, gives the customer-search
                        // label.
                        y6_2.b((InputMode) state.getValue() == InputMode.NUMERIC ? "Search by number"
                                : "Search customers", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        h2_2.a.a(0, null, composer, (Boolean) state.getValue());
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Reached for any build value outside 0 to 14, including negative values.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        Object remembered = composer.rememberedValue();
                        if (remembered == p2.m_2.a) {
                            // As in build 1, the BooleanStateAction is created once per composer
                            // slot and then reused, bound to the state it was created with.
                            remembered = new BooleanStateAction(state, 13);
                            composer.updateRememberedValue(remembered);
                        }
                        // Unlike build 1, this body opens no replace group of its own, because the
                        // button is drawn on every pass.
                        x4_2.o((Function0) remembered, null, false, null, null, null, null,
                                IconButtonComposable.iconContent, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
