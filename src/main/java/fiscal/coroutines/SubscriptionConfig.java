/*
 * Extends SubscriptionBase and exposes the ReceiptStatus2 singleton as a constant to every
 * implementer.
 */
package fiscal.coroutines;

import core.SubscriptionBase;

public interface SubscriptionConfig extends SubscriptionBase {
    public static final ReceiptStatus2 status = ReceiptStatus2.INSTANCE;
}
