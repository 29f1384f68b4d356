/*
 * JsonFormat subclass that passes its ServiceState and ReceiptPrinter straight to the parent
 * constructor.
 */
package app.serial;

import app.receipt3.ReceiptPrinter;

public final class ObjectElement extends JsonFormat {

    public ObjectElement(ServiceState state, ReceiptPrinter printer) {
        super(state, printer);
    }
}
