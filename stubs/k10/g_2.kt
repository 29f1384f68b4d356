// Bridge: k10.g_2 is retrofit2.CallAdapter (Retrofit 2.11).
package k10

typealias g_2<R, T> = retrofit2.CallAdapter<R, T>
