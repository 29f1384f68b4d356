/*
 * Renders one of two composables from the same label, click handler and Modifier when called with
 * a Composer. Kind 0 draws ProductFormComponents.ColorPicker, and every other kind draws
 * SettingsScreens.ModeSelector. The second invoke argument is not read, and each call returns
 * Unit.
 */
package app.currency.ui;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;

import core.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import printer.SettingsScreens;

public final class ActionContent implements Function2 {
    public final int kind;
    public final String label;
    public final Function1 onClick;
    public final Modifier style;

    public ActionContent(String str, Function1 function1, Modifier modifier2, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.onClick = function1;
        this.style = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is cast to Composer, so passing anything else throws
        // ClassCastException before anything is drawn.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int groupKey = ComposeHelpers.groupKey(385);
                ProductFormComponents.ColorPicker(this.label, this.onClick, this.style, composer, groupKey);
                break;
            default:
                Composer composer2 = (Composer) obj;
                int groupKey2 = ComposeHelpers.groupKey(1);
                SettingsScreens.ModeSelector(this.label, this.onClick, this.style, composer2, groupKey2);
                break;
        }
        return Unit.INSTANCE;
    }
}
