/*
 * Watches OkHttp calls to PRINEZO hosts and reports 5xx responses and thrown call failures to the
 * ConnectivityChecker. The response or exception itself reaches the caller unchanged.
 */
package net.lorsavia.zw.wiiva.data.remote

import android.util.Log
import app.certificates.ConnectivityChecker
import okhttp3.Interceptor
import http.body.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

/**
 * Interceptor for monitoring network connectivity to PRINEZO servers.
 * 
 * Reports server and network errors of prinezo.co.zw requests
 * to the ConnectivityChecker.
 */
class ConnectivityInterceptor(
    private val connectivityManager: ConnectivityChecker
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // This is a substring check on the host, and any other host is passed on with no
        // reporting.
        if (!request.url.host.contains("prinezo.co.zw")) {
            return chain.proceed(request)
        }

        return try {
            val response = chain.proceed(request)

            // A 5xx is reported, but the response is still returned, so callers handle it as
            // usual.
            if (response.code in 500..599) {
                val err = "PRINEZO Server Error: ${response.code}"
                Log.e("ConnectivityInterceptor", err)
                connectivityManager.reportError(err)
            }

            response

        } catch (e: Exception) {
            // The three specific exceptions are IOException subclasses, so they must come before
            // the IOException branch or they would get the generic message.
            val err = when (e) {
                is SSLHandshakeException -> "SSL Handshake Failed: PRINEZO certificate issue"
                is ConnectException -> "Connection Failed: PRINEZO unreachable"
                is SocketTimeoutException -> "Connection Timed Out"
                is IOException -> "Network Error: ${e.message}"
                else -> "Unknown Network Error: ${e.message}"
            }

            Log.e("ConnectivityInterceptor", "Request failed: $err", e)
            connectivityManager.reportError(err)

            throw e
        }
    }
}
