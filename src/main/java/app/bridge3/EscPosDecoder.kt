package app.bridge3

object EscPosDecoder {
    private val escCommandCodes = setOf<Byte>(64, 69, 71, 104, 105, 109)

    /**
     * Decodes ESC/POS bytes into plain text.
     * Returns null when the data starts with raster image content.
     */
    fun decode(buf: ByteArray): String? {
        // Heuristic: Image/BitImage commands are usually the binary garbage at the start.
        // If we see GS v 0 early in the data, it's likely image content.
        val headerSize = 64
        // Only the first 64 bytes (or fewer for a shorter buffer) are checked for the GS v 0
        // raster header.
        val headerToScan = minOf(buf.size, headerSize)
        var gsCount = 0
        // The last start index is headerToScan - 3, so all three bytes fit inside the scanned
        // window; buffers under 3 bytes skip the loop.
        for (i in 0 until headerToScan - 2) {
            if (buf[i] == 0x1D.toByte() && buf[i+1] == 0x76.toByte() && buf[i+2] == 0x30.toByte()) {
                gsCount++
            }
        }
        // One GS v 0 near the start is enough to treat the whole buffer as an image.
        if (gsCount >= 1) return null

        val sb = StringBuilder()
        var i = 0
        while (i < buf.size) {
            val b = buf[i].toInt() and 0xFF
            // ESC ! is handled before the length table so it can add a line break instead of only
            // being skipped.
            if (b == 0x1B && i + 1 < buf.size) {
                val n = buf[i + 1].toInt() and 0xFF
                if (n == 0x21) {
                    // ESC ! is treated as a line break, but only if the current line already has content,
                    // to avoid printing empty lines at the start of the report.
                    if (sb.isNotEmpty() && sb.last() != '\n') {
                        sb.append('\n')
                    }
                    // This skips ESC, ! and its one parameter byte; if the buffer ends early, i
                    // passes buf.size and the loop stops.
                    i += 3
                    continue
                }
            }

            // The number of bytes consumed at i. Text bytes append their character inside their
            // branch.
            val payloadLen = when (b) {
                0x1B -> {
                                    // A lone ESC at the end consumes the rest of the buffer.
                                    if (i + 1 >= buf.size) buf.size - i else {
                                        val n = buf[i + 1].toInt() and 0xFF
                                        when (n) {
                                            0x52 /* R */, 0x74 /* t */, 0x21 /* ! */, 0x77 /* w */, 0x2D /* - */, 0x63 /* c */, 0x64 /* d */, 0x65 /* e */, 0x66 /* f */, 0x61 /* a */, 0x76 /* v */,
                                            0x20 /* SP */, 0x33 /* 3 */, 0x45 /* E */, 0x47 /* G */, 0x4A /* J */, 0x4D /* M */, 0x55 /* U */, 0x72 /* r */, 0x7B /* { */ -> 3 // ESC n x
                                            0x24 /* $ */ -> 4 // ESC $ nL nH
                                            0x70 /* p */ -> 5 // ESC p m t1 t2
                                            0x2A /* * */ -> {
                                                // ESC * m nL nH data (3 bytes per column in modes 32 and 33)
                                                if (i + 4 < buf.size) {
                                                    val m = buf[i + 2].toInt() and 0xFF
                                                    val nL = buf[i + 3].toInt() and 0xFF
                                                    val nH = buf[i + 4].toInt() and 0xFF
                                                    // Modes 32 and 33 use 3 bytes per column. For
                                                    // example, m=33, nL=10, nH=1 gives 3*266 = 798 data
                                                    // bytes.
                                                    val dataLen = if (m == 32 || m == 33) 3 * (nL + nH * 256) else nL + nH * 256
                                                    // The 5 header bytes are ESC, *, m, nL and nH, so
                                                    // the example above consumes 803 bytes.
                                                    3 + 2 + dataLen // ESC * m nL nH
                                                } else buf.size - i
                                            }
                                            else -> 2
                                        }
                                    }
                                }
                0x1D -> {
                    if (i + 1 >= buf.size) buf.size - i else {
                        val n = buf[i + 1].toInt() and 0xFF
                        when (n) {
                            0x21 /* ! */,
                            0x42 /* B */,
                            0x46 /* F */,
                            0x4C /* L */,
                            0x57 /* W */,
                            0x77, // w
                            0x48 /* H */,
                            0x66 /* f */,
                            0x68 -> 3 // h
                            // GS ( fn pL pH and pL + 256 pH parameter bytes, such as a QR code's data
                            0x28 /* ( */ -> if (i + 4 < buf.size) 5 + (buf[i + 3].toInt() and 0xFF) + (buf[i + 4].toInt() and 0xFF) * 256 else buf.size - i
                            // GS V m (m 0, 1, 48, 49) or GS V m n (m 65 and up)
                            0x56 /* V */ -> if (i + 2 < buf.size && (buf[i + 2].toInt() and 0xFF) >= 65) 4 else 3
                            0x76 /* v */ -> {
                                // GS v 0 m xL xH yL yH data (6 params)
                                if (i + 7 < buf.size) {
                                    val xL = buf[i + 4].toInt() and 0xFF
                                    val xH = buf[i + 5].toInt() and 0xFF
                                    val yL = buf[i + 6].toInt() and 0xFF
                                    val yH = buf[i + 7].toInt() and 0xFF

                                    val width = xL + xH * 256
                                    val height = yL + yH * 256

                                    // This is 8 header bytes plus width*height data bytes. For
                                    // example, xL=48 and yL=100 give 4808 bytes. Any length past
                                    // the end ends decoding.
                                    8 + width * height
                                } else buf.size - i
                            }
                            else -> 2
                        }
                    }
                }
                0x0A -> { // Newline
                    sb.append('\n')
                    1
                }
                // CR is dropped, so only LF produces line breaks.
                0x0D -> 1 // CR - ignore
                0x09 -> { // Tab
                    sb.append('\t')
                    1
                }
                in 0x20..0x7E -> { // Printable ASCII
                    sb.append(b.toChar())
                    1
                }
                0x7F -> { // DEL
                    sb.append(' ')
                    1
                }
                in 0x00..0x1F -> 1
                else -> {
                    // Handle multibyte UTF-8 sequences
                    val b0 = buf[i]
                    // Bytes reaching here are 0x80..0xFF. Continuation bytes and 0xF8..0xFF give 0
                    // and fall through to the skip below.
                    val utf8Len = when {
                        b0.toInt() and 0x80 == 0 -> 1 // ASCII (0xxxxxxx)
                        b0.toInt() and 0xE0 == 0xC0 -> 2 // 110xxxxx
                        b0.toInt() and 0xF0 == 0xE0 -> 3 // 1110xxxx
                        b0.toInt() and 0xF8 == 0xF0 -> 4 // 11110xxx
                        else -> 0
                    }

                    // A sequence cut off by the end of the buffer is not decoded.
                    if (utf8Len > 0 && i + utf8Len <= buf.size) {
                        var valid = true
                        for (k in 1 until utf8Len) {
                            // Only the 10xxxxxx shape is checked. String decoding puts U+FFFD in
                            // place of malformed forms.
                            if ((buf[i + k].toInt() and 0xC0) != 0x80) { // 10xxxxxx
                                valid = false
                                break
                            }
                        }
                        if (valid) {
                            sb.append(String(buf, i, utf8Len, Charsets.UTF_8))
                            i += utf8Len
                            // continue is needed here because the whole sequence was already
                            // consumed and payloadLen must not be added again.
                            continue
                        }
                    }
                    // Invalid or truncated sequence: skip the lead byte
                    i++
                    continue
                }
            }

            i += payloadLen
        }

        // Spaces and tabs before a newline are removed, and runs of 3+ newlines become one blank
        // line. For example, "A  \n\n\n\nB " becomes "A\n\nB".
        return sb.toString().replace(Regex("[ \\t]+\\n"), "\n").replace(Regex("\\n{3,}"), "\n\n").trim()
    }
}
