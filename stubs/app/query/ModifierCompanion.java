// app.query.ModifierCompanion: androidx.compose.ui.Modifier.Companion (the empty Modifier) under a readable name.
package app.query;

import androidx.compose.ui.Modifier;

public final class ModifierCompanion {
    private ModifierCompanion() {}

    public static final Modifier.Companion instance = Modifier.Companion;

    public static final Modifier.Companion INSTANCE = Modifier.Companion;

    public static final Modifier.Companion empty = Modifier.Companion;

    public static final Modifier.Companion base = Modifier.Companion;
}
