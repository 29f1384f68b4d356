/*
 * Dialog button listener that closes an activity. Kind 0 finishes the BarcodeScannerActivity held
 * in target, kind 1 the QRScannerActivity, and any other kind the activity inside an
 * ActivityHolder. The clicked button index is ignored, so any button wired to this listener
 * finishes the activity.
 */
package app.currency.ui;

import android.content.DialogInterface;

import holders.ActivityHolder;

import net.lorsavia.zw.wiiva.ui.items.BarcodeScannerActivity;
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // target must match the type this kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                BarcodeScannerActivity barcodeScannerActivity = (BarcodeScannerActivity) this.target;
                int i2 = BarcodeScannerActivity.resultCanceled;
                barcodeScannerActivity.finish();
                break;
            case 1:
                QRScannerActivity qRScannerActivity = (QRScannerActivity) this.target;
                int i3 = QRScannerActivity.CANCELED_RESULT_CODE;
                qRScannerActivity.finish();
                break;
            default:
                ((ActivityHolder) this.target).activity.finish();
                break;
        }
    }
}
