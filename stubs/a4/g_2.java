// a4.g_2: top-level functions of androidx.compose.ui.node that R8 merged into one class. Only
// i(node, local) is bridged: CompositionLocalConsumerModifierNode.currentValueOf(local).
package a4;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

public final class g_2 {
    private g_2() {}

    public static <T> T i(CompositionLocalConsumerModifierNode node, CompositionLocal<T> local) {
        return CompositionLocalConsumerModifierNodeKt.currentValueOf(node, local);
    }
}
