// app.query.ModifierFactory: androidx.compose.ui.ComposedModifierKt.materializeModifier under a readable name (the bridge is b3.a_2).
package app.query;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ModifierFactory {
    private ModifierFactory() {}

    /**
     * Takes the Modifier first and the Composer second; in ComposedModifierKt the Composer is the
     * receiver, so it comes first.
     */
    public static Modifier materialize(Modifier modifier, Composer composer) {
        return b3.a_2.c(modifier, composer);
    }

    public static Modifier resolveModifier(Modifier modifier, Composer composer) {
        return b3.a_2.c(modifier, composer);
    }
}
