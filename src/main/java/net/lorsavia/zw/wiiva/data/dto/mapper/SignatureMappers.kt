/*
 * Converts hash and signature between Base64 strings and raw bytes, using NO_WRAP so encoded
 * strings carry no line breaks.
 */
package net.lorsavia.zw.wiiva.data.dto.mapper

import android.util.Base64

import net.lorsavia.zw.wiiva.data.dto.response.SignatureDataDto
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData

fun SignatureDataDto.toDomain(): SignatureData {
    // Malformed Base64 makes decode throw IllegalArgumentException.
    val hashBytes = Base64.decode(hash, Base64.NO_WRAP)
    val signatureBytes = Base64.decode(signature, Base64.NO_WRAP)
    return SignatureData(hash = hashBytes, signature = signatureBytes)
}

fun SignatureData.toDto(): SignatureDataDto {
    val hashString = Base64.encodeToString(hash, Base64.NO_WRAP)
    val signatureString = Base64.encodeToString(signature, Base64.NO_WRAP)
    return SignatureDataDto(hash = hashString, signature = signatureString)
}
