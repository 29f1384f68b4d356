package app.ui.cashier

/** The step of the cashier login: pick a cashier, then type the 4-digit PIN. */
enum class LoginStage {
    SELECT_CASHIER,
    ENTER_PIN,
}
