package app.integrations;

import app.currency.ui.DialogContent;
import app.printer3.ScreenComposables;
import app.ui.fiscal.ActionButtonContent;

import app.payment.ui.c7_2;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;
import app.payment.ui.x4_2;

import p1.m0_2;

import app.bridge2.p2_2;
import app.bridge2.r_2;

import purchase.ComposeScreenLambda;
import app.payment.ui.ButtonColorsCopy;
import app.payment.ui.ColorSchemeFields;

/**
 * Kinds 0, 1, 3 and 4 draw through x4_2.o with different content; kind 2 draws through m2.y_2.e
 * with two remembered lambdas.
 */
public final class ActionContentLambda implements jl.n_2 {
    public final int kind; public final jl.a_2 action; public final boolean enabled;

    
    public ActionContentLambda(int kind, jl.a_2 action, boolean enabled) {
        this.kind = kind; this.action = action; this.enabled = enabled;
    }

    /**
     * This overload always sets kind 2.
     */
    public ActionContentLambda(boolean enabled, jl.a_2 action) {
        this.kind = 2; this.enabled = enabled; this.action = action;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (kind) {
            case 0:
                final r_2 composer = (r_2) p1;
                final int intValue = (Integer) p2;
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // enabled reaches x4_2.o inverted, as its third argument; every x4_2.o call in
                    // this class does the same.
                    x4_2.o(this.action, null, !this.enabled, null, null, null, null, IntegrationComposablesKt.ActionLambda9, composer, 805306368, 506);
                } else {
                    composer.R();
                }
                return uk.b0_2.a;
            case 1:
                final r_2 composer2 = (r_2) p1;
                final int intValue2 = (Integer) p2;
                if (composer2.O(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Kind 1 builds its content from enabled on each call, unlike kinds 0 and 4,
                    // which pass a fixed composable.
                    final x2.b_2 rememberValue = x2.g_2.d(-1352283433, new ActionButtonContent(this.enabled, 2), composer2);
                    x4_2.o(this.action, null, !this.enabled, null, null, null, null, rememberValue, composer2, 805306368, 506);
                } else {
                    composer2.R();
                }
                return uk.b0_2.a;
            case 2:
                final r_2 composer3 = (r_2) p1;
                final int intValue3 = (Integer) p2;
                if (composer3.O(intValue3 & 1, (intValue3 & 3) != 2)) {
                    final x2.b_2 rememberValue2 = x2.g_2.d(-944204530, new DialogContent(this.enabled, 4), composer3);
                    // action goes into the second lambda, not into a direct click parameter.
                    final x2.b_2 rememberValue3 = x2.g_2.d(-698396656, new ComposeScreenLambda(19, this.action), composer3);
                    final float a = c7_2.a;
                    final p2_2 a2 = h1_2.a;
                    // a3 and b are read from the same g1_2 value; b is passed twice to c7_2.b.
                    final long a3 = ColorSchemeFields.a((ColorScheme) composer3.k(a2));
                    final long b = ColorSchemeFields.b((ColorScheme) composer3.k(a2));
                    m2.y_2.e(rememberValue2, null, rememberValue3, null, 0.0f, null, c7_2.b(a3, b, ColorSchemeFields.b((ColorScheme) composer3.k(a2)), 0L, composer3, 50), composer3, 390, 186);
                } else {
                    composer3.R();
                }
                return uk.b0_2.a;
            case 3:
                final r_2 composer4 = (r_2) p1;
                final int intValue4 = (Integer) p2;
                if (composer4.O(intValue4 & 1, (intValue4 & 3) != 2)) {
                    final m0_2 a5 = app.payment.ui.f0_2.a;
                    final long a6 = ColorSchemeFields.a((ColorScheme) composer4.k(h1_2.a));
                    final long j = i3.s_2.j;
                    // Only kind 3 passes a fifth argument: a(...) with j in three positions and a6
                    // second.
                    x4_2.o(this.action, null, !this.enabled, null, ButtonColorsCopy.a(app.payment.ui.f0_2.e((ColorScheme) composer4.k(h1_2.a)), j, a6, j, j), null, null, ScreenComposables.dialogLambdaE, composer4, 805306368, 490);
                } else {
                    composer4.R();
                }
                return uk.b0_2.a;
            default:
                final r_2 composer5 = (r_2) p1;
                final int intValue5 = (Integer) p2;
                if (composer5.O(intValue5 & 1, (intValue5 & 3) != 2)) {
                    final x2.b_2 composable = ScreenComposables.contentLambdaC0;
                    x4_2.o(this.action, null, !this.enabled, null, null, null, null, composable, composer5, 805306368, 506);
                } else {
                    composer5.R();
                }
                return uk.b0_2.a;
            }
    }
}
