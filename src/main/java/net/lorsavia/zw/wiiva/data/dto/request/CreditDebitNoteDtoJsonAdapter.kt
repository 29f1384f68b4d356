/*
 * Converts CreditDebitNoteDto to and from JSON with Moshi. It reads keys in any order through a
 * fixed options table and nullable boxed adapters, and writes all four keys back in a fixed order.
 * No field is required, so nothing here throws for missing or null values.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditDebitNoteDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditDebitNoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("receiptID", "deviceID",
      "receiptGlobalNo", "fiscalDayNo")

  /**
   * javaObjectType asks for a boxed Long, whose adapter accepts JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "receiptId")

  /**
   * One nullable Int adapter serves deviceId, receiptGlobalNo and fiscalDayNo.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "deviceId")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CreditDebitNoteDto").append(')')
    }

  override fun fromJson(reader: JsonReader): CreditDebitNoteDto {
    var receiptId: Long? = null
    var deviceId: Int? = null
    var receiptGlobalNo: Int? = null
    var fiscalDayNo: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit null both leave the field null.
        0 -> receiptId = nullableLongAdapter.fromJson(reader)
        1 -> deviceId = nullableIntAdapter.fromJson(reader)
        2 -> receiptGlobalNo = nullableIntAdapter.fromJson(reader)
        3 -> fiscalDayNo = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreditDebitNoteDto(
        receiptId = receiptId,
        deviceId = deviceId,
        receiptGlobalNo = receiptGlobalNo,
        fiscalDayNo = fiscalDayNo
    )
  }

  /**
   * Null fields are passed to the nested adapters, and whether the key then appears with a null
   * value depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CreditDebitNoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiptID")
    nullableLongAdapter.toJson(writer, value_.receiptId)
    writer.name("deviceID")
    nullableIntAdapter.toJson(writer, value_.deviceId)
    writer.name("receiptGlobalNo")
    nullableIntAdapter.toJson(writer, value_.receiptGlobalNo)
    writer.name("fiscalDayNo")
    nullableIntAdapter.toJson(writer, value_.fiscalDayNo)
    writer.endObject()
  }
}
