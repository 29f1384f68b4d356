// u6.j0_2: androidx.fragment.app.FragmentManager.
package u6

typealias j0_2 = androidx.fragment.app.FragmentManager
