/*
 * Resumption frame for AppConfig.mapLineItem; its fields hold the tax code, item name, line item
 * DTO, amount and an index while the mapping is suspended.
 */
package app.receipts;

import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaLineItemDto;
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode;

import app.valsalia.mapping.AppConfig;

import al.ContinuationImpl;

/** @noinspection ALL*/
public final class ValsaliaLineItemContinuation extends ContinuationImpl {

    public final AppConfig service;

    public TaxCode taxCode;

    public Object result;

    public int label;

    public String itemName;

    public ValsaliaLineItemDto lineItem;

    public Double amount;

    public int index;

    public ValsaliaLineItemContinuation(final AppConfig service, final ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters mapLineItem with null and 0 as fillers and with this frame marked by
        // the sign bit, so work continues at the saved label rather than restarting.
        return this.service.mapLineItem(null, 0, this);
    }
}
