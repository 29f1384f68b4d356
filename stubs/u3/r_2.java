// u3.r_2: androidx.compose.ui.input.pointer.PointerEventKt. f(change, ignoreConsumed) is the
// position change of a pointer (packed Offset): positionChange, or positionChangeIgnoreConsumed
// when consumed changes count too.
package u3;

import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

public final class r_2 {
    private r_2() {}

    public static long f(PointerInputChange change, boolean ignoreConsumed) {
        return ignoreConsumed ? PointerEventKt.positionChangeIgnoreConsumed(change) : PointerEventKt.positionChange(change);
    }
}
