package auth

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import app.util.ja_2
import app.printsync.j8_2
import mi.b
import mi.g
import nj.e
import nj.i
import o3.g

internal class AuthRequestSender(
    val accessTokenProvider: (String) -> String,
    val errorHandler: suspend (nj.g_2) -> Throwable,
    val supabaseClient: mi.d_2
) : j8_2() {

    /**
     * Makes a request to the auth api with an access token aka as an user. This will not work if there is no session.
     */
    suspend fun requestWithAccessToken(url: String, block: HttpRequestBuilder.() -> Unit): nj.g_2 {
        // A null token aborts with IllegalStateException before anything is sent.
        val accessToken = ja_2.f(supabaseClient, true)
            ?: throw IllegalStateException("No access token available")
        return executeRequest(url) {
            bearerAuth(accessToken)
            block()
        }
    }

    /**
     * Makes a request to the auth api after resolving the url. This will not work if there is no session.
     */
    suspend fun request(url: String, block: HttpRequestBuilder.() -> Unit): nj.g_2 {
        // The provider's result is used as the URL; the token is still fetched inside
        // requestWithAccessToken.
        return requestWithAccessToken(this.accessTokenProvider(url), block)
    }

    private suspend fun executeRequest(
        url: String,
        block: HttpRequestBuilder.() -> Unit
    ): nj.g_2 {
        val response = (supabaseClient as mi.g_2).g.b(url, block)
        // Only 2xx is returned; any other status, 3xx included, is turned into an exception by
        // errorHandler and thrown.
        return when (response.e().i) {
            in 200..299 -> response
            else -> throw errorHandler(response)
        }
    }
}
