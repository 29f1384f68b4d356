/*
 * Converts a SalesIntellectTaxDto to and from a JSON object with six optional fields and ignores
 * unknown keys. One string adapter serves the four text fields, and one Any adapter serves
 * money_amount and rate. fromJson clears one mask bit for each known key it reads. It calls the
 * constructor directly only when all six keys appeared, and otherwise uses a defaults constructor
 * that is looked up once and cached in constructorRef. toJson always writes all six names in a
 * fixed order.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SalesIntellectTaxDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SalesIntellectTaxDto>() {
  /**
   * Each name's position is the index matched in fromJson, and bit n of mask0 belongs to index n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tax_code", "tax_name",
      "type", "money_amount", "rate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Moshi's Any adapter decodes JSON numbers as Double, objects as Map and arrays as List.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "money_amount")

  @Volatile
  private var constructorRef: Constructor<SalesIntellectTaxDto>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SalesIntellectTaxDto").append(')') }

  public override fun fromJson(reader: JsonReader): SalesIntellectTaxDto {
    var id: String? = null
    var tax_code: String? = null
    var tax_name: String? = null
    var type: String? = null
    var money_amount: Any? = null
    var rate: Any? = null
    // Each key that is present clears its bit, even when its value is null. A duplicate key
    // overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tax_code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tax_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          money_amount = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          rate = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with bits 0 to 5 cleared. For example, {"id":"t1","rate":5} clears bits 0
    // and 5 to give 0xffffffde, so the defaults constructor fills the other four fields.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SalesIntellectTaxDto(
      id = id,
      tax_code = tax_code,
      tax_name = tax_name,
      type = type,
      money_amount = money_amount,
      rate = rate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: run {
        // The six field types come first, followed by the Int mask and the marker type. They must
        // match the class's declared parameter order.
        val constructorParameterTypes = arrayOf(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Any::class.java,
          Any::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        SalesIntellectTaxDto::class.java.getDeclaredConstructor(*constructorParameterTypes).also{this.constructorRef = it}
      }
      // The last argument, null, fills the marker parameter.
      return localConstructor.newInstance(
          id,
          tax_code,
          tax_name,
          type,
          money_amount,
          rate,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SalesIntellectTaxDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("tax_code")
    nullableStringAdapter.toJson(writer, value_.tax_code)
    writer.name("tax_name")
    nullableStringAdapter.toJson(writer, value_.tax_name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("money_amount")
    // The Any adapter writes the value according to its runtime type, so a Double read earlier is
    // written back as a number.
    nullableAnyAdapter.toJson(writer, value_.money_amount)
    writer.name("rate")
    nullableAnyAdapter.toJson(writer, value_.rate)
    writer.endObject()
  }
}
