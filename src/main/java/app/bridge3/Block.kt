/*
 * Holds a byte buffer together with its row width in bytes and its height.
 */
package app.bridge3

data class Block(
    val widthBytes: Int, val height: Int, val data: ByteArray
)
