/*
 * Converts the config response between JSON and GetConfigResponseDto using Moshi's streaming
 * reader and writer. fromJson walks the object once, matches each key to an index in a fixed
 * options table, and passes each value to a per-type adapter obtained from Moshi at construction.
 * The results are held in nullable locals until the object closes, and only then is the DTO built.
 * toJson writes the same fourteen keys in table order, so a round trip keeps the JSON spellings
 * rather than the property names.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetConfigResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GetConfigResponseDto>() {
  /**
   * The position of each key here is the index that selectName returns, and the when branches in
   * fromJson depend on it. Inserting or reordering a key without renumbering those branches puts
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "operationID", "taxPayerName", "taxPayerTIN", "vatNumber", "deviceSerialNo",
      "deviceBranchName", "deviceBranchAddress", "deviceBranchContacts", "deviceOperatingMode",
      "taxPayerDayMaxHrs", "applicableTaxes", "certificateValidTill", "qrUrl",
      "taxpayerDayEndNotificationHrs")

  /**
   * This one adapter serves every required String field; the field name passed in only labels the
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "operationId")

  /**
   * This has the same String type as stringAdapter; it is nullable only because fromJson accepts
   * its null result instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vatNumber")

  private val addressDtoAdapter: JsonAdapter<AddressDto> = moshi.adapter(AddressDto::class.java,
      emptySet(), "deviceBranchAddress")

  private val nullableContactsDtoAdapter: JsonAdapter<ContactsDto?> = moshi.adapter(
      ContactsDto::class.java, emptySet(), "deviceBranchContacts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "taxPayerDayMaxHrs")

  /**
   * Types.newParameterizedType builds List<TaxDto> at runtime, because a Class object alone cannot
   * carry the element type.
   */
  private val listOfTaxDtoAdapter: JsonAdapter<List<TaxDto>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, TaxDto::class.java),
      emptySet(), "applicableTaxes")

  /**
   * The capacity of 42 is the exact length of "GeneratedJsonAdapter(GetConfigResponseDto)": 20 + 1
   * + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter").append('(')
    append("GetConfigResponseDto")
    append(')')
  }

  /**
   * Unknown keys are skipped, and each branch overwrites its variable, so with a duplicate key the
   * later value wins.
   */
  override fun fromJson(reader: JsonReader): GetConfigResponseDto {
    // After the loop, a null slot means the key never appeared, because explicit JSON nulls for
    // required fields are rejected inside the loop.
    var operationId: String? = null
    var taxPayerName: String? = null
    var taxPayerTin: String? = null
    var vatNumber: String? = null
    var deviceSerialNo: String? = null
    var deviceBranchName: String? = null
    var deviceBranchAddress: AddressDto? = null
    var deviceBranchContacts: ContactsDto? = null
    var deviceOperatingMode: String? = null
    var taxPayerDayMaxHrs: Int? = null
    var applicableTaxes: List<TaxDto>? = null
    var certificateValidTill: String? = null
    var qrUrl: String? = null
    var taxpayerDayEndNotificationHrs: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unlisted key, in which case
      // the name is not consumed.
      when (reader.selectName(options)) {
        // A JSON null throws at once, and the message names both the property operationId and the
        // JSON key operationID, which differ in case.
        0 -> operationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationId",
            "operationID", reader)

        1 -> taxPayerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxPayerName",
            "taxPayerName", reader)

        2 -> taxPayerTin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxPayerTin",
            "taxPayerTIN", reader)

        // vatNumber is optional: an explicit null and a missing key both leave it null, and a
        // later null overwrites an earlier value.
        3 -> vatNumber = nullableStringAdapter.fromJson(reader)
        4 -> deviceSerialNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "deviceSerialNo", "deviceSerialNo", reader)

        5 -> deviceBranchName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "deviceBranchName", "deviceBranchName", reader)

        6 -> deviceBranchAddress = addressDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "deviceBranchAddress", "deviceBranchAddress", reader)

        // deviceBranchContacts follows the same optional rule as vatNumber.
        7 -> deviceBranchContacts = nullableContactsDtoAdapter.fromJson(reader)
        8 -> deviceOperatingMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "deviceOperatingMode", "deviceOperatingMode", reader)

        9 -> taxPayerDayMaxHrs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "taxPayerDayMaxHrs", "taxPayerDayMaxHrs", reader)

        10 -> applicableTaxes = listOfTaxDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "applicableTaxes", "applicableTaxes", reader)

        11 -> certificateValidTill = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "certificateValidTill", "certificateValidTill", reader)

        12 -> qrUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrUrl", "qrUrl",
            reader)

        13 -> taxpayerDayEndNotificationHrs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "taxpayerDayEndNotificationHrs", "taxpayerDayEndNotificationHrs", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has to run first because selectName left the unmatched name pending;
          // skipValue then discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before any missingProperty check, so an absent key is
    // reported only after the whole object has been read.
    reader.endObject()
    // Kotlin evaluates these arguments in the order written, so the first absent required key in
    // this order is the one reported. For example, an object lacking both qrUrl and taxPayerName
    // reports taxPayerName.
    return GetConfigResponseDto(
        operationId = operationId ?: throw Util.missingProperty("operationId", "operationID", reader),
        taxPayerName = taxPayerName ?: throw Util.missingProperty("taxPayerName", "taxPayerName", reader),
        taxPayerTin = taxPayerTin ?: throw Util.missingProperty("taxPayerTin", "taxPayerTIN", reader),
        vatNumber = vatNumber,
        deviceSerialNo = deviceSerialNo ?: throw Util.missingProperty("deviceSerialNo", "deviceSerialNo",
            reader),
        deviceBranchName = deviceBranchName ?: throw Util.missingProperty("deviceBranchName",
            "deviceBranchName", reader),
        deviceBranchAddress = deviceBranchAddress ?: throw Util.missingProperty("deviceBranchAddress",
            "deviceBranchAddress", reader),
        deviceBranchContacts = deviceBranchContacts,
        deviceOperatingMode = deviceOperatingMode ?: throw Util.missingProperty("deviceOperatingMode",
            "deviceOperatingMode", reader),
        taxPayerDayMaxHrs = taxPayerDayMaxHrs ?: throw Util.missingProperty("taxPayerDayMaxHrs",
            "taxPayerDayMaxHrs", reader),
        applicableTaxes = applicableTaxes ?: throw Util.missingProperty("applicableTaxes",
            "applicableTaxes", reader),
        certificateValidTill = certificateValidTill ?: throw Util.missingProperty(
            "certificateValidTill", "certificateValidTill", reader),
        qrUrl = qrUrl ?: throw Util.missingProperty("qrUrl", "qrUrl", reader),
        taxpayerDayEndNotificationHrs = taxpayerDayEndNotificationHrs ?: throw Util.missingProperty(
            "taxpayerDayEndNotificationHrs", "taxpayerDayEndNotificationHrs", reader)
                                   )
  }

  /**
   * Fields are written in options order with their JSON spellings, so operationId goes out as
   * operationID.
   */
  override fun toJson(writer: JsonWriter, value_: GetConfigResponseDto?) {
    // A null DTO is rejected here; callers that need null output must use the nullSafe wrapper
    // named in the message.
    if (value_ == null) throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("operationID")
    stringAdapter.toJson(writer, value_.operationId)

    writer.name("taxPayerName")
    stringAdapter.toJson(writer, value_.taxPayerName)

    writer.name("taxPayerTIN")
    stringAdapter.toJson(writer, value_.taxPayerTin)

    writer.name("vatNumber")
    // Whether a null vatNumber produces a key at all depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value_.vatNumber)

    writer.name("deviceSerialNo")
    stringAdapter.toJson(writer, value_.deviceSerialNo)

    writer.name("deviceBranchName")
    stringAdapter.toJson(writer, value_.deviceBranchName)

    writer.name("deviceBranchAddress")
    addressDtoAdapter.toJson(writer, value_.deviceBranchAddress)

    writer.name("deviceBranchContacts")
    nullableContactsDtoAdapter.toJson(writer, value_.deviceBranchContacts)

    writer.name("deviceOperatingMode")
    stringAdapter.toJson(writer, value_.deviceOperatingMode)

    writer.name("taxPayerDayMaxHrs")
    intAdapter.toJson(writer, value_.taxPayerDayMaxHrs)

    writer.name("applicableTaxes")
    listOfTaxDtoAdapter.toJson(writer, value_.applicableTaxes)

    writer.name("certificateValidTill")
    stringAdapter.toJson(writer, value_.certificateValidTill)

    writer.name("qrUrl")
    stringAdapter.toJson(writer, value_.qrUrl)

    writer.name("taxpayerDayEndNotificationHrs")
    intAdapter.toJson(writer, value_.taxpayerDayEndNotificationHrs)

    writer.endObject()
  }
}
