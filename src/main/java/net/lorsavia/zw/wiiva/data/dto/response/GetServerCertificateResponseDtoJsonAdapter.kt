/*
 * Converts GetServerCertificateResponseDto to and from JSON with Moshi's streaming API. fromJson
 * collects both keys into nullable locals by options index and then builds the DTO. toJson writes
 * both keys in options order.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetServerCertificateResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetServerCertificateResponseDto>() {
  /**
   * Index 0 is certificate and index 1 is certificateValidTill; the when branches in fromJson rely
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("certificate",
      "certificateValidTill")

  /**
   * The List<String> type is built with Types.newParameterizedType so that the element type
   * survives at runtime.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "certificate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "certificateValidTill")

  /**
   * 53 is the length of "GeneratedJsonAdapter(GetServerCertificateResponseDto)": 20 + 1 + 31 + 1.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter").append('(')
    append("GetServerCertificateResponseDto")
    append(')')
  }

  override fun fromJson(reader: JsonReader): GetServerCertificateResponseDto {
    var certificate: List<String>? = null
    var certificateValidTill: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Both keys are required. A JSON null throws unexpectedNull here, and an absent key throws
      // missingProperty after the loop, with certificate checked first.
      when (reader.selectName(options)) {
        0 -> certificate = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("certificate", "certificate", reader)

        1 -> certificateValidTill = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("certificateValidTill", "certificateValidTill", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name is skipped before its value because selectName leaves it pending.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetServerCertificateResponseDto(
        certificate = certificate ?: throw Util.missingProperty("certificate", "certificate", reader),
        certificateValidTill = certificateValidTill
            ?: throw Util.missingProperty("certificateValidTill", "certificateValidTill", reader))
  }

  /**
   * A null DTO throws, so nullable output needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: GetServerCertificateResponseDto?) {
    if (value_ == null) throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("certificate")
    listOfStringAdapter.toJson(writer, value_.certificate)

    writer.name("certificateValidTill")
    stringAdapter.toJson(writer, value_.certificateValidTill)

    writer.endObject()
  }
}
