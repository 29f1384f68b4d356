/*
 * Holds a complete set of ReceiptsRoute arguments. When invoked with a composer, it calls
 * ReceiptsRoute again with exactly those captured values. Both branches of invoke make the same
 * call, so classId does not change the outcome. The changed mask handed to ReceiptsRoute always
 * comes from p2.b_2.A(1).
 */
package app.home.compose;

import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.fragment.app.FragmentActivity;
import uk.Unit;

/**
 * Composable lambda with the parameters {@code (composer, changedFlags)} that composes
 * {@link ReceiptScreens#ReceiptsRoute} again with the captured arguments.
 */
public final class HomeRecomposeLambda implements Function2 {

    public final int classId;

    public final HomeViewModel viewModel;

    public final FragmentActivity owner;

    /**
     * The five callbacks are stored in the order of ReceiptsRoute's callback parameters and passed
     * on by position, so swapping two constructor arguments would swap the actions they trigger.
     */
    public final Function0 onNewInvoice;

    public final Function0 onNavigateToHistory;

    public final Function0 onNavigateToConfig;

    public final Function0 onScanClick;

    public final Function0 onNavigateToCashierLogin;

    /**
     * Passed to ReceiptsRoute after the callbacks and before the composer.
     */
    public final NavController navController;

    /**
     * Takes the ReceiptsRoute arguments in call order, with flags and classId last.
     */
    public HomeRecomposeLambda(HomeViewModel viewModel, FragmentActivity owner, Function0 onNewInvoice, Function0 onNavigateToHistory, Function0 onNavigateToConfig, Function0 onScanClick, Function0 onNavigateToCashierLogin, NavController navController, int flags, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.owner = owner;
        this.onNewInvoice = onNewInvoice;
        this.onNavigateToHistory = onNavigateToHistory;
        this.onNavigateToConfig = onNavigateToConfig;
        this.onScanClick = onScanClick;
        this.onNavigateToCashierLogin = onNavigateToCashierLogin;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // The mask for this call is computed by p2.b_2.A(1), not read from changedObject.
                int defaultFlags = p2.b_2.A(1);
                ReceiptScreens.ReceiptsRoute(
                    this.viewModel,
                    this.owner,
                    this.onNewInvoice,
                    this.onNavigateToHistory,
                    this.onNavigateToConfig,
                    this.onScanClick,
                    this.onNavigateToCashierLogin,
                    this.navController,
                    composer,
                    defaultFlags
                );
                break;
            }
            // Any classId other than 0 lands here and makes the identical call.
            default: {
                Composer composer = (Composer) composerObject;
                int defaultFlags = p2.b_2.A(1);
                ReceiptScreens.ReceiptsRoute(
                    this.viewModel,
                    this.owner,
                    this.onNewInvoice,
                    this.onNavigateToHistory,
                    this.onNavigateToConfig,
                    this.onScanClick,
                    this.onNavigateToCashierLogin,
                    this.navController,
                    composer,
                    defaultFlags
                );
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
