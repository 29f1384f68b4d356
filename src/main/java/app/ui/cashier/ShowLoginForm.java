/*
 * An AuthState with one shared instance and no fields.
 */
package app.ui.cashier;

public final class ShowLoginForm extends AuthState {

    public static final ShowLoginForm INSTANCE = new ShowLoginForm();
}
