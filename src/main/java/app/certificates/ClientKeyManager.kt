/*
 * Supplies one fixed client certificate and its private key for TLS client authentication under a
 * single alias, and offers nothing for server use.
 */
package app.certificates

import android.util.Log
import java.net.Socket
import java.security.KeyPair
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.X509KeyManager

// Client Key Manager
class ClientKeyManager(private val certificate: X509Certificate, private val keyPair: KeyPair) : X509KeyManager {

    override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?): Array<String> {
        Log.d("CertificateManager", "getClientAliases called with keyType: $keyType")
        return arrayOf("client-cert")
    }

    /**
     * Returns the same alias whatever key types, issuers or socket are offered, so the one
     * certificate is always presented. getClientAliases does the same.
     */
    override fun chooseClientAlias(keyType: Array<String>?, issuers: Array<out Principal>?, socket: Socket?): String {
        Log.d("CertificateManager", "chooseClientAlias called with keyTypes: ${keyType?.joinToString()}")
        return "client-cert"
    }

    /**
     * Only that alias resolves. Any other alias, including null, yields null here and in
     * getPrivateKey.
     */
    override fun getCertificateChain(alias: String?): Array<X509Certificate>? {
        return if (alias == "client-cert") arrayOf(certificate) else null
    }

    override fun getPrivateKey(alias: String?): PrivateKey? {
        return if (alias == "client-cert") keyPair.private else null
    }

    override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? = emptyArray()
    override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? = null
}
