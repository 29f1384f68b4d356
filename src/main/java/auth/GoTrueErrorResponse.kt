package auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Represents an error response from the GoTrue API.
 * @param error The error code. Returned by the Gotrue Server.
 * @param description The description of the error. Returned by the Gotrue Server.
 */
@Serializable(with = GoTrueErrorResponse.Companion::class)
data class GoTrueErrorResponse(
    val error: String?,
    val description: String,
    val weakPassword: WeakPassword? = null
) {

    @Serializable
    @SerialName("io.github.jan.supabase.auth.GoTrueErrorResponse.WeakPassword")
    data class WeakPassword(val reasons: List<String>)

    // Decode-only serializer: the description falls back through several keys, serialization is unsupported
    companion object : KSerializer<GoTrueErrorResponse> {

        /**
         * Declares only error; deserialize reads keys straight from the JSON object, so other
         * fields need no entry.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("GoTrueErrorResponse") {
            element<String>("error")
        }

        override fun serialize(encoder: Encoder, value: GoTrueErrorResponse) {
            throw UnsupportedOperationException()
        }

        override fun deserialize(decoder: Decoder): GoTrueErrorResponse {
            // Only JSON decoding works: any other Decoder fails this cast with ClassCastException.
            val element = (decoder as JsonDecoder).decodeJsonElement().jsonObject
            // The error code comes from error_code, not error. Description is never null:
            // error_description, then msg, then message, else the whole object's text, e.g.
            // {"code":500}. weak_password uses a default Json, so unknown keys inside it throw.
            return GoTrueErrorResponse(
                error = element["error_code"]?.jsonPrimitive?.content,
                description = element["error_description"]?.jsonPrimitive?.content
                    ?: element["msg"]?.jsonPrimitive?.content
                    ?: element["message"]?.jsonPrimitive?.content
                    ?: element.toString(),
                weakPassword = element["weak_password"]?.let { Json.decodeFromJsonElement<WeakPassword>(it) }
            )
        }
    }
}
