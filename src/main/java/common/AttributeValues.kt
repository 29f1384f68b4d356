package common

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * A JSON attribute as the plain value a JSON writer takes: null, a string, a boolean, a number, a
 * list or a map.
 */
fun toAttributeValue(element: JsonElement): Any? = when (element) {
    is JsonNull -> null
    is JsonPrimitive -> if (element.isString) {
        element.content
    } else {
        element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
    }
    is JsonArray -> element.map { toAttributeValue(it) }
    is JsonObject -> element.mapValues { toAttributeValue(it.value) }
}
