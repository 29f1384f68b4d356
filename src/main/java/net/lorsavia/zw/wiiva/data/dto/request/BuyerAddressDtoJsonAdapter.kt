/*
 * Converts BuyerAddressDto to and from a JSON object with Moshi, routing every value through one
 * shared nullable string adapter. Reading collects fields in any key order and builds the object
 * after the closing brace; writing emits all five keys in a fixed order.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BuyerAddressDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BuyerAddressDto>() {
  /**
   * Indices 0 to 4 here must match the branches in fromJson; reordering these names without
   * changing the branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("province", "city",
      "street", "houseNo", "district")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "province")

  /**
   * Capacity 37 is the exact length of the result: 21 characters of prefix, 15 of the class name
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BuyerAddressDto").append(')') }

  public override fun fromJson(reader: JsonReader): BuyerAddressDto {
    var province: String? = null
    var city: String? = null
    var street: String? = null
    var houseNo: String? = null
    var district: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key missing from the input leaves its field null, and a repeated key keeps the last
      // value read.
      when (reader.selectName(options)) {
        0 -> province = nullableStringAdapter.fromJson(reader)
        1 -> city = nullableStringAdapter.fromJson(reader)
        2 -> street = nullableStringAdapter.fromJson(reader)
        3 -> houseNo = nullableStringAdapter.fromJson(reader)
        4 -> district = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BuyerAddressDto(
        province = province,
        city = city,
        street = street,
        houseNo = houseNo,
        district = district
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BuyerAddressDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("province")
    nullableStringAdapter.toJson(writer, value_.province)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("houseNo")
    nullableStringAdapter.toJson(writer, value_.houseNo)
    writer.name("district")
    nullableStringAdapter.toJson(writer, value_.district)
    writer.endObject()
  }
}
