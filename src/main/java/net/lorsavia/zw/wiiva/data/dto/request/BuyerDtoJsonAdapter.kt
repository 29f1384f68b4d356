/*
 * Converts BuyerDto to and from a JSON object with Moshi, sending the four string fields through
 * one shared string adapter and each nested object through the adapter Moshi resolves for its
 * class. Reading gathers values in any key order and builds the object after the closing brace;
 * writing emits all six keys in a fixed order, nesting each child object inline.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BuyerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BuyerDto>() {
  /**
   * Positions 0 to 5 select the branches in fromJson, so buyerTIN at index 3 fills buyerTin; names
   * and branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buyerRegisterName",
      "buyerTradeName", "vatNumber", "buyerTIN", "buyerContacts", "buyerAddress")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "buyerRegisterName")

  private val nullableBuyerContactsDtoAdapter: JsonAdapter<BuyerContactsDto?> =
      moshi.adapter<BuyerContactsDto?>(BuyerContactsDto::class.java, emptySet<Annotation>(),
          "buyerContacts")

  private val nullableBuyerAddressDtoAdapter: JsonAdapter<BuyerAddressDto?> =
      moshi.adapter<BuyerAddressDto?>(BuyerAddressDto::class.java, emptySet<Annotation>(),
          "buyerAddress")

  /**
   * Capacity 30 is the exact length: 21 prefix characters, 8 for the class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("BuyerDto").append(')') }

  public override fun fromJson(reader: JsonReader): BuyerDto {
    var buyerRegisterName: String? = null
    var buyerTradeName: String? = null
    var vatNumber: String? = null
    var buyerTin: String? = null
    var buyerContacts: BuyerContactsDto? = null
    var buyerAddress: BuyerAddressDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Absent keys keep their null initial values, and a repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> buyerRegisterName = nullableStringAdapter.fromJson(reader)
        1 -> buyerTradeName = nullableStringAdapter.fromJson(reader)
        2 -> vatNumber = nullableStringAdapter.fromJson(reader)
        3 -> buyerTin = nullableStringAdapter.fromJson(reader)
        // The nested adapter consumes the whole child object, including its braces, so the loop
        // resumes at the next key of this object.
        4 -> buyerContacts = nullableBuyerContactsDtoAdapter.fromJson(reader)
        5 -> buyerAddress = nullableBuyerAddressDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BuyerDto(
        buyerRegisterName = buyerRegisterName,
        buyerTradeName = buyerTradeName,
        vatNumber = vatNumber,
        buyerTin = buyerTin,
        buyerContacts = buyerContacts,
        buyerAddress = buyerAddress
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BuyerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buyerRegisterName")
    nullableStringAdapter.toJson(writer, value_.buyerRegisterName)
    writer.name("buyerTradeName")
    nullableStringAdapter.toJson(writer, value_.buyerTradeName)
    writer.name("vatNumber")
    nullableStringAdapter.toJson(writer, value_.vatNumber)
    writer.name("buyerTIN")
    nullableStringAdapter.toJson(writer, value_.buyerTin)
    writer.name("buyerContacts")
    nullableBuyerContactsDtoAdapter.toJson(writer, value_.buyerContacts)
    writer.name("buyerAddress")
    nullableBuyerAddressDtoAdapter.toJson(writer, value_.buyerAddress)
    writer.endObject()
  }
}
