/*
 * Serves as the content function for two different composable calls, chosen by which constructor
 * built it. The Function0 constructor sets mode 0 and forwards its mapper and callbacks to
 * PosScreenKt.PosScreen. The NavController constructor sets mode 1 and builds a scaffold through
 * f5_2.a from three keyed child lambdas. Both shapes share the eight Object fields, so the field
 * names fit mode 1 only, and invoke casts each field back to the type its mode stored.
 */
package app.pos.ui;

import app.screens.ScaffoldContentLambda;
import app.screens.TopBarLambda;
import app.widgets.BottomBarLambda;
import app.payment.ui.f5_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Mode 0 renders the POS screen, mode 1 lays out the scaffold with its top bar, bottom bar and content.
public final class PosScreenLambda implements Function2 {
    public final int mode;
    public final Object context;
    public final Object viewModel;
    public final Object stateHolder;
    public final Object dismissState;
    public final Object totalState;
    public final Object discountState;
    public final Object taxState;
    /**
     * Holds the Function4 content passed as the last callback in mode 0, and a MutableState in
     * mode 1.
     */
    public final Object paymentState;

    public PosScreenLambda(androidx.navigation.NavController controller, vq.f0_2 model, MutableState stateHolder, MutableState dismissState, MutableState totalState,
                           MutableState discountState, MutableState taxState, MutableState paymentState) {
        // Only these two constructors exist, so mode is always 0 or 1, and the default branch of
        // invoke is the mode-1 path.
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
     * Fields take the parameters in order: viewModel receives the first Function0, stateHolder the
     * second, and so on up to paymentState, which takes the Function4.
     */
    public PosScreenLambda(CustomerRowMapper context, Function0 viewModel, Function0 stateHolder, Function0 dismissState, Function0 totalState, Function0 discountState, Function0 taxState,
                           Function4 paymentState, int x) {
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
                Function0 viewModelAction = (Function0) this.viewModel;
                Function0 stateHolderAction = (Function0) this.stateHolder;
                Function0 dismissAction = (Function0) this.dismissState;
                Function0 totalAction = (Function0) this.totalState;
                Function0 discountAction = (Function0) this.discountState;
                Function0 taxAction = (Function0) this.taxState;
                Function4 paymentContent = (Function4) this.paymentState;
                Composer r = (Composer) x;
                // The Composer comes from the first argument, while the change flags come from
                // p2.b_2.A(3073) rather than from the second argument.
                PosScreenKt.PosScreen(mapper, viewModelAction, stateHolderAction, dismissAction, totalAction, discountAction, taxAction,
                        paymentContent, r, p2.b_2.A(3073));
                return uk.b0_2.a;
            }
            default: {
                androidx.navigation.NavController controller = (androidx.navigation.NavController) this.context;
                vq.f0_2 model = (vq.f0_2) this.viewModel;
                // The states were stored as MutableState and are read back as State, which
                // MutableState extends, so the children receive them only as read-only State.
                State holder = (State) this.stateHolder;
                State dismiss = (State) this.dismissState;
                State total = (State) this.totalState;
                State discount = (State) this.discountState;
                State tax = (State) this.taxState;
                State payment = (State) this.paymentState;
                Composer r = (Composer) x;
                int changedFlags = (Integer) changed;
                // When the flags show nothing has changed, the scaffold is not rebuilt, and
                // skipToGroupEnd keeps the previous layout.
                if (r.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // The top bar gets only the controller. The bottom bar gets the controller,
                    // model, holder, dismiss and total. The content gets holder, discount, model,
                    // tax and payment, so each state reaches only the children listed here.
                    f5_2.a(null, x2.g_2.d(-932095331, new TopBarLambda(controller, 8), r),
                            x2.g_2.d(-353329186, new BottomBarLambda(controller, model, holder, dismiss, total, 15), r), null, null, 0, 0L, 0L,
                            null, x2.g_2.d(1336527144, new ScaffoldContentLambda(holder, discount, model, tax, payment), r), r, 805306800,
                            505);
                } else {
                    r.skipToGroupEnd();
                }
                return uk.b0_2.a;
            }
        }
    }
}
