/*
 * Two distinct instances, so identity checks can tell INSTANCE from ERROR_INSTANCE.
 */
package app.ui.cashier;

public final class ShowLoginError extends AuthState {

    public static final ShowLoginError INSTANCE = new ShowLoginError();

    public static final ShowLoginError ERROR_INSTANCE = new ShowLoginError();
}
