package app.ui.cashier

/**
 * Where a cashier login stands: [ShowLoginForm], [ShowLoginError], [ErrorState] with a message, or
 * [AuthenticatedState] with the cashier.
 */
abstract class AuthState
