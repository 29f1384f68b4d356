// es.a_2 (the program's own class, missing from the tree): the OkHttp interceptors that R8 merged
// into one class, chosen by kind. Only kind 3 is built (ComponentProvider, the regular client of
// the public fiscal gateway service); another kind throws.
package es

import okhttp3.Interceptor
import okhttp3.Response

class a_2(@JvmField val kind: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = when (kind) {
        // The public endpoints get their headers from the service's parameters, so the request
        // goes on as it stands.
        3 -> chain.proceed(chain.request())
        else -> throw IllegalArgumentException("es.a_2 kind $kind")
    }
}
