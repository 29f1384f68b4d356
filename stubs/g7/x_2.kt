// g7.x_2: androidx.navigation.NavController. b(resId, args, navOptions) is navigate, c() is
// popBackStack(), d() is navigateUp(), f() is getCurrentDestination() and g() is getGraph().
package g7

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

typealias x_2 = NavController

fun NavController.b(resId: Int, args: Bundle?, navOptions: NavOptions?) = navigate(resId, args, navOptions)

fun NavController.c(): Boolean = popBackStack()

fun NavController.f(): NavDestination? = currentDestination

fun NavController.g(): NavGraph = graph

fun NavController.d(): Boolean = navigateUp()
