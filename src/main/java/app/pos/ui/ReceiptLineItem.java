/*
 * Draws one row of a lazy list of receipt lines. Given the row index, it fetches that ReceiptLine
 * from items and wraps a ReceiptLineCard, built with the shared label and divider flag, in a
 * layout call.
 */
package app.pos.ui;

import java.util.List;
import app.payment.ui.x4_2;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;

public final class ReceiptLineItem implements Function4 {
    public final List items;
    public final String label;
    public final boolean showDivider;

    public ReceiptLineItem(String label, List items, boolean showDivider) {
        this.items = items;
        this.label = label;
        this.showDivider = showDivider;
    }

    public final Object invoke(Object $this$LazyColumn, Object index, Object $composer, Object $changed) {
        androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope)$this$LazyColumn;
        int itemIndex = ((Number)index).intValue();
        Composer composer = (Composer)$composer;
        int $dirty = ((Number)$changed).intValue();
        // Fills in unset change bits: the scope bits get 4 when it changed and 2 when not, and the
        // index bits get 32 or 16. The row then runs unless the masked value is 146; for example,
        // an unchanged scope (2), an unchanged index (16) and bit 128 set add up to 146.
        if (($dirty & 6) == 0) {
            $dirty |= composer.changed(scope) ? 4 : 2;
        }

        if (($dirty & 48) == 0) {
            $dirty |= composer.changed(itemIndex) ? 32 : 16;
        }

        if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            // itemIndex must lie within the bounds of items, or get throws
            // IndexOutOfBoundsException.
            ReceiptLine line = (ReceiptLine)this.items.get(itemIndex);
            // The replace group opened here is closed right after the card call, which keeps the
            // Composer's groups balanced.
            composer.startReplaceGroup(851171625);
            x4_2.c(androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0F), null, null, x4_2.r(62, 1), null,
                    x2.g_2.d(559878181, new ReceiptLineCard(line, label, showDivider), composer), composer, 196614, 22);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }

        return uk.b0_2.a;
    }
}
