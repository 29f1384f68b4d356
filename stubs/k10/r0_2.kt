// Bridge: k10.r0_2 is retrofit2.Retrofit (Retrofit 2.11); b(service) = create(service).
package k10

typealias r0_2 = retrofit2.Retrofit

fun <T> retrofit2.Retrofit.b(service: Class<T>): T = create(service)
