/*
 * Carries the partly built state of ReceiptRepositoryImpl.toEntity across suspensions. The string
 * fields hold receipt values already gathered, so the conversion resumes without recomputing them.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

/**
 * Continuation state for ReceiptRepositoryImpl.toEntity.
 */
public final class ReceiptFieldsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Source receipt being converted, kept alive between steps.
     */
    public Receipt receipt;
    /**
     * Hash, signature, QR code, device, buyer, number, reference and currency values collected
     * before the latest suspension.
     */
    public String hash;
    public String signature;
    public String qrCode;
    public String deviceId;
    public String timestamp;
    public String buyerTin;
    public String buyerName;
    public String receiptNo;
    public String referenceNo;
    public String currency;

    public final ReceiptRepositoryImpl owner;

    public ReceiptFieldsContinuation(ReceiptRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the value and sets label's sign bit so toEntity continues from its stored step.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.toEntity(null, this);
    }
}
