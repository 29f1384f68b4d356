// Readable re-homed name of app.payment.ui.h1_2.a (material3 LocalColorScheme).
package app.payment.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class ThemeColorsLocal {
    private ThemeColorsLocal() {}

    public static final ProvidableCompositionLocal<ColorScheme> local = h1_2.a;
}
