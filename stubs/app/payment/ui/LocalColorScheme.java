// Readable re-homed name of app.payment.ui.h1_2.a (material3 LocalColorScheme), under every member
// name that the de-obfuscated code reads it by.
package app.payment.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class LocalColorScheme {
    private LocalColorScheme() {}

    public static final ProvidableCompositionLocal<ColorScheme> INSTANCE = h1_2.a;
    public static final ProvidableCompositionLocal<ColorScheme> a = h1_2.a;
    public static final ProvidableCompositionLocal<ColorScheme> colorScheme = h1_2.a;
    public static final ProvidableCompositionLocal<ColorScheme> current = h1_2.a;
    public static final ProvidableCompositionLocal<ColorScheme> key = h1_2.a;
    public static final ProvidableCompositionLocal<ColorScheme> local = h1_2.a;
    public static final ProvidableCompositionLocal<ColorScheme> value = h1_2.a;
}
