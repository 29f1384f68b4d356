package gp

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/*
 * Stands for kotlinx.serialization.json.Json (gp.d_2 in the obfuscated tree), with its R8-named
 * members: b = serializersModule and decodeFromString, d = encodeToString.
 */

typealias d_2 = Json

/** Json.serializersModule. */
val Json.b: SerializersModule
    get() = serializersModule

/** Json.decodeFromString(deserializer, string). */
fun <T> Json.b(deserializer: DeserializationStrategy<T>, string: String): T = decodeFromString(deserializer, string)

/** Json.encodeToString(serializer, value). */
fun <T> Json.d(serializer: SerializationStrategy<T>, value: T): String = encodeToString(serializer, value)
