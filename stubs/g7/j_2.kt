// g7.j_2: androidx.navigation.NavBackStackEntry; X is getDestination().
package g7

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

typealias j_2 = NavBackStackEntry

val NavBackStackEntry.X: NavDestination
    get() = destination
