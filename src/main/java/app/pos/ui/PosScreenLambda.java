package app.pos.ui;

import app.screens.ScaffoldContentLambda;
import app.screens.TopBarLambda;
import app.widgets.BottomBarLambda;
import app.payment.ui.f5_2;
import app.bridge2.o2_2;

// Mode 0 renders the POS screen, mode 1 lays out the scaffold with its top bar, bottom bar and content.
public final class PosScreenLambda implements jl.n_2 {
    /**
     * Each field holds a different type depending on mode: the scaffold controller, model and six
     * state holders in mode 1, and the screen's mapper and callbacks in mode 0. invoke casts them
     * back by mode, so a mismatched type throws ClassCastException.
     */
    public final int mode;
    public final Object context;
    public final Object viewModel;
    public final Object stateHolder;
    public final Object dismissState;
    public final Object totalState;
    public final Object discountState;
    public final Object taxState;
    public final Object paymentState;

    /**
     * This constructor always sets mode 1, the scaffold layout.
     */
    public PosScreenLambda(androidx.navigation.NavController controller, vq.f0_2 model, p2.y0_2 stateHolder, p2.y0_2 dismissState, p2.y0_2 totalState,
                           p2.y0_2 discountState, p2.y0_2 taxState, p2.y0_2 paymentState) {
        this.mode = 1;
        this.context = controller;
        this.viewModel = model;
        this.stateHolder = stateHolder;
        this.dismissState = dismissState;
        this.totalState = totalState;
        this.discountState = discountState;
        this.taxState = taxState;
        this.paymentState = paymentState;
    }

    /**
     * This constructor always sets mode 0. The trailing x is not stored.
     */
    public PosScreenLambda(CustomerRowMapper context, jl.a_2 viewModel, jl.a_2 stateHolder, jl.a_2 dismissState, jl.a_2 totalState, jl.a_2 discountState, jl.a_2 taxState,
                           jl.p_2 paymentState, int x) {
        this.mode = 0;
        this.context = context;
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
        this.dismissState = dismissState;
        this.totalState = totalState;
        this.discountState = discountState;
        this.taxState = taxState;
        this.paymentState = paymentState;
    }

    public final Object invoke(Object x, Object changed) {
        switch (mode) {
            case 0: {
                CustomerRowMapper mapper = (CustomerRowMapper) this.context;
                jl.a_2 viewModelAction = (jl.a_2) this.viewModel;
                jl.a_2 stateHolderAction = (jl.a_2) this.stateHolder;
                jl.a_2 dismissAction = (jl.a_2) this.dismissState;
                jl.a_2 totalAction = (jl.a_2) this.totalState;
                jl.a_2 discountAction = (jl.a_2) this.discountState;
                jl.a_2 taxAction = (jl.a_2) this.taxState;
                jl.p_2 paymentContent = (jl.p_2) this.paymentState;
                p2.r_2 r = (p2.r_2) x;
                // The incoming changed argument is ignored here, and a fixed value from
                // p2.b_2.A(3073) is passed instead.
                PosScreenKt.PosScreen(mapper, viewModelAction, stateHolderAction, dismissAction, totalAction, discountAction, taxAction,
                        paymentContent, r, p2.b_2.A(3073));
                return uk.b0_2.a;
            }
            default: {
                androidx.navigation.NavController controller = (androidx.navigation.NavController) this.context;
                vq.f0_2 model = (vq.f0_2) this.viewModel;
                o2_2 holder = (o2_2) this.stateHolder;
                o2_2 dismiss = (o2_2) this.dismissState;
                o2_2 total = (o2_2) this.totalState;
                o2_2 discount = (o2_2) this.discountState;
                o2_2 tax = (o2_2) this.taxState;
                o2_2 payment = (o2_2) this.paymentState;
                p2.r_2 r = (p2.r_2) x;
                int changedFlags = (Integer) changed;
                // The low two bits of changedFlags feed O. When it returns false, R is called and
                // no top bar, bottom bar or content is emitted.
                if (r.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // holder goes to both the bottom bar and the content. discount, tax and
                    // payment reach only the content, and dismiss and total only the bottom bar.
                    f5_2.a(null, x2.g_2.d(-932095331, new TopBarLambda(controller, 8), r),
                            x2.g_2.d(-353329186, new BottomBarLambda(controller, model, holder, dismiss, total, 15), r), null, null, 0, 0L, 0L,
                            null, x2.g_2.d(1336527144, new ScaffoldContentLambda(holder, discount, model, tax, payment), r), r, 805306800,
                            505);
                } else {
                    r.R();
                }
                return uk.b0_2.a;
            }
        }
    }
}
