// Bridge: k10.e_2 is retrofit2.Call (Retrofit 2.11).
package k10

typealias e_2 = retrofit2.Call<*>
