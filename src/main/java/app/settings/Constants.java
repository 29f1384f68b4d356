/*
 * Holds one shared default ReceiptPrinter built from fixed constructor arguments.
 */
package app.settings;

import app.receipt3.ReceiptPrinter;

public abstract class Constants {
    public static final ReceiptPrinter DEFAULT_SETTINGS = new ReceiptPrinter(11, (byte) 0);
}
