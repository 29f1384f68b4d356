/*
 * Dialog button listener that accepts hand-typed scan input for a scanner activity and returns it
 * as the activity result. Kind 0 serves BarcodeScannerActivity and accepts any non-blank text.
 * Every other kind serves QRScannerActivity and accepts only text containing the receipt web host.
 * Accepted text finishes the activity with result code -1 (RESULT_OK) and an extra. Rejected text
 * shows a long toast and leaves the activity open.
 */
package app.currency.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import hosting.Host;

import net.lorsavia.zw.wiiva.ui.items.BarcodeScannerActivity;
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity;

import text.StringUtils;

public final class ScanInputClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final EditText input;
    public final Host host;

    public ScanInputClickListener(EditText editText, Host host, int i) {
        this.kind = i;
        this.input = editText;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                BarcodeScannerActivity barcodeScannerActivity = (BarcodeScannerActivity) this.host;
                EditText editText = this.input;
                int i2 = BarcodeScannerActivity.resultCanceled;
                // Input is trimmed first, so whitespace-only text such as three spaces becomes
                // empty and is rejected.
                String obj = StringUtils.trim(editText.getText().toString()).toString();
                if (obj.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("barcode", obj);
                    barcodeScannerActivity.setResult(-1, intent);
                    barcodeScannerActivity.finish();
                    break;
                } else {
                    Toast.makeText(barcodeScannerActivity, "Please enter a valid barcode.", 1).show();
                    break;
                }
            default:
                QRScannerActivity qRScannerActivity = (QRScannerActivity) this.host;
                EditText editText2 = this.input;
                int i3 = QRScannerActivity.CANCELED_RESULT_CODE;
                String obj2 = StringUtils.trim(editText2.getText().toString()).toString();
                // Both conditions must hold; non-empty text without the host still falls to the
                // error toast.
                if (obj2.length() > 0 && StringUtils.contains(obj2, app.certificates.ReceiptFetcher.Companion.getWebHost(), false)) {
                    Intent intent2 = new Intent();
                    // The accepted, trimmed URL travels back under the qr_code_url extra.
                    intent2.putExtra("qr_code_url", obj2);
                    qRScannerActivity.setResult(-1, intent2);
                    qRScannerActivity.finish();
                    break;
                } else {
                    Toast.makeText(qRScannerActivity, "Invalid receipt URL. Please enter a valid fiscal receipt URL.", 1).show();
                    break;
                }
        }
    }
}
