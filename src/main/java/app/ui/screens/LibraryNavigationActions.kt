package app.ui.screens

import androidx.navigation.NavController

/**
 * NavController internals that R8 had merged into NavigationActions, moved out whole under their
 * codes there: 7 (the back callback's enabled flag) and 8 (a navigator state built from the
 * controller). Nothing in the app builds them, so this class stays out of the build;
 * NavigationActions throws IllegalArgumentException for these codes.
 */
class LibraryNavigationActions(
    private val navController: NavController,
    private val action: Int
) : () -> Any {

    /**
     * Returns Unit for every code except 8, which returns the result of the call.
     */
    override fun invoke(): Any {
        when (action) {
            7 -> {
                // Back handling is only enabled while more than one destination is on the back stack
                navController.f.isEnabled = navController.g && navController.a() > 1
            }
            8 -> return g7.y_2(navController.a, navController.b.r)
            else -> throw IllegalArgumentException("code $action is in NavigationActions")
        }
        return Unit
    }
}
