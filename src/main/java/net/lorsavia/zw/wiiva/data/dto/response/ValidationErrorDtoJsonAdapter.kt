/*
 * Converts ValidationErrorDto to and from a JSON object using Moshi's streaming reader and writer.
 * fromJson matches each name against a fixed options table by index and keeps each value in a
 * nullable local. It builds the DTO only after endObject, so names may arrive in any order. Both
 * fields are required: an explicit JSON null fails at once, and a name that never appears fails
 * after the object ends. Unknown names are skipped. toJson writes both names in a fixed order
 * through one shared String adapter.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class ValidationErrorDto{
 *   validationErrorCode : string
 *   validationErrorColor : string
 * }
 * ```
 */

class ValidationErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationErrorDto>() {
  /**
   * Index order here must match the when branches in fromJson, where 0 is the code and 1 the
   * color.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("validationErrorCode", "validationErrorColor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "validationErrorCode")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ValidationErrorDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ValidationErrorDto {
    var validationErrorCode: String? = null
    var validationErrorColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> validationErrorCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validationErrorCode", "validationErrorCode", reader)
        1 -> validationErrorColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validationErrorColor", "validationErrorColor", reader)
        -1 -> {
          // selectName returns -1 for names not in options. The name and its whole value, nested
          // or not, must both be consumed before hasNext is called again.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidationErrorDto(
        validationErrorCode = validationErrorCode ?: throw
        Util.missingProperty("validationErrorCode", "validationErrorCode", reader),
        validationErrorColor = validationErrorColor ?: throw
        Util.missingProperty("validationErrorColor", "validationErrorColor", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidationErrorDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("validationErrorCode")
    stringAdapter.toJson(writer, value_.validationErrorCode)
    writer.name("validationErrorColor")
    stringAdapter.toJson(writer, value_.validationErrorColor)
    writer.endObject()
  }
}
