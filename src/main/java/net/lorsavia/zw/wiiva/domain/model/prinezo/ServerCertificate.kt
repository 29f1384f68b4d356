/*
 * Pairs a server's X509 certificate chain with certificate strings and an expiry date.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import java.security.cert.X509Certificate
import java.util.Date

data class ServerCertificate(
    val certificateChain: List<X509Certificate>,
    val certificateData: List<String>,
    val validTill: Date,
)
