// ui.ComposedModifiers: androidx.compose.ui.ComposedModifierKt.materializeModifier under a readable name (the bridge is b3.a_2).
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposedModifiers {
    private ComposedModifiers() {}

    public static Modifier materialize(Modifier modifier, Composer composer) {
        return b3.a_2.c(modifier, composer);
    }
}
