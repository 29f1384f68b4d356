/*
 * Holds the suspended state of CustomerRepositoryImpl.addToOutbox, which is static, so the owner
 * instance is passed in explicitly on resumption.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.db.entity.CustomerEntity;
import app.sync.OutboxEntity;

/**
 * Continuation state for the static CustomerRepositoryImpl.addToOutbox.
 */
public final class ReceiptRepositoryContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Step index for addToOutbox; this class names it state, and its sign bit is raised on
     * resumption.
     */
    public int state;
    public OutboxEntity entity;
    public CustomerEntity receiptJob;

    public final CustomerRepositoryImpl owner;

    public ReceiptRepositoryContinuation(CustomerRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // The static method receives owner as its first argument because it has no receiver of its
        // own.
        return CustomerRepositoryImpl.addToOutbox(owner, null, this);
    }
}
