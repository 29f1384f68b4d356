package app.home.compose;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import net.lorsavia.zw.wiiva.staging.R;
import net.lorsavia.zw.wiiva.ui.home.HomeFragment;
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity;
import app.printsync.v_2;
import uk.Unit;

/**
 * {@code () -> Unit} callbacks wired into {@link ReceiptScreens#ReceiptsRoute}, selected by index.
 * <p>
 * Indices 0, 1, 2 and 4 navigate to a destination of the navigation graph
 * ({@code R.id.nav_receipt}, {@code R.id.nav_history}, {@code R.id.nav_config},
 * {@code R.id.nav_cashier_login}); index 3 starts the QR scanner.
 */
public final class HomeNavigationAction implements Function0 {

    /**
     * Only 0 to 3 are matched explicitly. Any other value, not just 4, navigates to cashier login.
     */
    public final int classId;

    public final HomeFragment fragment;

    public HomeNavigationAction(HomeFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0: {
                // receipt, with the new_invoice bundle
                Bundle bundle = new Bundle();
                bundle.putBoolean("new_invoice", true);
                v_2.b(fragment).navigate(R.id.nav_receipt, bundle, null);
                break;
            }
            case 1:
                // Destinations other than the receipt take no arguments.
                v_2.b(fragment).navigate(R.id.nav_history, null, null);
                break;
            case 2:
                v_2.b(fragment).navigate(R.id.nav_config, null, null);
                break;
            case 3: {
                // The scanner is started through qrScannerLauncher rather than directly, with
                // fragment.Q() as the intent's context.
                Intent intent = new Intent(fragment.Q(), QRScannerActivity.class);
                fragment.qrScannerLauncher.launch(intent);
                break;
            }
            default:
                v_2.b(fragment).navigate(R.id.nav_cashier_login, null, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
