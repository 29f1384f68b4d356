/*
 * Checked exception carrying only a message; callers must declare or catch it.
 */
package app.fiscal4;

public final class FiscalException extends Exception {
    public FiscalException(String str) {
        super(str);
    }
}
