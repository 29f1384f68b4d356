// Bridge: app.serial.b0_2 is kotlinx.serialization.json.JsonObjectBuilder (kotlinx-serialization-json
// 1.9, R8 name). b(element, key) is put(key, element), with the arguments in the order that R8 left.
package app.serial

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObjectBuilder

typealias b0_2 = JsonObjectBuilder

fun b0_2.b(element: JsonElement, key: String): JsonElement? = put(key, element)
