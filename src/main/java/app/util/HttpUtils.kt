/*
 * Builds a TLS SSLContext with default key managers, trust managers and randomness, and rethrows
 * either setup exception as TlsException with code 7. It also copies an e0_2 through its builder,
 * setting g to an a_2 built from J1's d() and a().
 */
package app.util

import bk.TlsException
import http.body.e0_2
import ds.a_2
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import http.body.J1
import http.body.d
import http.body.g
import http.body.a

object HttpUtils {
  fun createTlsContext(): SSLContext {
    try {
      val sslContext =
        SSLContext.getInstance("TLS")
      sslContext.init(null, null, null)
      return sslContext
    } catch (e: NoSuchAlgorithmException) {
      throw TlsException(7, e.message, e)
    } catch (e: KeyManagementException) {
      throw TlsException(7, e.message, e)
    }
  }

  fun withRequestBody(response: e0_2): e0_2 {
    val builder = response.a()
    val body = response.J1
    val newBody = a_2(body.d(), body.a())
    builder.g = newBody
    return builder.a()
  }
}
