// b3.a_2: androidx.compose.ui.ComposedModifierKt; c(modifier, composer) is
// materializeModifier(composer, modifier) (R8 swapped the arguments).
package b3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {}

    public static Modifier c(Modifier modifier, Composer composer) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
