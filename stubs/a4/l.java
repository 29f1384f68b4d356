// a4.l: the holder of ComposeUiNode.Companion that R8 left; `a` is the companion itself (the
// lowered Layout code reads it only for a null check).
package a4;

import androidx.compose.ui.node.ComposeUiNode;

public final class l {
    private l() {}

    public static final ComposeUiNode.Companion a = ComposeUiNode.Companion;
}
