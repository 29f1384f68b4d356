/*
 * Renders composable content for one variant. The only constructor fixes kind to 2, so invoke
 * reaches the drawing branch and rejects every other kind with IllegalArgumentException. The
 * Compose runtime calls invoke with a Composer and a changed-flags int. The drawing branch builds
 * two keyed ComposableLambda values: one from DialogContent over the enabled flag, one from
 * ComposeScreenLambda over the action. It reads long color values from the ColorScheme supplied by
 * the composition local h1_2.a and passes everything to m2.y_2.e.
 */
package app.integrations;

import app.currency.ui.DialogContent;

import app.payment.ui.c7_2;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;


import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;

import purchase.ComposeScreenLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import app.payment.ui.ColorSchemeFields;

/**
 * Kind 2 draws through m2.y_2.e with two remembered lambdas. Kinds 0, 1, 3 and 4, own branches
 * that nothing builds, stand in UnbuiltActionContentLambdas, out of the build.
 */
public final class ActionContentLambda implements Function2 {
    /**
     * kind selects the branch in invoke. enabled and action are only handed on to the two child
     * lambdas.
     */
    public final int kind; public final Function0 action; public final boolean enabled;


    public ActionContentLambda(boolean enabled, Function0 action) {
        this.kind = 2; this.enabled = enabled; this.action = action;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (kind) {
            case 0:
            case 1:
            case 3:
                throw new IllegalArgumentException("kind " + kind + " is an unbuilt own branch, moved to UnbuiltActionContentLambdas");
            case 2:
                final Composer composer3 = (Composer) p1;
                final int intValue3 = (Integer) p2;
                // When the low two bits of the flags read 2, Compose may skip this group;
                // skipToGroupEnd then keeps the composition's groups aligned without redrawing.
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    final ComposableLambda rememberValue2 = x2.g_2.d(-944204530, new DialogContent(this.enabled, 4), composer3);
                    final ComposableLambda rememberValue3 = x2.g_2.d(-698396656, new ComposeScreenLambda(19, this.action), composer3);
                    final float a = c7_2.a;
                    final ProvidableCompositionLocal a2 = h1_2.a;
                    // The scheme is read through the same local three times; accessor b supplies
                    // both the second and the third color argument of c7_2.b.
                    final long a3 = ColorSchemeFields.a((ColorScheme) composer3.consume(a2));
                    final long b = ColorSchemeFields.b((ColorScheme) composer3.consume(a2));
                    m2.y_2.e(rememberValue2, null, rememberValue3, null, 0.0f, null, c7_2.b(a3, b, ColorSchemeFields.b((ColorScheme) composer3.consume(a2)), 0L, composer3, 50), composer3, 390, 186);
                } else {
                    composer3.skipToGroupEnd();
                }
                // Only kind 2 returns normally.
                return uk.b0_2.a;
            default:
                // Kinds above 3, or negative, also end here and throw.
                throw new IllegalArgumentException("kind " + kind + " is an unbuilt own branch, moved to UnbuiltActionContentLambdas");
            }
    }
}
