// r8.w_2: androidx.work.ListenableWorker.
package r8

typealias w_2 = androidx.work.ListenableWorker
