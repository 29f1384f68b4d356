/*
 * Builds one of three values from the same three untyped slots: an AES-GCM-SIV key, an AES-CMAC
 * key or a transport target. For the key builders, owner holds the parameters, extra the secret
 * key material and state an optional Int ID requirement. For the target, owner holds the backend
 * name, state the delivery priority and extra optional bytes. Each build method checks that the
 * required slots are filled and consistent, and throws instead of returning a partial result.
 */
package app.printer

import app.bytes.ByteSequence
import app.cmac.AesCmacKey
import app.cmac.AesCmacParams
import app.cmac.AesCmacVariant
import app.gcmsiv.AesGcmSivKey
import app.gcmsiv.AesGcmSivParams
import app.gcmsiv.AesGcmSivVariant
import app.priority.DeliveryPriority
import app.secret.SecretKeyMaterial
import app.transport.TransportTarget
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

/**
 * Moved out of ReceiptPrinter unchanged: the builders of an AES-GCM-SIV key, an AES-CMAC key and a
 * transport target (built by the Char constructor). This is library code that R8 merged into
 * ReceiptPrinter; nothing in the program builds this kind, so the class stays out of the build.
 */
class KeyAndTargetBuilder {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    /**
     * The Char argument is not stored: kind takes the Int value and every slot stays null, so the
     * slots must be assigned before any build call.
     */
    constructor(kind: Char, state: Int) {
        this.kind = state
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesGcmSivKey(): AesGcmSivKey {
        // Parameters and key material are both required; if either is null, control falls through
        // to the final throw.
        val keyParams = this.owner as AesGcmSivParams?
        if (keyParams != null) {
            val keyMaterial = this.extra as SecretKeyMaterial?
            if (keyMaterial != null) {
                // The material length must equal the size the parameters declare, for example 32
                // bytes of material for 32-byte parameters.
                if (keyParams.keySizeBytes != (keyMaterial.bytes as ByteSequence).data.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = keyParams.variant
                val noPrefix = AesGcmSivVariant.NO_PREFIX
                // An ID requirement is mandatory for every variant except NO_PREFIX and forbidden
                // for NO_PREFIX.
                if (variant !== noPrefix && this.state as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant === noPrefix && this.state as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                // Any variant other than NO_PREFIX, CRUNCHY and TINK ends in
                // IllegalStateException.
                if (variant === noPrefix) {
                    ByteSequence.copyFrom(ByteArray(0))
                } else if (variant === AesGcmSivVariant.CRUNCHY) {
                    // The five-byte prefix is a marker byte, 0 for CRUNCHY and 1 for TINK,
                    // followed by the ID as a big-endian int; ID 7 with TINK gives 01 00 00 00 07.
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(this.state as Int).array())
                } else {
                    if (variant !== AesGcmSivVariant.TINK) {
                        throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + (this.owner as AesGcmSivParams).variant)
                    }
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(this.state as Int).array())
                }
                return AesGcmSivKey()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesCmacKey(): AesCmacKey {
        val keyAttributes = this.owner as AesCmacParams?
        if (keyAttributes != null) {
            val keyMaterial = this.extra as SecretKeyMaterial?
            if (keyMaterial != null) {
                // Applies the same size and ID-requirement checks as the AES-GCM-SIV builder.
                if (keyAttributes.keySizeBytes != (keyMaterial.bytes as ByteSequence).data.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = keyAttributes.variant
                val noPrefix = AesCmacVariant.NO_PREFIX
                if (variant !== noPrefix && this.state as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant === noPrefix && this.state as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: ByteSequence
                // NO_PREFIX gets an empty prefix, LEGACY shares CRUNCHY's marker byte 0, and TINK
                // uses 1. For example, TINK with ID 258 gives 01 00 00 01 02.
                if (variant === noPrefix) {
                    outputPrefix = ByteSequence.copyFrom(ByteArray(0))
                } else if (variant !== AesCmacVariant.LEGACY && variant !== AesCmacVariant.CRUNCHY) {
                    if (variant !== AesCmacVariant.TINK) {
                        throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + (this.owner as AesCmacParams).variant)
                    }
                    outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(this.state as Int).array())
                } else {
                    outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(this.state as Int).array())
                }
                return AesCmacKey(this.owner as AesCmacParams, outputPrefix)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    fun buildServiceInfo(): TransportTarget {
        // Missing properties are collected before throwing, so when both are absent the message
        // reads "Missing required properties: backendName priority".
        var message = ""
        if (this.owner as String? == null) {
            message += " backendName"
        }
        if (this.state as DeliveryPriority? == null) {
            message += " priority"
        }
        if (message.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$message")
        }
        // extra is not checked, so the target may carry null bytes.
        return TransportTarget(this.owner as String?, this.extra as ByteArray?, this.state as DeliveryPriority?)
    }

    fun setBackendName(name: String?) {
        // Null is rejected here, so once a name is set, building can fail only on a missing
        // priority.
        if (name == null) {
            throw NullPointerException("Null backendName")
        }
        owner = name
    }
}
