package net.lorsavia.zw.wiiva.data.remote.integrations.valsalia

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every Valsalia request with the stored access token. Without a token the request goes as
 * it is, so the token exchange itself passes through unsigned.
 */
class ValsaliaTokenInterceptor(private val tokenManager: ValsaliaTokenManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = tokenManager.getAccessToken()
        if (token.isNullOrBlank()) {
            return chain.proceed(request)
        }
        val signed = request.newBuilder()
            .header("Authorization", "${tokenManager.getTokenType()} $token")
            .build()
        return chain.proceed(signed)
    }
}
