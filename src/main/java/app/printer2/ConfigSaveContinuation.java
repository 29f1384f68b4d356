/*
 * Keeps the receipt, flag, device config and text of a suspended printFooter call, so that the
 * static printFooter can continue after it resumes.
 */
package app.printer2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;

// Continuation state for GoojprtPrintService.printFooter.
public final class ConfigSaveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Receipt receipt;
    public boolean flag;
    public PrinezoDeviceConfig config;
    public String text;
    public final GoojprtPrintService owner;

    public ConfigSaveContinuation(GoojprtPrintService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // printFooter is static and takes the owner explicitly; receipt and config go in as null
        // and flag as false, so this object carries all state back in.
        return GoojprtPrintService.printFooter(owner, null, null, false, this);
    }
}
