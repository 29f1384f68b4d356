/*
 * Accepts a TLS hostname only if it is the fixed domain or one of its subdomains, and the
 * platform's default verifier also matches it against the session's certificate. The non-zero mode
 * does the same but also logs the hostname and the result.
 */
package app.certificates

import android.util.Log
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal class PrinezoHostnameVerifier(private val mode: Int) : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean = when(mode) {
        0 -> {
            // Accept the domain itself and its subdomains only
            (hostname == "prinezo.co.zw" || hostname.endsWith(".prinezo.co.zw")) &&
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
        else -> {
            Log.d("CertificateManager", "Verifying hostname: $hostname")
            // The leading dot in the suffix check rejects a host whose name merely ends with the
            // domain's text without being a subdomain of it.
            val result = (hostname == "prinezo.co.zw" || hostname.endsWith(".prinezo.co.zw")) &&
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            Log.d("CertificateManager", "Hostname verification result: $result")
            result
        }
    }

}
