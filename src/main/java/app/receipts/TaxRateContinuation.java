/*
 * Resumption frame for AppConfig.resolveTaxId that keeps a rate across suspension; each resumption
 * calls resolveTaxId again with this frame.
 */
package app.receipts;

import app.valsalia.mapping.AppConfig;

import al.ContinuationImpl;

/** @noinspection ALL*/
public final class TaxRateContinuation extends ContinuationImpl {

    public final AppConfig service;

    public Object result;

    public int label;

    public double rate;

    public TaxRateContinuation(final AppConfig service, final ContinuationImpl $completion) {
        super($completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The 0.0 argument is a filler on resumption; the method reads its saved values from this
        // frame instead.
        return this.service.resolveTaxId(0.0d, this);
    }
}
