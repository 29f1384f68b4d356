// app.util.rd_2 (≡ sc.rd_2): androidx.compose.ui.draw.ClipKt; a(modifier, shape) is
// Modifier.clip(shape).
package app.util;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

public final class rd_2 {
    private rd_2() {
    }

    public static Modifier a(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
}
