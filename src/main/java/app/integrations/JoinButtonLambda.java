package app.integrations;

import app.ui.screens.ScreenLambdas;

import app.payment.ui.x4_2;

import app.bridge2.m_2;
import app.bridge2.r_2;
import app.bridge2.t0_2;
import app.bridge2.y0_2;

import purchase.ReceiptScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class JoinButtonLambda implements Function2 {
    public final Function1 onClick;
    public final y0_2 nameState;
    public final y0_2 validState;
    public final int kind;

    
    /**
     * ord is stored as kind: 0 and 1 draw fixed buttons, and any other value draws the join
     * button.
     */
    public JoinButtonLambda(Function1 onClick, y0_2 nameState, y0_2 validState, int ord) {
    
        this.kind = ord;
        this.onClick = onClick;
        this.nameState = nameState;
        this.validState = validState;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (kind) {
            case 0:
                final r_2 composer1 = (r_2) p1;
                final int n = ((Integer) p2).intValue();
                if (composer1.O(n & 1, (n & 0x3) != 2)) {
                    final Function1 onClick = this.onClick;
                    boolean b = composer1.g(onClick);
                    java.lang.Object l = composer1.L();
                    final t0_2 a = m_2.a;
                    // A SubmitHandler is built and handed to h0 only when g(onClick) is true or
                    // L() returns m_2.a; otherwise the object from L() is used.
                    if (b || l == a) {
                        // Handler kind 0 sets validState to true when I(name) is true, and
                        // otherwise passes e0 of the name to onClick.
                        l = new SubmitHandler(onClick, this.nameState, this.validState, 0);
                        composer1.h0(l);
                    }
                    x4_2.o((Function0) l, null, false, null, null, null, null, IntegrationComposablesKt.ActionLambda4, composer1, 805306368, 510);
                } else {
                    composer1.R();
                }
                return uk.b0_2.a;
            case 1:
                final r_2 composer2 = (r_2) p1;
                final int n2 = ((Integer) p2).intValue();
                if (composer2.O(n2 & 1, (n2 & 0x3) != 2)) {
                    final Function1 onClick2 = this.onClick;
                    boolean b2 = composer2.g(onClick2);
                    java.lang.Object l2 = composer2.L();
                    final t0_2 a2 = m_2.a;
                    if (b2 || l2 == a2) {
                        // Handler kind 2 passes validState's value when I(name) is true, so that
                        // state must hold a String for this button.
                        l2 = new SubmitHandler(onClick2, this.nameState, this.validState, 2);
                        composer2.h0(l2);
                    }
                    x4_2.b((Function0) l2, null, false, null, null, null, null, null, ReceiptScreens.ComposableLambda88, composer2, 805306368, 510);
                } else {
                    composer2.R();
                }
                return uk.b0_2.a;
        default:
            final r_2 composer3 = (r_2) p1;
            final int n3 = ((Integer) p2).intValue();
            if (composer3.O(n3 & 1, (n3 & 0x3) != 2)) {
                // Enabled only with a non-blank name and no request in progress.
                final boolean enabled = !fo.p_2.I((String) this.nameState.getValue()) && !(boolean) this.validState.getValue();
                // The string tags this modifier, so any lookup by that name depends on it staying
                // unchanged.
                final b3.t_2 a3 = androidx.compose.ui.platform.a_2.a(b3.q_2.i, "joinOrganizationButton");
                final Function1 onClick3 = this.onClick;
                boolean b4 = composer3.g(onClick3);
                java.lang.Object l3 = composer3.L();
                final t0_2 a4 = m_2.a;
                if (b4 || l3 == a4) {
                    // Handler kind 4 sets validState to true before calling onClick, which also
                    // makes enabled false on the next render.
                    l3 = new SubmitHandler(onClick3, this.nameState, this.validState, 4);
                    composer3.h0(l3);
                }
                final Function0 function0 = (Function0) l3;
                final ScreenLambdas content = new ScreenLambdas(this.validState, 16);
                final r_2 composer = composer3;
                x4_2.b(function0, a3, enabled, null, null, null, null, null, x2.g_2.d(-2019216082, content, composer3), composer, 805306416, 504);
            } else {
                composer3.R();
            }
            return uk.b0_2.a;
        }
    }
}
