// r8.f_2: androidx.work.Constraints.
package r8

typealias f_2 = androidx.work.Constraints
