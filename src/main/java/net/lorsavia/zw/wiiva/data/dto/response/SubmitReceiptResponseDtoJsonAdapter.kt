/*
 * Converts SubmitReceiptResponseDto to and from JSON with Moshi's streaming reader and writer.
 * Adapters for the nested value types come from the Moshi instance passed to the constructor and
 * are reused on every call. Reading gathers each recognised key into a local variable, then builds
 * the DTO and fails if any of the four required keys never appeared. Writing always emits all five
 * keys in one fixed order.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubmitReceiptResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitReceiptResponseDto>() {

    /**
     * The position of each name sets the index that selectName returns and that fromJson switches
     * on, so "serverDate" is 2 and "validationErrors" is 4; reordering this list without changing
     * those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "operationID",
        "receiptID",
        "serverDate",
        "receiptServerSignature",
        "validationErrors"
    )

    /**
     * Shared by both string fields, operationID and serverDate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "operationId"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "receiptId"
    )
    private val signatureAdapter: JsonAdapter<SignatureDataExDto> = moshi.adapter(
        SignatureDataExDto::class.java,
        emptySet(),
        "receiptServerSignature"
    )
    /**
     * Unlike the other four fields, a null read here is stored as it is and is never treated as an
     * error.
     */
    private val listValidationErrorAdapter: JsonAdapter<List<ValidationErrorDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ValidationErrorDto::class.java),
        emptySet(),
        "validationErrors"
    )

    override fun fromJson(reader: JsonReader): SubmitReceiptResponseDto {
        reader.beginObject()
        var operationId: String? = null
        var receiptId: Long? = null
        var serverDate: String? = null
        var signature: SignatureDataExDto? = null
        var validationErrors: List<ValidationErrorDto>? = null

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails right away. A key that is
                // entirely absent is caught after the loop by missingProperty.
                0 -> operationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationId", "operationID", reader)
                1 -> receiptId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptId", "receiptID", reader)
                2 -> serverDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverDate", "serverDate", reader)
                3 -> signature = signatureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptServerSignature", "receiptServerSignature", reader)
                4 -> validationErrors = listValidationErrorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is consumed. For example, an
        // object holding only operationID fails here, naming receiptId.
        return SubmitReceiptResponseDto(
            operationId = operationId ?: throw Util.missingProperty("operationId", "operationID", reader),
            receiptId = receiptId ?: throw Util.missingProperty("receiptId", "receiptID", reader),
            serverDate = serverDate ?: throw Util.missingProperty("serverDate", "serverDate", reader),
            receiptServerSignature = signature ?: throw Util.missingProperty("receiptServerSignature", "receiptServerSignature", reader),
            validationErrors = validationErrors // No error if missing, set to null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitReceiptResponseDto?) {
        // The DTO itself must be non-null. Only the value returned by nullSafe() accepts null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("operationID")
        stringAdapter.toJson(writer, value_.operationId)
        writer.name("receiptID")
        longAdapter.toJson(writer, value_.receiptId)
        writer.name("serverDate")
        stringAdapter.toJson(writer, value_.serverDate)
        writer.name("receiptServerSignature")
        signatureAdapter.toJson(writer, value_.receiptServerSignature)
        // This key is written even when the list is null, so the output always has five keys.
        writer.name("validationErrors")
        listValidationErrorAdapter.toJson(writer, value_.validationErrors)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(46) { append("GeneratedJsonAdapter(").append("SubmitReceiptResponseDto").append(')') }
    }
}
