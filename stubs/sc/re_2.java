// sc.re_2: androidx.compose.ui.res.PainterResources_androidKt; a(id, composer) is
// painterResource(id), its $changed argument (0) dropped by R8.
package sc;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class re_2 {
    private re_2() {
    }

    public static Painter a(int id, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
