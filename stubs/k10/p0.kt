// Bridge: k10.p0 is retrofit2.Response (Retrofit 2.11).
package k10

typealias p0 = retrofit2.Response<*>
