// ClientInterceptor (the program's own class, missing from the tree; NetworkModule imports it under
// this name): the OkHttp interceptors that R8 merged into one class, chosen by kind. Kind 3 is built
// by ComponentProvider (the regular client of the public fiscal gateway service), kinds 1 and 2 by
// NetworkModule (the fallback and the secure client of the device's gateway service); another kind
// throws.
package interceptors

import okhttp3.Interceptor
import okhttp3.Response

class ClientInterceptor(@JvmField val kind: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = when (kind) {
        // The gateway services' endpoints get their headers from the services' parameters, so the
        // request goes on as it stands.
        1, 2, 3 -> chain.proceed(chain.request())
        else -> throw IllegalArgumentException("ClientInterceptor kind $kind")
    }
}
