/*
 * Converts TaxDto to and from JSON with Moshi, using four delegate adapters chosen by property
 * type and nullability. fromJson maps each key to its options index and keeps the last value for
 * each key. It checks the three required fields once the object is closed. toJson writes all five
 * keys in options order.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class TaxDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TaxDto>() {
  /**
   * Key order fixes the indices used by fromJson, from 0 for taxPercent through 4 for taxID. The
   * JSON key is taxID, while the Kotlin property is taxId.
   */
  private val options = JsonReader.Options.of("taxPercent", "taxName", "validFrom", "validTill",
      "taxID")

  /**
   * javaObjectType requests the boxed Double rather than primitive double, so this adapter's type
   * can carry null for taxPercent.
   */
  private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "taxPercent")

  /**
   * Shared by the two required strings, taxName and validFrom.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "taxName")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "validTill")

  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "taxId")

  override fun toString(): String {
    // Capacity 28 is 21 for the prefix, 6 for TaxDto and 1 closing parenthesis.
    val result = StringBuilder(28)
    result.append("GeneratedJsonAdapter(").append("TaxDto").append(')')
    return result.toString()
  }

  override fun fromJson(reader: JsonReader): TaxDto {
    var taxPercent: Double? = null
    var taxName: String? = null
    var validFrom: String? = null
    var validTill: String? = null
    var taxId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An index of -1 marks a key outside options; its name and value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> taxPercent = nullableDoubleAdapter.fromJson(reader)
        1 -> taxName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxName",
            "taxName", reader)
        2 -> validFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFrom",
            "validFrom", reader)
        3 -> validTill = nullableStringAdapter.fromJson(reader)
        // The error receives both names, property taxId and wire key taxID, so either can be
        // traced.
        4 -> taxId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxId", "taxID",
            reader)
      }
    }
    reader.endObject()
    // Example: an object with only taxName and validFrom fails here because taxId is absent.
    // Adding "taxID":1 yields a TaxDto whose taxPercent and validTill are null.
    return TaxDto(
        taxPercent = taxPercent,
        taxName = taxName ?: throw Util.missingProperty("taxName", "taxName", reader),
        validFrom = validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
        validTill = validTill,
        taxId = taxId ?: throw Util.missingProperty("taxId", "taxID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TaxDto?) {
    // A null TaxDto throws; nullSafe() is the way to emit a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("taxPercent")
    nullableDoubleAdapter.toJson(writer, value_.taxPercent)
    writer.name("taxName")
    stringAdapter.toJson(writer, value_.taxName)
    writer.name("validFrom")
    stringAdapter.toJson(writer, value_.validFrom)
    writer.name("validTill")
    nullableStringAdapter.toJson(writer, value_.validTill)
    writer.name("taxID")
    intAdapter.toJson(writer, value_.taxId)
    writer.endObject()
  }
}
