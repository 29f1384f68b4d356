/*
 * Wraps an X509 certificate with its data string and validity date; the private key is optional
 * and defaults to null.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.Date

data class DeviceCertificate(
    val certificate: X509Certificate,
    val privateKey: PrivateKey? = null,
    val certificateData: String,
    val validTill: Date
)
