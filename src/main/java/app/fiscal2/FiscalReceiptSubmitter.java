/*
 * Declares the receipt submission contract: a label, a suspending preparation step, and a
 * suspending submit that takes the receipt, device configuration and activity.
 */
package app.fiscal2;

import android.app.Activity;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;

import kotlin.coroutines.Continuation;

public interface FiscalReceiptSubmitter {

    String getLabel();

    Object prepare(Continuation continuation);

    Object submitReceipt(Receipt receipt, PrinezoDeviceConfig prinezoDeviceConfig, Activity activity, Continuation continuation);
}
