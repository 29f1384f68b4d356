package net.lorsavia.zw.wiiva.domain.model.prinezo

/**
 * Extended SignatureData with string-based fields
 */
data class SignatureDataEx(
    val hash: String?,
    val signature: String?,
    val certificateThumbprint: String?
)
