// node.UiNodeOps: androidx.compose.ui.node.ComposeUiNode.Companion (node constructor and setters) under readable names (the bridge is a4.k).
package node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UiNodeOps {
    private UiNodeOps() {}

    @SuppressWarnings("rawtypes")
    public static final Function0<ComposeUiNode> CONSTRUCTOR = a4.k.b;

    @SuppressWarnings("rawtypes")
    public static final Function2 SET_MODIFIER = a4.k.d;

    @SuppressWarnings("rawtypes")
    public static final Function2 SET_LOCAL_MAP = a4.k.e;

    @SuppressWarnings("rawtypes")
    public static final Function2 SET_MEASURE_POLICY = a4.k.f;

    @SuppressWarnings("rawtypes")
    public static final Function2 SET_KEY_HASH = a4.k.g;
}
