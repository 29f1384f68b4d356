// app.query.AlignmentPresets: androidx.compose.ui.Alignment.Companion constants under readable names.
package app.query;

import androidx.compose.ui.Alignment;

public final class AlignmentPresets {
    private AlignmentPresets() {}

    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
}
