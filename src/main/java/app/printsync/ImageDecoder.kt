package app.printsync

import app.bridge3.Block
import app.bridge3.DecodedImage

/**
 * Reads the raster images of an ESC/POS job: each GS v 0 command (1D 76 30 m xL xH yL yH and
 * (xL + 256 xH) * (yL + 256 yH) data bytes) gives one Block of one bit per dot. The blocks stack
 * top to bottom in the order they came.
 */
object ImageDecoder {
    /**
     * Returns null when the job holds no raster image. A command cut short by the end of the
     * payload keeps only the rows whose bytes all arrived.
     */
    fun decode(bytes: ByteArray): DecodedImage? {
        val blocks = ArrayList<Block>()
        var i = 0
        while (i + 7 < bytes.size) {
            if (bytes[i] != 0x1D.toByte() || bytes[i + 1] != 0x76.toByte() || bytes[i + 2] != 0x30.toByte()) {
                i++
                continue
            }
            val widthBytes = (bytes[i + 4].toInt() and 0xFF) + (bytes[i + 5].toInt() and 0xFF) * 256
            val height = (bytes[i + 6].toInt() and 0xFF) + (bytes[i + 7].toInt() and 0xFF) * 256
            val start = i + 8
            if (widthBytes == 0 || height == 0) {
                i = start
                continue
            }
            val rows = minOf(height, (bytes.size - start) / widthBytes)
            if (rows > 0) {
                blocks.add(Block(widthBytes, rows, bytes.copyOfRange(start, start + rows * widthBytes)))
            }
            if (rows < height) break
            i = start + widthBytes * height
        }
        if (blocks.isEmpty()) return null
        val widthPx = blocks.maxOf { it.widthBytes } * 8
        val heightPx = blocks.sumOf { it.height }
        return DecodedImage(blocks, widthPx, heightPx)
    }
}
