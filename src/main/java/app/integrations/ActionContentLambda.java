package app.integrations;

import app.currency.ui.DialogContent;
import app.printer3.ScreenComposables;
import app.ui.fiscal.ActionButtonContent;

import app.payment.ui.c7_2;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;
import app.payment.ui.x4_2;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;

import purchase.ComposeScreenLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import app.payment.ui.ButtonColorsCopy;
import app.payment.ui.ColorSchemeFields;

/**
 * Kinds 0, 1, 3 and 4 draw through x4_2.o with different content; kind 2 draws through m2.y_2.e
 * with two remembered lambdas.
 */
public final class ActionContentLambda implements Function2 {
    public final int kind; public final Function0 action; public final boolean enabled;

    
    public ActionContentLambda(int kind, Function0 action, boolean enabled) {
        this.kind = kind; this.action = action; this.enabled = enabled;
    }

    /**
     * This overload always sets kind 2.
     */
    public ActionContentLambda(boolean enabled, Function0 action) {
        this.kind = 2; this.enabled = enabled; this.action = action;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (kind) {
            case 0:
                final Composer composer = (Composer) p1;
                final int intValue = (Integer) p2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // enabled reaches x4_2.o inverted, as its third argument; every x4_2.o call in
                    // this class does the same.
                    x4_2.o(this.action, null, !this.enabled, null, null, null, null, IntegrationComposablesKt.ActionLambda9, composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return uk.b0_2.a;
            case 1:
                final Composer composer2 = (Composer) p1;
                final int intValue2 = (Integer) p2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Kind 1 builds its content from enabled on each call, unlike kinds 0 and 4,
                    // which pass a fixed composable.
                    final ComposableLambda rememberValue = x2.g_2.d(-1352283433, new ActionButtonContent(this.enabled, 2), composer2);
                    x4_2.o(this.action, null, !this.enabled, null, null, null, null, rememberValue, composer2, 805306368, 506);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.b0_2.a;
            case 2:
                final Composer composer3 = (Composer) p1;
                final int intValue3 = (Integer) p2;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    final ComposableLambda rememberValue2 = x2.g_2.d(-944204530, new DialogContent(this.enabled, 4), composer3);
                    // action goes into the second lambda, not into a direct click parameter.
                    final ComposableLambda rememberValue3 = x2.g_2.d(-698396656, new ComposeScreenLambda(19, this.action), composer3);
                    final float a = c7_2.a;
                    final ProvidableCompositionLocal a2 = h1_2.a;
                    // a3 and b are read from the same g1_2 value; b is passed twice to c7_2.b.
                    final long a3 = ColorSchemeFields.a((ColorScheme) composer3.consume(a2));
                    final long b = ColorSchemeFields.b((ColorScheme) composer3.consume(a2));
                    m2.y_2.e(rememberValue2, null, rememberValue3, null, 0.0f, null, c7_2.b(a3, b, ColorSchemeFields.b((ColorScheme) composer3.consume(a2)), 0L, composer3, 50), composer3, 390, 186);
                } else {
                    composer3.skipToGroupEnd();
                }
                return uk.b0_2.a;
            case 3:
                final Composer composer4 = (Composer) p1;
                final int intValue4 = (Integer) p2;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    final PaddingValues a5 = app.payment.ui.f0_2.a;
                    final long a6 = ColorSchemeFields.a((ColorScheme) composer4.consume(h1_2.a));
                    final long j = i3.s_2.j;
                    // Only kind 3 passes a fifth argument: a(...) with j in three positions and a6
                    // second.
                    x4_2.o(this.action, null, !this.enabled, null, ButtonColorsCopy.a(app.payment.ui.f0_2.e((ColorScheme) composer4.consume(h1_2.a)), j, a6, j, j), null, null, ScreenComposables.dialogLambdaE, composer4, 805306368, 490);
                } else {
                    composer4.skipToGroupEnd();
                }
                return uk.b0_2.a;
            default:
                final Composer composer5 = (Composer) p1;
                final int intValue5 = (Integer) p2;
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    final ComposableLambda composable = ScreenComposables.contentLambdaC0;
                    x4_2.o(this.action, null, !this.enabled, null, null, null, null, composable, composer5, 805306368, 506);
                } else {
                    composer5.skipToGroupEnd();
                }
                return uk.b0_2.a;
            }
    }
}
