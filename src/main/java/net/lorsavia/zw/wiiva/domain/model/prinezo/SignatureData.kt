/*
 * Pairs a hash with a signature as byte arrays, compared and hashed by their content rather than
 * by array identity.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class SignatureData(
    val hash: ByteArray,
    val signature: ByteArray
) {
    // arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and subclasses, since the runtime classes must match exactly.
        if (javaClass != other?.javaClass) return false

        other as SignatureData

        if (!hash.contentEquals(other.hash)) return false
        if (!signature.contentEquals(other.signature)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hash.contentHashCode()
        result = 31 * result + signature.contentHashCode()
        return result
    }
}
