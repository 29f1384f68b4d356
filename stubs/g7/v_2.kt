// g7.v_2: androidx.navigation.NavGraph.
package g7

typealias v_2 = androidx.navigation.NavGraph
