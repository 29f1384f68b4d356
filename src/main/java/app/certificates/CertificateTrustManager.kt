/*
 * Decides whether a TLS server's certificate chain is accepted, and the mode passed at
 * construction sets how. In mode 0 the target is a list of pinned certificates. The leaf is
 * accepted if it equals one of them byte for byte, or if its signature verifies against one of
 * their public keys, and then only if it is within its validity dates. In any other mode the
 * target is a CertificateManager. The chain must first pass that manager's platform trust manager
 * and its leaf must be in date, and only then is the leaf written out as PEM and handed back to
 * the manager for storage. Client chains are accepted without any check.
 */
package app.certificates

import android.util.Log
import org.bouncycastle.openssl.jcajce.JcaPEMWriter as PemWriter
import java.io.StringWriter
import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

// Custom trust manager implementation
class CertificateTrustManager(private val mode: Int, private val target: Any) : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        // Not used for client authentication
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if mode 0 is paired with any other target,
                // and it lets the later any() calls use the list directly.
                target as ArrayList<X509Certificate>
                Log.d("CertificateManager", "Validating server certificate chain with ${chain.size} certificate(s)")

                if (chain.isEmpty()) {
                    throw CertificateException("Certificate chain is empty")
                }

                val serverCert = chain[0]
                Log.d("CertificateManager", "Server certificate subject: ${serverCert.subjectDN}")
                Log.d("CertificateManager", "Server certificate issuer: ${serverCert.issuerDN}")

                // Check if the server certificate matches any of our trusted certificates,
                // otherwise whether it is signed by one of them
                val isTrusted = target.any { trustedCert ->
                    try {
                        // The exact match compares DER encodings, and a failure to encode counts
                        // as no match instead of aborting the whole check.
                        serverCert.encoded.contentEquals(trustedCert.encoded)
                    } catch (e: Exception) {
                        false
                    }
                } || target.any { trustedCert ->
                    try {
                        // Here verify throws unless the leaf was signed with this trusted key, so
                        // a leaf issued by a pinned CA passes even though its bytes differ from
                        // the CA's own certificate.
                        serverCert.verify(trustedCert.publicKey)
                        true
                    } catch (e: Exception) {
                        false
                    }
                }

                if (!isTrusted) {
                    Log.e("CertificateManager", "❌ Server certificate not trusted")
                    throw CertificateException("Server certificate not in trusted certificate list")
                }

                // Validate server certificate dates
                try {
                    // This runs only after the trust check, so a certificate that is both
                    // untrusted and expired is reported as untrusted. Both date failures are
                    // logged and rethrown unchanged.
                    serverCert.checkValidity()
                    Log.d("CertificateManager", "✅ Server certificate validation passed")
                } catch (e: CertificateExpiredException) {
                    Log.e("CertificateManager", "❌ Server certificate has expired")
                    throw e
                } catch (e: CertificateNotYetValidException) {
                    Log.e("CertificateManager", "❌ Server certificate is not yet valid")
                    throw e
                }
            }
            else -> {
                if (chain.isEmpty()) {
                    throw CertificateException("Certificate chain is empty")
                }

                Log.d("CertificateManager", "Server certificate chain:")
                chain.forEachIndexed { index, cert ->
                    Log.d("CertificateManager", "Certificate [$index]:")
                    Log.d("CertificateManager", "  Subject: ${cert.subjectDN}")
                    Log.d("CertificateManager", "  Issuer: ${cert.issuerDN}")
                    Log.d("CertificateManager", "  Valid from: ${cert.notBefore}")
                    Log.d("CertificateManager", "  Valid until: ${cert.notAfter}")
                }

                // Capture the server certificate only once the platform's trust store accepts its chain
                (target as CertificateManager).platformTrustManager().checkServerTrusted(chain, authType)
                val serverCert = chain[0] // First certificate in the chain is usually the server cert

                // Validate the certificate dates
                serverCert.checkValidity()
                // Convert certificate to PEM format
                val pemCert = StringWriter().let { stringWriter ->
                    PemWriter(stringWriter).use { pemWriter ->
                        pemWriter.writeObject(serverCert)
                    }
                    // The use block has already closed the PEM writer, so its buffered output is
                    // flushed into the string before it is read.
                    stringWriter.toString()
                }
                // Store the certificate
                (target as CertificateManager).storeServerCertificate(pemCert)
            }
        }



    }

    /**
     * Mode 0 advertises the pinned list as acceptable issuers, and other modes advertise none.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> = when(mode) {
        0->(target as ArrayList<X509Certificate>).toTypedArray()
        else -> emptyArray()
    }

}
