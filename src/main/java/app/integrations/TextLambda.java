/*
 * Provides composable content in two variants chosen by constructor. Kind 0 draws the stored
 * String through y6_2.b, using a modifier built from b3.q_2.i with 8 and 4, the stored long, and
 * the TextStyle TypographyFields.o takes from the g7_2.a local. Kind 1 forwards the stored long
 * and Function2 to n2.b0_2.c with flags from b_2.A(1).
 */
package app.integrations;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.Typography;
import app.payment.ui.g7_2;
import app.payment.ui.y6_2;

import p2.b_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import app.payment.ui.TypographyFields;

public final class TextLambda implements Function2 {
    /**
     * content holds a String for kind 0 and a Function2 for kind 1; invoke casts it to match the
     * kind.
     */
    public final Object content;

    /**
     * size goes as the third argument of y6_2.b in kind 0 and the first argument of n2.b0_2.c in
     * kind 1.
     */
    public final long size;

    public final int kind;
    
    public TextLambda(long mod, Function2 contentLambda, int i) {
        this.kind = 1;this.size = mod;
      this.content = contentLambda;
    }

    public TextLambda(String fallback, long enabled) {
        this.kind = 0;             this.content = fallback;
        this.size = enabled;
    }
    
    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (kind) {
            case 0:
                final Composer composer = (Composer) p1;
                final int n = ((Integer) p2).intValue();
                if (composer.shouldExecute((n & 0x3) != 2, n & 1)) {
                    final Modifier k = androidx.compose.foundation.layout.a_2.l(b3.q_2.i, 8, 4);
                    // The style follows whatever Typography the enclosing g7_2.a provider
                    // supplies.
                    final TextStyle o = TypographyFields.o((Typography) composer.consume(g7_2.a));
Composer current = composer;
                    y6_2.b((String) this.content, k, this.size, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, o, current, 48, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return uk.b0_2.a;
            default:
                final Composer composer2 = (Composer) p1;
                final int changed2 = ((Integer) p2).intValue();
                // This branch has no shouldExecute check and calls n2.b0_2.c on every invocation.
                final int a = b_2.A(1);
                final long size = this.size;
                final Function2 function2 = (Function2) this.content;
                n2.b0_2.c(size, function2, composer2, a);
                return uk.b0_2.a;
            }
    }
}
