/*
 * Resumption frame for AppConfig.mapTaxes. It keeps an iterator, the tax and item collections,
 * running and total rates, a tax index and count, the total amount, a code and a total-tax DTO.
 * With these, a loop over taxes can resume mid-iteration after a suspension.
 */
package app.receipts;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaTotalTaxDto;

import app.valsalia.mapping.AppConfig;

import al.ContinuationImpl;

/** @noinspection ALL*/
public final class ValsaliaTotalTaxContinuation extends ContinuationImpl {

    public final AppConfig service;

    public Object result;

    public int label;

    public BigDecimal totalAmount;

    public String code;

    public Iterator iterator;

    public Collection taxes;

    public double totalRate;

    public double runningTotal;

    public int taxIndex;

    public int taxCount;

    public Collection items;

    public ValsaliaTotalTaxDto totalTaxDto;

    public ValsaliaTotalTaxContinuation(final AppConfig service, final ContinuationImpl $completion) {
        super($completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The null and 0.0 arguments are fillers. With the sign bit set, mapTaxes takes its real
        // state, including the saved iterator position, back from this frame.
        return this.service.mapTaxes(null, 0.0d, this);
    }
}
