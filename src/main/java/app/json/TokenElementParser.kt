package app.json

import buffer.TokenReader
import app.serial.JsonElement

/**
 * Each call to parseElement reads one element from the reader's current position, and any other
 * leading token fails through the lexer.
 */
internal class TokenElementParser(private val reader: TokenReader) {
    // Reads one element chosen by its first token; nested objects recurse through the scope
    val parseElement: suspend DeepRecursiveScope<Unit, JsonElement>.(Unit) -> JsonElement = {
        val lexer = reader.lexer
        when (lexer.peek()) {
            // string token
            1.toByte() -> reader.readValue(true)
            // other (unquoted) token
            0.toByte() -> reader.readValue(false)
            // begin of an object
            6.toByte() -> with(reader) { readObject() }
            // begin of a list
            8.toByte() -> reader.readArray()
            else -> lexer.fail("Can't begin reading element, unexpected token")
        }
    }
}
