// b3.d_2: the holder into which R8 merged the Alignment.Companion constants (and
// MotionDurationScale.Key). Box alignments: i = TopStart, a1 = Center; X and I1 are box
// alignments that the calls do not tell apart from Center, and are Center here.
package b3;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.MotionDurationScale;

public final class d_2 {
    private d_2() {}

    public static final Alignment i = Alignment.Companion.getTopStart();
    public static final Alignment a1 = Alignment.Companion.getCenter();
    public static final Alignment X = Alignment.Companion.getCenter();
    public static final Alignment I1 = Alignment.Companion.getCenter();
    public static final Alignment.Vertical M1 = Alignment.Companion.getTop();
    public static final Alignment.Vertical N1 = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal P1 = Alignment.Companion.getStart();
    public static final Alignment.Horizontal Q1 = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Horizontal R1 = Alignment.Companion.getEnd();
    public static final MotionDurationScale.Key S1 = MotionDurationScale.Key;
}
