/*
 * Builds the home screen in two stages that share only the captured HomeFragment. The index-0
 * instance wraps a new index-1 instance through x2.g_2.d with a fixed key and passes the result to
 * ScreenContainer. The index-1 instance gets the fragment's HomeViewModel and five
 * HomeNavigationAction callbacks, then renders ReceiptsRoute with them. Each stage first asks the
 * composer whether it may skip, and the index-1 stage must read its remembered slots in the same
 * order on every composition.
 */
package app.home.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.ui.home.HomeFragment;
import androidx.compose.runtime.Composer;
import app.printsync.ScreenContainerKt;
import androidx.fragment.app.FragmentActivity;
import uk.Unit;

/**
 * Composable lambda with the parameters {@code (composer, changedFlags)} for the home screen.
 * <p>
 * Index 0 composes {@link r8_2#a} and hands it the composable built from index 1 as its
 * content. Index 1 renders {@link ReceiptScreens#ReceiptsRoute} together with the five
 * navigation callbacks of {@link HomeNavigationAction}, each remembered in the composition.
 */
public final class HomeContentLambda implements Function2 {

    /**
     * Picks the branch in invoke: 0 runs the container stage, and any other value runs the
     * receipts stage.
     */
    public final int classId;

    public final HomeFragment fragment;

    public HomeContentLambda(HomeFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // The body can be skipped only when (changed & 3) equals 2, as with changed = 2 or
                // 6. Any other pattern, such as 0 or 3, makes shouldExecute return true, so the
                // body runs.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    // Returning after skipToGroupEnd keeps what this group emitted before.
                    return Unit.INSTANCE;
                }

                // Index 1 supplies the content that is placed inside r8_2.a.
                ScreenContainerKt.ScreenContainer(x2.g_2.d(1994333134, new HomeContentLambda(fragment, 1), composer), composer, 6);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // Uses the same skip test as index 0, with the changed flags this stage receives
                // when index 0's content lambda invokes it.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                HomeFragment fragment = this.fragment;
                HomeViewModel viewModel = (HomeViewModel) fragment.viewModelLazy.getValue();
                FragmentActivity owner = fragment.P();

                // Each callback is remembered and only recreated when the fragment changes.
                boolean invalidNewInvoice = composer.changedInstance(fragment);
                // rememberedValue reads the next slot of this group. The five blocks below must
                // keep this order and none may become conditional, or a later block would read
                // another callback's slot.
                Object cachedNewInvoice = composer.rememberedValue();
                Object empty = p2.m_2.a;
                // A new action is stored when changedInstance reports a different fragment
                // instance, or when the slot still equals the value held in empty, as on the first
                // composition.
                if (invalidNewInvoice || cachedNewInvoice == empty) {
                    // Index 0 of HomeNavigationAction is the new-invoice action. Indices 1 to 3
                    // follow below, and index 4 reaches its default branch, matching the order of
                    // ReceiptsRoute's callback parameters.
                    cachedNewInvoice = new HomeNavigationAction(fragment, 0);
                    composer.updateRememberedValue(cachedNewInvoice);
                }
                Function0 onNewInvoice = (Function0) cachedNewInvoice;

                boolean invalidHistory = composer.changedInstance(fragment);
                Object cachedHistory = composer.rememberedValue();
                if (invalidHistory || cachedHistory == empty) {
                    cachedHistory = new HomeNavigationAction(fragment, 1);
                    composer.updateRememberedValue(cachedHistory);
                }
                Function0 onNavigateToHistory = (Function0) cachedHistory;

                boolean invalidConfig = composer.changedInstance(fragment);
                Object cachedConfig = composer.rememberedValue();
                if (invalidConfig || cachedConfig == empty) {
                    cachedConfig = new HomeNavigationAction(fragment, 2);
                    composer.updateRememberedValue(cachedConfig);
                }
                Function0 onNavigateToConfig = (Function0) cachedConfig;

                boolean invalidScan = composer.changedInstance(fragment);
                Object cachedScan = composer.rememberedValue();
                if (invalidScan || cachedScan == empty) {
                    cachedScan = new HomeNavigationAction(fragment, 3);
                    composer.updateRememberedValue(cachedScan);
                }
                Function0 onScanClick = (Function0) cachedScan;

                boolean invalidCashierLogin = composer.changedInstance(fragment);
                Object cachedCashierLogin = composer.rememberedValue();
                if (invalidCashierLogin || cachedCashierLogin == empty) {
                    cachedCashierLogin = new HomeNavigationAction(fragment, 4);
                    composer.updateRememberedValue(cachedCashierLogin);
                }

                // The cashier-login callback is cast straight from its slot. The call also passes
                // tc.v_2.b(fragment) and a changed mask of 0.
                ReceiptScreens.ReceiptsRoute(viewModel, owner, onNewInvoice, onNavigateToHistory, onNavigateToConfig, onScanClick, (Function0) cachedCashierLogin, tc.v_2.b(fragment), composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
