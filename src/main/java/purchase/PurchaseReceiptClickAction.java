/*
 * Turns a PurchaseReceiptFragment and an action id into a no-argument callback. Id 0 pops the back
 * stack. Id 1 starts QRScannerActivity through openDocumentLauncher. Id 2 launches
 * requestPermissionLauncher with a one-element PDF MIME type array. Any other id navigates to
 * nav_manual_purchase_input.
 */
package purchase;

import android.content.Intent;

import kotlin.jvm.functions.Function0;
import net.lorsavia.zw.wiiva.staging.R;
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptFragment;
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity;
import app.printsync.v_2;
import uk.b0_2;

public final class PurchaseReceiptClickAction implements Function0 {
    public final /* synthetic */ PurchaseReceiptFragment fragment;
    public final /* synthetic */ int $r8$classId;
    public PurchaseReceiptClickAction(PurchaseReceiptFragment purchaseReceiptFragment, int i) {
        this.fragment = purchaseReceiptFragment;
        this.$r8$classId = i;
    }

    @Override // jl.a_2
    public final Object invoke() {
        int i = this.$r8$classId;
        PurchaseReceiptFragment purchaseReceiptFragment = this.fragment;
        switch (i) {
            case 0:
                // Leaving the receipt screen goes through the fragment's navigation back stack
                // rather than finishing an activity.
                v_2.b(purchaseReceiptFragment).popBackStack();
                break;
            case 1:
                Intent intent = new Intent(purchaseReceiptFragment.Q(), (Class<?>) QRScannerActivity.class);
                purchaseReceiptFragment.openDocumentLauncher.launch(intent);
                break;
            case 2:
                purchaseReceiptFragment.requestPermissionLauncher.launch(new String[]{"application/pdf"});
                break;
            default:
                // No argument bundle and no navigation options are passed, so the manual input
                // screen opens with its defaults.
                v_2.b(purchaseReceiptFragment).navigate(R.id.nav_manual_purchase_input, null, null);
                break;
        }
        return b0_2.a;
    }
}
