// modifier.ModifierSupport: androidx.compose.ui.ComposedModifierKt under readable names:
// materialize(modifier, composer) is materializeModifier (the bridge is b3.a_2), composed(modifier,
// factory) is Modifier.composed(factory) with no inspector info.
package modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;
import kotlin.jvm.functions.Function3;

public final class ModifierSupport {
    private ModifierSupport() {}

    public static Modifier materialize(Modifier modifier, Composer composer) {
        return b3.a_2.c(modifier, composer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Modifier composed(Modifier modifier, Function3 factory) {
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), factory);
    }
}
