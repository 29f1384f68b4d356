/*
 * Reads and writes CurrencyTieringRule as a JSON object with three fields. fromJson matches each
 * name to an index through options and records in a bitmask which fields were read. When all three
 * were read it calls the primary constructor; otherwise it reflectively calls the Kotlin
 * default-arguments constructor with that mask, so missing fields take their declared defaults.
 * That constructor is cached in a volatile field after the first lookup. toJson always writes all
 * three fields in a fixed order.
 */
package net.lorsavia.zw.wiiva.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class CurrencyTieringRuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<CurrencyTieringRule>() {
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CurrencyTieringRule").append(')')
  }

  /**
   * selectName returns 0, 1 or 2 in this order, so the order must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("listPriceMultiplier",
      "saleDiscountPercent",
      "useSecondaryRate")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "listPriceMultiplier")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "useSecondaryRate")

  @Volatile
  private var constructorRef: Constructor<CurrencyTieringRule>? = null

  public override fun fromJson(reader: JsonReader): CurrencyTieringRule {
    var listPriceMultiplier: BigDecimal? = null
    var saleDiscountPercent: BigDecimal? = null
    // This false only fills the slot; if the name is absent, bit 2 stays set and the constructor
    // applies the class default instead.
    var useSecondaryRate: Boolean? = false
    // A set bit marks a property that was not read and keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here rather than falling back to the default.
          listPriceMultiplier = bigDecimalAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("listPriceMultiplier", "listPriceMultiplier", reader)
          // Clears bit 0; for example, reading only this field leaves mask0 at 0xfffffffe (-2).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          saleDiscountPercent = bigDecimalAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("saleDiscountPercent", "saleDiscountPercent", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          useSecondaryRate = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("useSecondaryRate", "useSecondaryRate", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 2 all cleared from -1 gives -8, meaning every field was present.
    return if (mask0 == 0xfffffff8.toInt()) {
      CurrencyTieringRule(
        listPriceMultiplier = listPriceMultiplier as BigDecimal,
        saleDiscountPercent = saleDiscountPercent as BigDecimal,
        useSecondaryRate = useSecondaryRate as Boolean
      )
    } else {
      // Concurrent first calls may each look the constructor up; whichever reference is stored is
      // reused afterwards.
      val localConstructor: Constructor<CurrencyTieringRule> = this.constructorRef
          ?: CurrencyTieringRule::class.java.getDeclaredConstructor(BigDecimal::class.java,
          BigDecimal::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(listPriceMultiplier, saleDiscountPercent, useSecondaryRate,
          mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CurrencyTieringRule?): Unit {
    // A null value is rejected; callers that need null output must use the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("listPriceMultiplier")
    bigDecimalAdapter.toJson(writer, value_.listPriceMultiplier)
    writer.name("saleDiscountPercent")
    bigDecimalAdapter.toJson(writer, value_.saleDiscountPercent)
    writer.name("useSecondaryRate")
    booleanAdapter.toJson(writer, value_.useSecondaryRate)
    writer.endObject()
  }
}
