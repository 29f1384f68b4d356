/*
 * Converts CloseDayRequestDto to and from JSON with Moshi. fromJson walks the object once, matches
 * each key against a fixed options table and hands its value to a nested adapter. It builds the
 * DTO only after the closing brace, so missing keys are checked against the whole object. toJson
 * writes the four keys in a fixed order through the same nested adapters.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import net.lorsavia.zw.wiiva.data.dto.response.SignatureDataDto

class CloseDayRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CloseDayRequestDto>() {
  /**
   * Index order here must match the when branches in fromJson: 0 fiscalDayNo, 1 fiscalDayCounters,
   * 2 fiscalDayDeviceSignature, 3 receiptCounter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fiscalDayNo",
      "fiscalDayCounters", "fiscalDayDeviceSignature", "receiptCounter")

  /**
   * Shared by fiscalDayNo and receiptCounter, both plain Ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "fiscalDayNo")

  /**
   * Built from a parameterized List type so each element is read with the
   * FiscalDayCounterRequestDto adapter.
   */
  private val listOfFiscalDayCounterRequestDtoAdapter:
      JsonAdapter<List<FiscalDayCounterRequestDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FiscalDayCounterRequestDto::class.java),
      emptySet(), "fiscalDayCounters")

  private val signatureDataDtoAdapter: JsonAdapter<SignatureDataDto> =
      moshi.adapter(SignatureDataDto::class.java, emptySet(), "fiscalDayDeviceSignature")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CloseDayRequestDto").append(')')
    }

  override fun fromJson(reader: JsonReader): CloseDayRequestDto {
    var fiscalDayNo: Int? = null
    var fiscalDayCounters: List<FiscalDayCounterRequestDto>? = null
    var fiscalDayDeviceSignature: SignatureDataDto? = null
    var receiptCounter: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull, and a repeated key overwrites the earlier
        // value, so {"fiscalDayNo":5,"fiscalDayNo":6} yields 6.
        0 -> fiscalDayNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiscalDayNo",
            "fiscalDayNo", reader)
        1 -> fiscalDayCounters = listOfFiscalDayCounterRequestDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fiscalDayCounters", "fiscalDayCounters", reader)
        2 -> fiscalDayDeviceSignature = signatureDataDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fiscalDayDeviceSignature", "fiscalDayDeviceSignature",
                reader)
        3 -> receiptCounter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptCounter", "receiptCounter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unknown name unconsumed, so skipName must run before skipValue
          // discards its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null and throws missingProperty here, after
    // the whole object has been consumed.
    return CloseDayRequestDto(
        fiscalDayNo = fiscalDayNo ?: throw Util.missingProperty("fiscalDayNo", "fiscalDayNo",
            reader),
        fiscalDayCounters = fiscalDayCounters ?: throw Util.missingProperty("fiscalDayCounters",
            "fiscalDayCounters", reader),
        fiscalDayDeviceSignature = fiscalDayDeviceSignature ?:
            throw Util.missingProperty("fiscalDayDeviceSignature", "fiscalDayDeviceSignature",
            reader),
        receiptCounter = receiptCounter ?: throw Util.missingProperty("receiptCounter",
            "receiptCounter", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CloseDayRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, regardless of the order they were read in.
    writer.beginObject()
    writer.name("fiscalDayNo")
    intAdapter.toJson(writer, value_.fiscalDayNo)
    writer.name("fiscalDayCounters")
    listOfFiscalDayCounterRequestDtoAdapter.toJson(writer, value_.fiscalDayCounters)
    writer.name("fiscalDayDeviceSignature")
    signatureDataDtoAdapter.toJson(writer, value_.fiscalDayDeviceSignature)
    writer.name("receiptCounter")
    intAdapter.toJson(writer, value_.receiptCounter)
    writer.endObject()
  }
}
