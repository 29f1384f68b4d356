/*
 * Converts BuyerContactsDto to and from a two-key JSON object with Moshi, passing both values
 * through one shared nullable string adapter. Unknown keys are skipped while reading, and writing
 * always emits phoneNo before email.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BuyerContactsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BuyerContactsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNo", "email")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "phoneNo")

  /**
   * Capacity 38 is the exact length: 21 prefix characters, 16 for the class name and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BuyerContactsDto").append(')') }

  public override fun fromJson(reader: JsonReader): BuyerContactsDto {
    var phoneNo: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is phoneNo and 1 is email, following the options table; a missing key stays null
      // and a repeated one keeps its last value.
      when (reader.selectName(options)) {
        0 -> phoneNo = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BuyerContactsDto(
        phoneNo = phoneNo,
        email = email
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BuyerContactsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNo")
    nullableStringAdapter.toJson(writer, value_.phoneNo)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
