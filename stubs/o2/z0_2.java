// Stands for androidx.compose.material3.tokens.TypographyTokensKt (material3 1.4.0), obfuscated
// o2.z0_2: a is DefaultTextStyle (internal to material3, public in bytecode).
package o2;

import androidx.compose.material3.tokens.TypographyTokensKt;
import androidx.compose.ui.text.TextStyle;

public final class z0_2 {
    private z0_2() {}

    public static final TextStyle a = TypographyTokensKt.getDefaultTextStyle();
}
