// modifier.Alignments: androidx.compose.ui.Alignment.Companion constants under readable names (where a name does not tell, the layout call's $changed bits do: a default Column/Row/Box alignment has none).
package modifier;

import androidx.compose.ui.Alignment;

public final class Alignments {
    private Alignments() {}

    public static final Alignment.Horizontal columnHorizontalAlignment = Alignment.Companion.getStart();
    public static final Alignment.Vertical rowVerticalAlignment = Alignment.Companion.getTop();
    public static final Alignment.Vertical cardVerticalAlignment = Alignment.Companion.getCenterVertically();
    public static final Alignment boxContentAlignment = Alignment.Companion.getTopStart();
}
