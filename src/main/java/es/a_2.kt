// es.a_2 (the program's own class, missing from the tree): the OkHttp interceptors that R8 merged
// into one class, chosen by kind. Kind 3 is built by ComponentProvider (the regular client of the
// public fiscal gateway service), kinds 1 and 2 by NetworkModule (the fallback and the secure
// client of the device's gateway service, as ClientInterceptor); another kind throws.
package es

import okhttp3.Interceptor
import okhttp3.Response

class a_2(@JvmField val kind: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = when (kind) {
        // The gateway services' endpoints get their headers from the services' parameters, so the
        // request goes on as it stands.
        1, 2, 3 -> chain.proceed(chain.request())
        else -> throw IllegalArgumentException("es.a_2 kind $kind")
    }
}
