package app.json

import app.serial.JsonArray
import app.serial.JsonArrayKind
import app.serial.JsonElement
import app.serial.JsonExceptions
import app.serial.JsonFormat
import app.serial.JsonObject
import app.serial.JsonObjectKind
import app.serial.JsonScalar

/**
 * A [TreeEncoderBase] that constructs a [JsonObject] by separating an object into key-value pairs.
 * This encoder is used in case we are dealing with a map.
 *
 * Entries of a map arrive alternately as key and value. A key must be a primitive and becomes
 * the tag; the value that follows is stored under that tag. The flag [expectingTag] tells which
 * of the two is expected next. More detailed docs contained in [putElement].
 */
internal class MapTreeWriter(
    json: JsonFormat,
    nodeConsumer: (JsonElement) -> Unit,
    mode: Int
) : TreeEncoderBase(json, nodeConsumer, mode) {

    /**
     * Starts true because every entry begins with its key; putElement flips the flag after each
     * key and after each value.
     */
    private var expectingTag = true
    private lateinit var tag: String

    // returns the map -> JsonObject
    override val result: JsonElement
        get() = JsonObject(content)

    /**
     * While [expectingTag] is set, the element is a key: its content becomes [tag], and objects
     * or arrays are rejected as keys. Otherwise the element is the value and is put into the
     * map under the current tag.
     */
    override fun putElement(element: JsonElement, key: String) {
        if (expectingTag) {
            // Objects and arrays throw here, before the flag is flipped, so a rejected key leaves
            // the writer still expecting a key.
            tag =
                when (element) {
                    is JsonScalar -> element.scalarContentString
                    is JsonObject -> throw JsonExceptions.invalidKeyKind(JsonObjectKind.descriptor)
                    is JsonArray -> throw JsonExceptions.invalidKeyKind(JsonArrayKind.descriptor)
                }
        } else {
            // Uses the tag set by the previous call, and a repeated key replaces the earlier value
            // in content.
            content[tag] = element
        }
        // flipping the flag with each key in the map - object
        expectingTag = expectingTag xor true
    }
}
