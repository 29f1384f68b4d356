// g7.u_2: androidx.navigation.NavDestination. Y is getParent(); R8 reads the id through the
// destination's internal part, X.i_3, which here is the destination itself and its id.
package g7

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

typealias u_2 = NavDestination

val NavDestination.Y: NavGraph?
    get() = parent

val NavDestination.X: NavDestination
    get() = this

val NavDestination.i_3: Int
    get() = id
