/*
 * Four-way callback for the payment screen, selected by variant. Variant 0 pops the back stack of
 * the object obtained from tc.v_2.b, and 1 starts QRScannerActivity through the fragment's payment
 * launcher. Variant 2 and any other value navigate to the customer list destination.
 */
package app.pos.ui;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

import net.lorsavia.zw.wiiva.staging.R;
import net.lorsavia.zw.wiiva.ui.pos.PaymentFragment;
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity;

import kotlin.Unit;

/** @noinspection ALL*/
public final class PaymentActionLambda implements Function0 {

    public final PaymentFragment fragment;

    public final int variant;

    public PaymentActionLambda(final PaymentFragment fragment, final int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit s = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                tc.v_2.b(this.fragment).popBackStack();
                break;
            case 1: {
                PaymentFragment target = this.fragment;
                // requireContext throws if the fragment is not attached, so variant 1 must run
                // only while the fragment is attached.
                Intent intent = new Intent(target.requireContext(), QRScannerActivity.class);
                target.getPaymentLauncher().launch(intent);
                break;
            }
            case 2:
                tc.v_2.b(this.fragment).navigate(R.id.nav_customer_list, null, null);
                break;
            default:
                tc.v_2.b(this.fragment).navigate(R.id.nav_customer_list, null, null);
                break;
        }
        return s;
    }
}
