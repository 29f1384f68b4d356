@file:JvmName("SignatureDataKt")

package net.lorsavia.zw.wiiva.domain.model.prinezo

import java.security.MessageDigest

/**
 * Only the signature bytes are hashed. MD5 yields 16 bytes (32 hex characters), so cutting to 16
 * characters always succeeds.
 */
fun SignatureData.generateQrData(): String {
    // get the md5 hash of the signature
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(this.signature)
    // convert to hex string
    return digest.joinToString(separator = "") { "%02x".format(it) }
        .substring(0, 16).uppercase()
}

/**
 * Relies on the 16-character result, e.g. ABCD1234EF567890 becomes ABCD-1234-EF56-7890.
 */
fun SignatureData.generateVerificationCode(): String {
    val qrData = this.generateQrData()
    // Format as: 0001-0002-0003-0004
    return "${qrData.substring(0, 4)}-${qrData.substring(4, 8)}-${qrData.substring(8, 12)}-${qrData.substring(12, 16)}"
}
