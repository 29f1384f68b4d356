/*
 * Carries the receipt, flag, index, config, contacts and text of a suspended printReceiptHeader
 * call between suspension and resumption.
 */
package app.printer2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;

// Continuation state for GoojprtPrintService.printReceiptHeader.
public final class ContactsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Distinct from owner: service is a local saved during the call, while owner is fixed at
     * construction and passed back on every resume.
     */
    public GoojprtPrintService service;
    public Receipt receipt;
    public boolean flag;
    public int index;
    public PrinezoDeviceConfig config;
    public Contacts contacts;
    public String text;
    public final GoojprtPrintService owner;

    public ContactsContinuation(GoojprtPrintService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Static entry with the owner first; null arguments and a false flag leave the saved
        // fields as the only source of state.
        return GoojprtPrintService.printReceiptHeader(owner, null, null, false, this);
    }
}
