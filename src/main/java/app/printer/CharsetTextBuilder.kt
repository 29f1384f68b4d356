/*
 * Collects bytes stored as chars in a pending builder (owner) and decodes them into a result
 * builder (extra) with the charset held in state, which starts as ISO-8859-1. setCharset and
 * toString both flush the pending bytes first, so each run of bytes is decoded with the charset
 * that was current while it was appended.
 */
package app.printer

import app.decoding.DecodeFailure
import app.encoding.CharsetCode
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * Moved out of ReceiptPrinter unchanged: kind 18: collects bytes as chars and decodes them with
 * the current charset. This is library code that R8 merged into ReceiptPrinter; nothing in the
 * program builds this kind, so the class stays out of the build.
 */
class CharsetTextBuilder {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(capacity: Int) {
        this.kind = 18
        this.state = StandardCharsets.ISO_8859_1
        this.owner = StringBuilder(capacity)
    }

    fun appendChar(value: Char) {
        val stringBuilder = this.owner as StringBuilder
        // Only the low eight bits are kept, so a char of 0x141 is stored as 0x41. Each pending
        // char therefore maps back to exactly one Latin-1 byte in flushBuffer.
        stringBuilder.append((value.code and 0xff).toChar())
    }

    @Throws(DecodeFailure::class)
    fun setCharset(charsetId: Int) {
        // The flush comes before the lookup. If the id is unknown, DecodeFailure is thrown after
        // the pending text has been decoded, and the old charset stays in place.
        flushBuffer()
        val charsetCode = CharsetCode.forValue(charsetId) ?: throw DecodeFailure.instance()
        this.state = Charset.forName(charsetCode.name)
    }

    fun flushBuffer() {
        val charset = this.state as Charset
        val latin1 = StandardCharsets.ISO_8859_1
        // Under Latin-1 the pending chars already are the text. The first non-empty flush makes
        // the pending builder itself the result, and later flushes append to it; a fresh pending
        // builder is started either way.
        if (charset == latin1) {
            val sourceBuilder = this.owner as StringBuilder
            if (sourceBuilder.length > 0) {
                val stringBuilder = this.extra as StringBuilder?
                if (stringBuilder == null) {
                    this.extra = this.owner as StringBuilder
                    this.owner = StringBuilder()
                } else {
                    stringBuilder.append(this.owner as StringBuilder)
                    this.owner = StringBuilder()
                }
            }
        } else {
            val sourceBuilder = this.owner as StringBuilder
            if (sourceBuilder.length > 0) {
                // Encoding with Latin-1 recovers the exact bytes. Example: pending chars 0xC3 0xA9
                // become bytes C3 A9, which a UTF-8 state decodes to é.
                val rawBytes = sourceBuilder.toString().toByteArray(latin1)
                this.owner = StringBuilder()
                val stringBuilder = this.extra as StringBuilder?
                if (stringBuilder == null) {
                    this.extra = StringBuilder(String(rawBytes, this.state as Charset))
                } else {
                    stringBuilder.append(String(rawBytes, this.state as Charset))
                }
            }
        }
    }

    /**
     * Gives an empty string when nothing was ever appended, because only a flush of non-empty
     * input creates extra.
     */
    override fun toString(): String {
        return when (this.kind) {
            18 -> {
                flushBuffer()
                val sequence = this.extra as StringBuilder?
                if (sequence == null) "" else sequence.toString()
            }
            else -> super.toString()
        }
    }
}
