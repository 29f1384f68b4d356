/*
 * Converts PaymentDto to and from a JSON object with moneyTypeCode and paymentAmount. Both keys
 * are required: fromJson rejects a JSON null as soon as it is read and rejects a key that never
 * appears once endObject has run. Any other keys are ignored. toJson writes both keys in the order
 * of options and refuses a null DTO.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PaymentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("moneyTypeCode", "paymentAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "moneyTypeCode")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "paymentAmount")

  /**
   * 32 is the exact length of "GeneratedJsonAdapter(PaymentDto)": 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PaymentDto").append(')') }

  override fun fromJson(reader: JsonReader): PaymentDto {
    var moneyTypeCode: String? = null
    var paymentAmount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          moneyTypeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moneyTypeCode", "moneyTypeCode", reader)
        }
        1 -> {
          // The elvis check turns a null result into an error naming paymentAmount and the
          // reader's position.
          paymentAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentAmount", "paymentAmount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked moneyTypeCode first, so input lacking both reports only
    // moneyTypeCode.
    return PaymentDto(
        moneyTypeCode = moneyTypeCode ?:
            throw Util.missingProperty("moneyTypeCode", "moneyTypeCode", reader),
        paymentAmount = paymentAmount ?:
            throw Util.missingProperty("paymentAmount", "paymentAmount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("moneyTypeCode")
    stringAdapter.toJson(writer, value.moneyTypeCode)
    writer.name("paymentAmount")
    doubleAdapter.toJson(writer, value.paymentAmount)
    writer.endObject()
  }
}
