/*
 * Converts the invoice-with-validation-errors response to and from JSON with Moshi. fromJson
 * streams the object key by key into three nullable locals and builds the DTO only after the
 * closing brace. toJson writes all three keys in a fixed order. Both directions reuse field
 * adapters that are built once from the supplied Moshi. Every field is nullable, so an absent key
 * or a JSON null leaves the property null instead of failing.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InvoiceWithValidationErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InvoiceWithValidationErrorDto>() {
    /**
     * selectName returns the position in this list: 0 for receiptCounter, 1 for receiptGlobalNo
     * and 2 for validationErrors. The when branches below must stay in the same order.
     */
    private val options = JsonReader.Options.of("receiptCounter", "receiptGlobalNo", "validationErrors")
    /**
     * The boxed Int type lets a JSON null decode to null, and this one adapter serves both integer
     * fields.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "receiptCounter")
    private val nullableListOfValidationErrorDtoAdapter =
        moshi.adapter<List<ValidationErrorDto>?>(
            Types.newParameterizedType(
                MutableList::class.java, ValidationErrorDto::class.java
            ), emptySet(), "validationErrors"
        )

    public override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(InvoiceWithValidationErrorDto)") }
    public override fun fromJson(reader: JsonReader): InvoiceWithValidationErrorDto {
        var receiptCounter: Int? = null
        var receiptGlobalNo: Int? = null
        var validationErrors: List<ValidationErrorDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key has both its name and its value consumed, so the reader
                    // is positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> receiptCounter = nullableIntAdapter.fromJson(reader)
                1 -> receiptGlobalNo = nullableIntAdapter.fromJson(reader)
                2 -> validationErrors = nullableListOfValidationErrorDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key repeated in the JSON keeps its last value, because each branch simply overwrites
        // the local.
        return InvoiceWithValidationErrorDto(
            receiptCounter = receiptCounter,
            receiptGlobalNo = receiptGlobalNo,
            validationErrors = validationErrors
        )
    }

    public override fun toJson(writer: JsonWriter, value_: InvoiceWithValidationErrorDto?) {
        if (value_ == null) {
            // A null DTO is rejected here instead of being written as JSON null; wrapping the
            // adapter with nullSafe() allows null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiptCounter")
        nullableIntAdapter.toJson(writer, value_.receiptCounter)
        writer.name("receiptGlobalNo")
        nullableIntAdapter.toJson(writer, value_.receiptGlobalNo)
        writer.name("validationErrors")
        nullableListOfValidationErrorDtoAdapter.toJson(writer, value_.validationErrors)
        writer.endObject()
    }
}
