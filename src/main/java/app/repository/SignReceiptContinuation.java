/*
 * Keeps the state of ReceiptRepositoryImpl.signReceipt across suspensions, holding the receipt and
 * an index so that signing resumes at the right step.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

/**
 * Continuation state for ReceiptRepositoryImpl.signReceipt.
 */
@SuppressWarnings("UnusedReturnValue")
public final class SignReceiptContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Step index for signReceipt, named state here; its sign bit is raised on each resumption.
     */
    public int state;
    public int index;
    /**
     * Receipt being signed, kept alive while the method waits.
     */
    public Receipt receipt;

    public final ReceiptRepositoryImpl owner;

    public SignReceiptContinuation(ReceiptRepositoryImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * The declared exceptions are the signing failures signReceipt itself declares, so resuming
     * can surface them to the caller.
     */
    @Override
    public final Object invokeSuspend(Object result) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        // Saves the resumed value and flags the resumption in state's top bit before re-entering
        // signReceipt.
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.signReceipt(null, this);
    }
}
