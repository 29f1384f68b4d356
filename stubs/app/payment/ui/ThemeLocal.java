// Readable re-homed name of app.payment.ui.g7_2.a (material3 LocalTypography), under every member
// name that the de-obfuscated code reads it by.
package app.payment.ui;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class ThemeLocal {
    private ThemeLocal() {}

    public static final ProvidableCompositionLocal<Typography> current = g7_2.a;
    public static final ProvidableCompositionLocal<Typography> key = g7_2.a;
    public static final ProvidableCompositionLocal<Typography> local = g7_2.a;
    public static final ProvidableCompositionLocal<Typography> textStyles = g7_2.a;
}
