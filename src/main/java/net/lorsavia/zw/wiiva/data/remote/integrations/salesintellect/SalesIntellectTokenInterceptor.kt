/*
 * Adds a Bearer Authorization header carrying the token manager's access token to each request
 * passing through the chain. When no token is available it forwards the request unchanged.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect

import httpchain.RealInterceptorChain
import httpchain.request
import http.body.Chain
import http.body.HttpRequestWrapper
import http.body.Interceptor
import http.body.Response
import logging.LogHelper

class SalesIntellectTokenInterceptor(private val tokenManager: SalesIntellectTokenManager) :
    Interceptor {

    override fun intercept(chain: Chain): Response {
        // Both casts assume these concrete chain and request types; any other type throws
        // ClassCastException.
        val realChain = chain as RealInterceptorChain
        val originalRequest = realChain.request as HttpRequestWrapper

        var newRequest = originalRequest
        val token = tokenManager.getAccessToken()

        // The log shows only whether a token exists, never its value.
        LogHelper.log("Using token: ", if (token != null) "<redacted>" else null, "SalesIntellectTokenInterceptor")
        // only overwrite header if your provider actually returns something
        if (token != null) {
            val b =  (originalRequest).newBuilder()
            b.header(
                "Authorization",
                "Bearer $token"
            )
            newRequest = HttpRequestWrapper(b)
        }
        return realChain.proceed(newRequest)
    }
}
