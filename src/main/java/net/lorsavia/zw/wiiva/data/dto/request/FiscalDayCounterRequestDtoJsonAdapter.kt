/*
 * Converts FiscalDayCounterRequestDto to and from a JSON object with Moshi. fromJson reads the
 * object in one pass and matches each key against options by index into a local. For the three
 * defaulted parameters (tax percent, tax ID, money type), it also clears a bit in mask0 to record
 * that the key was seen. After the object closes, a missing required key throws, and mask0 picks
 * either the plain constructor or a reflective call into the defaults constructor, cached in
 * constructorRef. toJson names all six keys in a fixed order.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FiscalDayCounterRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FiscalDayCounterRequestDto>() {
  /**
   * The order fixes the indices selectName returns. Index 3 matches only "fiscalCounterTaxID", so
   * a key spelled "fiscalCounterTaxId" is skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fiscalCounterType",
      "fiscalCounterCurrency", "fiscalCounterTaxPercent", "fiscalCounterTaxID",
      "fiscalCounterMoneyType", "fiscalCounterValue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fiscalCounterType")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "fiscalCounterTaxPercent")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fiscalCounterTaxId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fiscalCounterMoneyType")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "fiscalCounterValue")

  @Volatile
  private var constructorRef: Constructor<FiscalDayCounterRequestDto>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("FiscalDayCounterRequestDto").append(')') }

  @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): FiscalDayCounterRequestDto {
    reader.beginObject()
    var fiscalCounterType: String? = null
    var fiscalCounterCurrency: String? = null
    var fiscalCounterTaxPercent: Double? = null
    var fiscalCounterTaxId: Int? = null
    var fiscalCounterMoneyType: String? = null
    var fiscalCounterValue: Double? = null
    // All bits start set. Bits 2, 3 and 4 stand for tax percent, tax ID and money type, and each
    // is cleared when its key appears, even with a JSON null. An explicit null is therefore passed
    // on rather than replaced by the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key throws here. A required key that never appears is
          // caught only after endObject, and a repeated key overwrites the earlier value.
          fiscalCounterType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiscalCounterType", "fiscalCounterType", reader)
        }
        1 -> {
          fiscalCounterCurrency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiscalCounterCurrency", "fiscalCounterCurrency", reader)
        }
        2 -> {
          fiscalCounterTaxPercent = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          fiscalCounterTaxId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          fiscalCounterMoneyType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          fiscalCounterValue = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiscalCounterValue", "fiscalCounterValue", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared (4 + 8 + 16 = 28), so it matches only when all
    // three defaulted keys were read. Example: input without fiscalCounterMoneyType keeps bit 4,
    // leaving 0xfffffff3, and the reflective path runs.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FiscalDayCounterRequestDto(
          fiscalCounterType = fiscalCounterType ?: throw Util.missingProperty("fiscalCounterType", "fiscalCounterType", reader),
          fiscalCounterCurrency = fiscalCounterCurrency ?: throw Util.missingProperty("fiscalCounterCurrency", "fiscalCounterCurrency", reader),
          fiscalCounterTaxPercent = fiscalCounterTaxPercent,
          fiscalCounterTaxId = fiscalCounterTaxId,
          fiscalCounterMoneyType = fiscalCounterMoneyType,
          fiscalCounterValue = fiscalCounterValue ?: throw Util.missingProperty("fiscalCounterValue", "fiscalCounterValue", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor, then invoke using the full parameter set
    val localConstructor: Constructor<FiscalDayCounterRequestDto> = this.constructorRef ?:
        FiscalDayCounterRequestDto::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Double::class.javaObjectType, Int::class.javaObjectType,
        String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the looked-up signature: the six values, then mask0, whose set bits tell
    // the defaults constructor which parameters take their declared default, then null for the
    // marker parameter.
    return localConstructor.newInstance(
        fiscalCounterType ?: throw Util.missingProperty("fiscalCounterType", "fiscalCounterType", reader),
        fiscalCounterCurrency ?: throw Util.missingProperty("fiscalCounterCurrency", "fiscalCounterCurrency", reader),
        fiscalCounterTaxPercent,
        fiscalCounterTaxId,
        fiscalCounterMoneyType,
        fiscalCounterValue ?: throw Util.missingProperty("fiscalCounterValue", "fiscalCounterValue", reader),
        mask0,
        null
    )
  }

  /**
   * A null DTO throws rather than becoming JSON null.
   */
  override fun toJson(writer: JsonWriter, value: FiscalDayCounterRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fiscalCounterType")
    stringAdapter.toJson(writer, value.fiscalCounterType)
    writer.name("fiscalCounterCurrency")
    stringAdapter.toJson(writer, value.fiscalCounterCurrency)
    writer.name("fiscalCounterTaxPercent")
    nullableDoubleAdapter.toJson(writer, value.fiscalCounterTaxPercent)
    writer.name("fiscalCounterTaxID")
    nullableIntAdapter.toJson(writer, value.fiscalCounterTaxId)
    writer.name("fiscalCounterMoneyType")
    nullableStringAdapter.toJson(writer, value.fiscalCounterMoneyType)
    writer.name("fiscalCounterValue")
    doubleAdapter.toJson(writer, value.fiscalCounterValue)
    writer.endObject()
  }
}
