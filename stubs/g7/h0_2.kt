// g7.h0_2: androidx.navigation.NavType.
package g7

typealias h0_2 = androidx.navigation.NavType<*>
