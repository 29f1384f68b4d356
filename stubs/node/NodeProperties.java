// node.NodeProperties: androidx.compose.ui.node.ComposeUiNode.Companion (node constructor and setters) under readable names (the bridge is a4.k).
package node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NodeProperties {
    private NodeProperties() {}

    @SuppressWarnings("rawtypes")
    public static final Function0<ComposeUiNode> Constructor = a4.k.b;

    @SuppressWarnings("rawtypes")
    public static final Function2 SetModifier = a4.k.d;

    @SuppressWarnings("rawtypes")
    public static final Function2 SetCompositionLocalMap = a4.k.e;

    @SuppressWarnings("rawtypes")
    public static final Function2 SetMeasurePolicy = a4.k.f;

    @SuppressWarnings("rawtypes")
    public static final Function2 SetCompositeKeyHash = a4.k.g;
}
