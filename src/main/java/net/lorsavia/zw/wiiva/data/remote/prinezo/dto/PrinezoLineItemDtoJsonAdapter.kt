/*
 * Converts PrinezoLineItemDto to and from a JSON object with six required keys. fromJson reads
 * keys in any order into nullable locals, so it can tell a missing key from a present one. It
 * throws at a null description or at the first missing key once the object closes. toJson writes
 * all six keys in declaration order, whatever order they were read in.
 */
package net.lorsavia.zw.wiiva.data.remote.prinezo.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrinezoLineItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PrinezoLineItemDto>() {
  /**
   * Position in this list is the index selectName returns, and the when branches below match on
   * that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "quantity",
      "unitPrice", "taxRate", "taxAmount", "totalAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "quantity")

  override fun toString(): String = "GeneratedJsonAdapter(PrinezoLineItemDto)"

  override fun fromJson(reader: JsonReader): PrinezoLineItemDto {
    var description: String? = null
    var quantity: Double? = null
    var unitPrice: Double? = null
    var taxRate: Double? = null
    var taxAmount: Double? = null
    var totalAmount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for description throws at once, naming the key and the reader's path. A
        // repeated key simply overwrites the earlier value.
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        1 -> quantity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        2 -> unitPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitPrice",
            "unitPrice", reader)
        3 -> taxRate = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxRate",
            "taxRate", reader)
        4 -> taxAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxAmount",
            "taxAmount", reader)
        5 -> totalAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount",
            "totalAmount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields in the input do
          // not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws here. The checks run in argument order, so if quantity and taxRate
    // are both absent, the error names quantity.
    return PrinezoLineItemDto(
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice", reader),
        taxRate = taxRate ?: throw Util.missingProperty("taxRate", "taxRate", reader),
        taxAmount = taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
        totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount", "totalAmount",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrinezoLineItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is non-null in the data class, so all six keys always carry a value here.
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("quantity")
    doubleAdapter.toJson(writer, value_.quantity)
    writer.name("unitPrice")
    doubleAdapter.toJson(writer, value_.unitPrice)
    writer.name("taxRate")
    doubleAdapter.toJson(writer, value_.taxRate)
    writer.name("taxAmount")
    doubleAdapter.toJson(writer, value_.taxAmount)
    writer.name("totalAmount")
    doubleAdapter.toJson(writer, value_.totalAmount)
    writer.endObject()
  }
}
