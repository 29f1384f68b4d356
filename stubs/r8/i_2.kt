// r8.i_2: androidx.work.Data.
package r8

typealias i_2 = androidx.work.Data
