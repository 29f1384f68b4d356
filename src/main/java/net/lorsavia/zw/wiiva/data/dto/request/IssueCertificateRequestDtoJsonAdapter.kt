/*
 * Reads and writes IssueCertificateRequestDto as a JSON object with a single certificateRequest
 * key. fromJson skips unrecognised keys and fails on a null value. It also fails after the object
 * closes if the key never appeared. toJson refuses a null DTO.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IssueCertificateRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<IssueCertificateRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("certificateRequest")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "certificateRequest")

  /**
   * 48 is the exact length of "GeneratedJsonAdapter(IssueCertificateRequestDto)": 21 + 26 + 1.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("IssueCertificateRequestDto").append(')') }

  override
      fun fromJson(reader: JsonReader): IssueCertificateRequestDto {
    var certificateRequest: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          certificateRequest = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("certificateRequest", "certificateRequest", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so a missing key is reported once the whole object has been
    // consumed. If the key appeared more than once, the last value is used.
    return IssueCertificateRequestDto(
        certificateRequest = certificateRequest ?:
            throw Util.missingProperty("certificateRequest", "certificateRequest", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: IssueCertificateRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("certificateRequest")
    stringAdapter.toJson(writer, value.certificateRequest)
    writer.endObject()
  }
}
