// ui.ModifierRoot: androidx.compose.ui.Modifier.Companion (the empty Modifier) under a readable name.
package ui;

import androidx.compose.ui.Modifier;

public final class ModifierRoot {
    private ModifierRoot() {}

    public static final Modifier.Companion INSTANCE = Modifier.Companion;
}
