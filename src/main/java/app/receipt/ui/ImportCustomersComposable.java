/*
 * Implements three composable lambdas that share one State and one callback, with kind choosing
 * the content. Kind 0 draws a top app bar, kind 1 a toggle icon button, and the default a
 * full-width import button. Each branch first asks the Composer whether to run, and otherwise
 * skips to the group end. The State must hold the type its kind expects, since each branch reads
 * it differently.
 */
package app.receipt.ui;

import app.composable.ComposableBlock;
import app.core.UnitValue;
import app.ui.customer.CustomerScreens;
import app.ui.customer.InputMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.lambdas.ActionLambda;
import app.coroutine.ScreenLambda;
import app.material.AppBars;
import app.material.BarStyle;
import app.payment.ui.IconButtonComposable;
import app.material.ThemeColors;
import app.material.ThemeLocals;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import app.screens.ScreenLambdas;
import app.ui.EmptyModifier;
import app.ui.UiModifier;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.ColorSchemeRoles;

public final class ImportCustomersComposable implements Function2 {
    public final int kind;
    public final Function0 onNavigateToSupport;
    /**
     * Holds a different type for each kind: it goes to ScreenLambda in kind 0, is cast to Boolean
     * in kind 1 and is cast to InputMode otherwise. A mismatch throws ClassCastException.
     */
    public final State importCustomersButton;

    public ImportCustomersComposable(int kind, Function0 invokable0, State stateHolder) {
        this.kind = kind;
        this.onNavigateToSupport = invokable0;
        this.importCustomersButton = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        State mutableState = this.importCustomersButton;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // When the low two bits equal 2 the first argument is false, otherwise it is true:
                // flags 2 give false and flags 3 give true. Bit 0 is passed as the second
                // argument.
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // The title and navigation slots are built as ComposableBlocks from lambdas
                    // over the state and the callback, each with its own fixed integer.
                    ComposableBlock titleContent = x2.g_2.d(1060989815, new ScreenLambda(mutableState, 5), composer);
                    ComposableBlock navigationContent = x2.g_2.d(1744950521, new ActionLambda(8, this.onNavigateToSupport), composer);
                    float f = BarStyle.defaultHeight;
                    ProvidableCompositionLocal colorsKey = ThemeLocals.colorScheme;
                    // The color scheme is read from the composition local. accent is the first
                    // argument to BarStyle.colors, onAccent fills the second and third, and 0L
                    // goes last.
                    long accent = ColorSchemeRoles.accent((ColorScheme) composer.consume(colorsKey));
                    long onAccent = ColorSchemeRoles.onAccent((ColorScheme) composer.consume(colorsKey));
                    AppBars.TopAppBar(titleContent, null, navigationContent, null, 0.0F, null, BarStyle.colors(accent, ColorSchemeRoles.onAccent((ColorScheme) composer.consume(colorsKey)), onAccent, 0L, composer, 50), composer, 390, 186);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int iIntValue = (Integer) obj2;
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Negates the Boolean state, so a true state passes false as the third
                    // argument of ToggleIconButton.
                    boolean z = !((Boolean) mutableState.getValue());
                    ComposableBlock toggleContent = ScreenLambdas.toggleContent;
                    IconButtonComposable.ToggleIconButton(this.onNavigateToSupport, null, z, null, null, null, null, toggleContent, composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int iIntValue = (Integer) obj2;
                if (composer.shouldExecute((iIntValue & 3) != 2, 1 & iIntValue)) {
                    // The import button is only shown while no input mode is active.
                    if ((InputMode) mutableState.getValue() == InputMode.NONE) {
                        // Each branch opens a replace group with its own key, and both close at
                        // the endReplaceGroup below. This keeps the group stack balanced whichever
                        // branch runs.
                        composer.startReplaceGroup(-273926448);
                        // The modifier chain starts from EmptyModifier, applies 1.0F and 16
                        // through layout helpers, then attaches the importCustomersButton tag
                        // string.
                        UiModifier modifierA = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0F), 16), "importCustomersButton");
                        ComposableBlock buttonContent = CustomerScreens.importButtonContent;
                        IconButtonComposable.ActionButton(this.onNavigateToSupport, modifierA, false, null, null, null, null, null, buttonContent, composer, 805306416, 508);
                    } else {
                        composer.startReplaceGroup(-282585461);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * This constructor fixes kind at 0, the app bar content.
     */
    public ImportCustomersComposable(State stateHolder, Function0 invokable0) {
        this.kind = 0;
        this.importCustomersButton = stateHolder;
        this.onNavigateToSupport = invokable0;
    }
}
