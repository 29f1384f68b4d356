// Bridge: k10.h_2 is retrofit2.Callback (Retrofit 2.11).
package k10

typealias h_2 = retrofit2.Callback<Any?>
