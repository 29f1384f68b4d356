/*
 * Another JsonFormat subclass that hands its state and printer directly to the parent.
 */
package app.serial;

import app.receipt3.ReceiptPrinter;

public final class ObjectPayload extends JsonFormat {

    public ObjectPayload(ServiceState state, ReceiptPrinter printer) {
        super(state, printer);
    }
}
