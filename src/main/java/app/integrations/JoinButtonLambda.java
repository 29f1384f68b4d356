/*
 * Supplies the content of three buttons, chosen by kind, that share one onClick callback and two
 * MutableState holders. Kind 0 draws an x4_2.o button with SubmitHandler kind 0, and kind 1 draws
 * an x4_2.b button with SubmitHandler kind 2; both use fixed content lambdas. Any other kind draws
 * an x4_2.b button labelled joinOrganizationButton, with SubmitHandler kind 4, an enabled flag
 * derived from both states, and content from ScreenLambdas over validState. In each branch the
 * SubmitHandler is cached in the composition.
 */
package app.integrations;

import app.ui.screens.ScreenLambdas;

import app.payment.ui.x4_2;

import p2.m_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import purchase.ReceiptScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class JoinButtonLambda implements Function2 {
    public final Function1 onClick;
    /**
     * What the two states hold depends on kind. In the default branch nameState is read as a
     * String and validState as a Boolean; in kind 1, validState is read as a String.
     */
    public final MutableState nameState;
    public final MutableState validState;
    public final int kind;

    
    public JoinButtonLambda(Function1 onClick, MutableState nameState, MutableState validState, int ord) {
    
        this.kind = ord;
        this.onClick = onClick;
        this.nameState = nameState;
        this.validState = validState;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (kind) {
            case 0:
                final Composer composer1 = (Composer) p1;
                final int n = ((Integer) p2).intValue();
                if (composer1.shouldExecute((n & 0x3) != 2, n & 1)) {
                    final Function1 onClick = this.onClick;
                    // Only onClick is compared with the last pass, so new nameState or validState
                    // instances alone do not rebuild the cached handler.
                    boolean b = composer1.changed(onClick);
                    java.lang.Object l = composer1.rememberedValue();
                    final Object a = m_2.a;
                    if (b || l == a) {
                        // SubmitHandler kind 0 sets validState to true when fo.p_2.I holds for the
                        // name, and otherwise passes the fo.p_2.e0 result of the name to onClick.
                        l = new SubmitHandler(onClick, this.nameState, this.validState, 0);
                        composer1.updateRememberedValue(l);
                    }
                    // The content is the fixed IntegrationComposablesKt.ActionLambda4, with no
                    // per-call content.
                    x4_2.o((Function0) l, null, false, null, null, null, null, IntegrationComposablesKt.ActionLambda4, composer1, 805306368, 510);
                } else {
                    composer1.skipToGroupEnd();
                }
                return uk.b0_2.a;
            case 1:
                final Composer composer2 = (Composer) p1;
                final int n2 = ((Integer) p2).intValue();
                if (composer2.shouldExecute((n2 & 0x3) != 2, n2 & 1)) {
                    final Function1 onClick2 = this.onClick;
                    boolean b2 = composer2.changed(onClick2);
                    java.lang.Object l2 = composer2.rememberedValue();
                    final Object a2 = m_2.a;
                    if (b2 || l2 == a2) {
                        // SubmitHandler kind 2 always calls onClick, substituting validState's
                        // String value when fo.p_2.I holds for the name.
                        l2 = new SubmitHandler(onClick2, this.nameState, this.validState, 2);
                        composer2.updateRememberedValue(l2);
                    }
                    x4_2.b((Function0) l2, null, false, null, null, null, null, null, ReceiptScreens.ComposableLambda88, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.b0_2.a;
        default:
            final Composer composer3 = (Composer) p1;
            final int n3 = ((Integer) p2).intValue();
            if (composer3.shouldExecute((n3 & 0x3) != 2, n3 & 1)) {
                // Enabled only with a non-blank name and no request in progress.
                final boolean enabled = !fo.p_2.I((String) this.nameState.getValue()) && !(boolean) this.validState.getValue();
                final Modifier a3 = androidx.compose.ui.platform.a_2.a(b3.q_2.i, "joinOrganizationButton");
                final Function1 onClick3 = this.onClick;
                boolean b4 = composer3.changed(onClick3);
                java.lang.Object l3 = composer3.rememberedValue();
                final Object a4 = m_2.a;
                if (b4 || l3 == a4) {
                    // Kind 4 reaches SubmitHandler's default branch, which sets validState to true
                    // before calling onClick. The next composition therefore computes enabled as
                    // false and the button disables itself once pressed.
                    l3 = new SubmitHandler(onClick3, this.nameState, this.validState, 4);
                    composer3.updateRememberedValue(l3);
                }
                final Function0 function0 = (Function0) l3;
                // The content lambda is built over the same validState that gates enabled.
                final ScreenLambdas content = new ScreenLambdas(this.validState, 16);
                final Composer composer = composer3;
                x4_2.b(function0, a3, enabled, null, null, null, null, null, x2.g_2.d(-2019216082, content, composer3), composer, 805306416, 504);
            } else {
                composer3.skipToGroupEnd();
            }
            return uk.b0_2.a;
        }
    }
}
