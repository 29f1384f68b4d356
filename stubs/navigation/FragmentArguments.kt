// navigation.FragmentArguments: androidx.navigation.NavArgs under a re-homed name.
package navigation

typealias FragmentArguments = androidx.navigation.NavArgs
