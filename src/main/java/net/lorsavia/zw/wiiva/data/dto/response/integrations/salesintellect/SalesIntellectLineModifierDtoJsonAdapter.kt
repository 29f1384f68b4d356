/*
 * Converts SalesIntellectLineModifierDto to and from a JSON object with the four required string
 * keys id, modifier_code, quantity and money_amount. fromJson collects each key into a local,
 * skips unknown keys, and builds the DTO only once the object closes, failing on a null or absent
 * key. toJson writes the four keys in the same order options lists them.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SalesIntellectLineModifierDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SalesIntellectLineModifierDto>() {
  /**
   * selectName returns each name's position here, from 0 for id to 3 for money_amount, and the
   * branches in fromJson are keyed to those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "modifier_code", "quantity",
      "money_amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 51 is the exact length of the result: 21 for the prefix, 29 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SalesIntellectLineModifierDto").append(')') }

  public override fun fromJson(reader: JsonReader): SalesIntellectLineModifierDto {
    var id: String? = null
    var modifier_code: String? = null
    var quantity: String? = null
    var money_amount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key with a JSON null value fails at once, an absent key fails only at construction
      // below, and an unknown key falls to -1 and is skipped along with its value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> modifier_code = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("modifier_code", "modifier_code", reader)
        2 -> quantity = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("quantity", "quantity", reader)
        3 -> money_amount = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("money_amount", "money_amount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SalesIntellectLineModifierDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        modifier_code = modifier_code ?: throw Util.missingProperty("modifier_code",
            "modifier_code", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        money_amount = money_amount ?: throw Util.missingProperty("money_amount", "money_amount",
            reader)
    )
  }

  /**
   * Null input throws rather than writing JSON null, and all four keys are written even when a
   * value is an empty string.
   */
  public override fun toJson(writer: JsonWriter, value_: SalesIntellectLineModifierDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("modifier_code")
    stringAdapter.toJson(writer, value_.modifier_code)
    writer.name("quantity")
    stringAdapter.toJson(writer, value_.quantity)
    writer.name("money_amount")
    stringAdapter.toJson(writer, value_.money_amount)
    writer.endObject()
  }
}
