// app.ui.actions.ComposeNodes: androidx.compose.ui.node.ComposeUiNode.Companion (node constructor and setters) under readable names (the bridge is a4.k).
package app.ui.actions;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeNodes {
    private ComposeNodes() {}

    public static final ComposeUiNode.Companion instance = ComposeUiNode.Companion;

    @SuppressWarnings("rawtypes")
    public static final Function0<ComposeUiNode> create = a4.k.b;

    @SuppressWarnings("rawtypes")
    public static final Function0<ComposeUiNode> nodeFactory = a4.k.b;

    @SuppressWarnings("rawtypes")
    public static final Function0<ComposeUiNode> Constructor = a4.k.b;

    /**
     * This Function2 field and the ones below are raw, so unlike the typed setters of
     * ComposeUiNode.Companion, the compiler checks neither the node nor the value passed to them.
     */
    @SuppressWarnings("rawtypes")
    public static final Function2 setModifier = a4.k.d;

    @SuppressWarnings("rawtypes")
    public static final Function2 SetModifier = a4.k.d;

    @SuppressWarnings("rawtypes")
    public static final Function2 setLocals = a4.k.e;

    @SuppressWarnings("rawtypes")
    public static final Function2 setLocalMap = a4.k.e;

    @SuppressWarnings("rawtypes")
    public static final Function2 SetResolvedCompositionLocals = a4.k.e;

    @SuppressWarnings("rawtypes")
    public static final Function2 setMeasurePolicy = a4.k.f;

    @SuppressWarnings("rawtypes")
    public static final Function2 SetMeasurePolicy = a4.k.f;

    @SuppressWarnings("rawtypes")
    public static final Function2 setCompositeKeyHash = a4.k.g;

    @SuppressWarnings("rawtypes")
    public static final Function2 SetCompositeKeyHash = a4.k.g;

    @SuppressWarnings("rawtypes")
    public static final Function2 setKeyHash = a4.k.g;
}
