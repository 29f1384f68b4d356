// Stands for androidx.compose.material3.MenuKt (material3 1.4.0), obfuscated m2.r3_2 and re-homed
// here: c is calculateTransformOrigin (a packed TransformOrigin), d is MenuVerticalMargin (a Dp
// float); both internal to material3, public in bytecode.
package app.payment.ui;

import androidx.compose.material3.MenuKt;
import androidx.compose.ui.unit.IntRect;

public final class r3_2 {
    private r3_2() {}

    public static final float d = MenuKt.getMenuVerticalMargin();

    public static long c(IntRect parentBounds, IntRect menuBounds) {
        return MenuKt.calculateTransformOrigin(parentBounds, menuBounds);
    }
}
