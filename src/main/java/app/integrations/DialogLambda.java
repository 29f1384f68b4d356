/*
 * Adapts one of two composables to the two-argument composable-lambda shape. Kind 0 calls
 * IntegrationComposablesKt.OAuthLoginDialog and kind 1 calls ReceiptScreens.MonthHeader, each with
 * the captured text, both callbacks and the showing flag. The two constructors differ only in
 * parameter order, and that order is what picks the variant: each sets kind itself and does not
 * read the kind argument.
 */
package app.integrations;

import p2.b_2;
import androidx.compose.runtime.Composer;

import purchase.ReceiptScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {

    public final boolean showing; public final String text; public final Function0 onConfirm; public final Function0 onDismiss; public final int kind;

    public DialogLambda(boolean showing, String text, Function0 onConfirm, Function0 onDismiss, int kind) {
        this.kind = 0; this.showing = showing; this.text = text; this.onConfirm = onConfirm; this.onDismiss = onDismiss;
    }

    public DialogLambda(String text, Function0 onConfirm, Function0 onDismiss, boolean showing, int kind) {
        this.kind = 1; this.text = text; this.onConfirm = onConfirm; this.onDismiss = onDismiss; this.showing = showing;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (kind) {
            case 0:
                final Composer composer = (Composer) p1;
                final int n = ((Integer) p2).intValue();
                final int a = b_2.A(1);
                // The flags come first and showing last, the same order used for MonthHeader
                // below.
                IntegrationComposablesKt.OAuthLoginDialog(a, text, onConfirm, onDismiss, composer, showing);
                return uk.b0_2.a;
            // Only the second constructor leads here, with kind 1.
            default:
                final Composer composer2 = (Composer) p1;
                final int n2 = ((Integer) p2).intValue();
                final int a2 = b_2.A(1);
                ReceiptScreens.MonthHeader(a2, text, onConfirm, onDismiss, composer2, showing);
                return uk.b0_2.a;
            }
    }
}
