/*
 * Composes one of several buttons, chosen by kind, each passing the stored action and the negated
 * enabled flag to x4_2.o with its own content. invoke takes the composer and the change flags, and
 * either composes the button or skips its group. Kinds 0, 1 and 3 have their own branches, and
 * every other kind takes the default branch. The three fields are set once in the constructor and
 * read on each composition.
 */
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
 * Kinds 0, 1, 3 and 4 of ActionContentLambda, buttons drawn through x4_2.o with different content:
 * own branches that nothing in the program builds (BuyerScreens builds kind 2 alone). Their lines
 * stand here unchanged, out of the build. They wait on names that the tree does not hold:
 * IntegrationComposablesKt.ActionLambda9 and app.printer3.ScreenComposables' dialogLambdaE and
 * contentLambdaC0. ActionContentLambda throws IllegalArgumentException for these kinds.
 */
public final class UnbuiltActionContentLambdas implements Function2 {
    /**
     * kind picks the branch of invoke, while action and enabled are shared by every branch.
     */
    public final int kind; public final Function0 action; public final boolean enabled;

    public UnbuiltActionContentLambdas(int kind, Function0 action, boolean enabled) {
        this.kind = kind; this.action = action; this.enabled = enabled;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (kind) {
            case 0:
                final Composer composer = (Composer) p1;
                final int intValue = (Integer) p2;
                // The first argument is false only when the low two bits of the flags equal 2; for
                // example, flags 6 give 6 & 3 = 2, and then the branch skips to the group end
                // instead of composing.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    x4_2.o(this.action, null, !this.enabled, null, null, null, null, IntegrationComposablesKt.ActionLambda9, composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return uk.b0_2.a;
            case 1:
                final Composer composer2 = (Composer) p1;
                final int intValue2 = (Integer) p2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Unlike the other branches, the content here depends on enabled, so it is
                    // built in this call from ActionButtonContent kind 2 rather than taken from a
                    // shared field.
                    final ComposableLambda rememberValue = x2.g_2.d(-1352283433, new ActionButtonContent(this.enabled, 2), composer2);
                    x4_2.o(this.action, null, !this.enabled, null, null, null, null, rememberValue, composer2, 805306368, 506);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.b0_2.a;
            case 3:
                final Composer composer4 = (Composer) p1;
                final int intValue4 = (Integer) p2;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    final PaddingValues a5 = app.payment.ui.f0_2.a;
                    // Both colours come from the ColorScheme read through h1_2.a during
                    // composition, so the button follows the scheme in effect at that point.
                    final long a6 = ColorSchemeFields.a((ColorScheme) composer4.consume(h1_2.a));
                    final long j = i3.s_2.j;
                    // 490 differs from the 506 of the other branches only in the 16 bit, the
                    // position of the fifth argument, which only this branch fills with colours
                    // instead of null.
                    x4_2.o(this.action, null, !this.enabled, null, ButtonColorsCopy.a(app.payment.ui.f0_2.e((ColorScheme) composer4.consume(h1_2.a)), j, a6, j, j), null, null, ScreenComposables.dialogLambdaE, composer4, 805306368, 490);
                } else {
                    composer4.skipToGroupEnd();
                }
                return uk.b0_2.a;
            // Reached by every kind other than 0, 1 and 3.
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
