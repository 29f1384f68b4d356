package app.cashier

import app.print.ScreenLambda
import app.util2.ComposableLambda

/**
 * The composable lambdas of the cashier screens that the Java content classes read by name.
 * contentLambda is the back icon that ApprovalComposables case 11 puts in its icon button: the
 * back button of ScreenLambda kind 14, which nothing else holds, as the customer screens hold
 * kinds 0 and 4 for their bars.
 */
object CashierScreens {
    @JvmField
    val contentLambda = ComposableLambda(ScreenLambda(14), false, 1848395214)
}
