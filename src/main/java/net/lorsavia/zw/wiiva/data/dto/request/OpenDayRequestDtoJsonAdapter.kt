/*
 * Converts OpenDayRequestDto to and from a JSON object with the keys fiscalDayNo and
 * fiscalDayOpened. fromJson always passes fiscalDayNo explicitly, so an absent key and a JSON null
 * both give null. fiscalDayOpened must be present and non-null or reading throws. Unrecognised
 * keys are skipped.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OpenDayRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OpenDayRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fiscalDayNo", "fiscalDayOpened")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fiscalDayNo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fiscalDayOpened")

  /**
   * 39 is the exact length of "GeneratedJsonAdapter(OpenDayRequestDto)": 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OpenDayRequestDto").append(')') }

  override fun fromJson(reader: JsonReader): OpenDayRequestDto {
    var fiscalDayNo: Int? = null
    var fiscalDayOpened: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check: the nullable adapter's result is stored as is, and a repeated key
        // overwrites it.
        0 -> fiscalDayNo = nullableIntAdapter.fromJson(reader)
        1 -> {
          fiscalDayOpened = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiscalDayOpened", "fiscalDayOpened", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OpenDayRequestDto(
        fiscalDayNo = fiscalDayNo,
        fiscalDayOpened = fiscalDayOpened ?:
            throw Util.missingProperty("fiscalDayOpened", "fiscalDayOpened", reader)
    )
  }

  /**
   * Names both keys in the order of options; a null DTO throws rather than producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: OpenDayRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fiscalDayNo")
    nullableIntAdapter.toJson(writer, value.fiscalDayNo)
    writer.name("fiscalDayOpened")
    stringAdapter.toJson(writer, value.fiscalDayOpened)
    writer.endObject()
  }
}
