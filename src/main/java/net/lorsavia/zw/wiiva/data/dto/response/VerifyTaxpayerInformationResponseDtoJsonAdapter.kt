/*
 * Reads and writes VerifyTaxpayerInformationResponseDto as a JSON object using Moshi's streaming
 * API. fromJson matches each name against the options table by index and stores the value in a
 * nullable local. It builds the DTO only after endObject, so names may arrive in any order, and a
 * repeated name overwrites its earlier value. Required fields throw on null, while vatNumber and
 * deviceBranchContacts accept null and stay null when absent. Nested address and contacts objects
 * go to adapters taken from the Moshi instance at construction. toJson writes all seven names in a
 * fixed order and passes optional values, null or not, to their nullable adapters.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class VerifyTaxpayerInformationResponseDto (
 *   operationID         : required [string],
 *   taxPayerName        : required [string],
 *   taxPayerTIN         : required [string],
 *   vatNumber           : optional [string],
 *   deviceBranchName    : required [string],
 *   deviceBranchAddress : required [ Address ],
 *   deviceBranchContacts: optional [ Contacts ]
 * ) {
 * }
 * ```
 */
class VerifyTaxpayerInformationResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyTaxpayerInformationResponseDto>(){
  /**
   * Positions here are the indices matched in fromJson's when, from 0 for operationID to 6 for
   * deviceBranchContacts. Reordering this list without the branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "operationID", "taxPayerName", "taxPayerTIN", "vatNumber", "deviceBranchName",
          "deviceBranchAddress", "deviceBranchContacts")

  /**
   * One String adapter serves all four required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "operationId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "vatNumber")

  /**
   * Comes from the shared Moshi instance, so the nested address object is parsed by whatever
   * adapter Moshi has for AddressDto.
   */
  private val addressDtoAdapter: JsonAdapter<AddressDto> =
      moshi.adapter<AddressDto>(AddressDto::class.java, emptySet(), "deviceBranchAddress")

  private val nullableContactsDtoAdapter: JsonAdapter<ContactsDto?> =
      moshi.adapter<ContactsDto?>(ContactsDto::class.java, emptySet(), "deviceBranchContacts")

  override fun toString(): String = buildString(58) {
    append("GeneratedJsonAdapter(").append("VerifyTaxpayerInformationResponseDto").append(')')
  }

  override fun fromJson(reader: JsonReader): VerifyTaxpayerInformationResponseDto {
    var operationId: String? = null
    var taxPayerName: String? = null
    var taxPayerTIN: String? = null
    var vatNumber: String? = null
    var deviceBranchName: String? = null
    var deviceBranchAddress: AddressDto? = null
    var deviceBranchContacts: ContactsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error gives the Kotlin property name first and the JSON name second; the two differ
        // only for operationId and operationID.
        0 -> operationId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("operationId", "operationID", reader)
        1 -> taxPayerName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("taxPayerName", "taxPayerName", reader)
        2 -> taxPayerTIN = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("taxPayerTIN", "taxPayerTIN", reader)
        // A JSON null is kept as null, and an absent vatNumber also ends as null, so the two cases
        // are not told apart.
        3 -> vatNumber = nullableStringAdapter.fromJson(reader)
        4 -> deviceBranchName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceBranchName", "deviceBranchName", reader)
        5 -> deviceBranchAddress = addressDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceBranchAddress", "deviceBranchAddress", reader)
        6 -> deviceBranchContacts = nullableContactsDtoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-property checks run only after the whole object is read. For example, a body with
    // everything except taxPayerTIN fails here naming taxPayerTIN, while an absent vatNumber or
    // deviceBranchContacts simply stays null.
    return VerifyTaxpayerInformationResponseDto(
        operationId = operationId ?: throw
        Util.missingProperty("operationId", "operationID", reader),
        taxPayerName = taxPayerName ?: throw
        Util.missingProperty("taxPayerName", "taxPayerName", reader),
        taxPayerTIN = taxPayerTIN ?: throw
        Util.missingProperty("taxPayerTIN", "taxPayerTIN", reader),
        vatNumber = vatNumber,
        deviceBranchName = deviceBranchName ?: throw
        Util.missingProperty("deviceBranchName", "deviceBranchName", reader),
        deviceBranchAddress = deviceBranchAddress ?: throw
        Util.missingProperty("deviceBranchAddress", "deviceBranchAddress", reader),
        deviceBranchContacts
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyTaxpayerInformationResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operationID")
    stringAdapter.toJson(writer, value_.operationId)
    writer.name("taxPayerName")
    stringAdapter.toJson(writer, value_.taxPayerName)
    writer.name("taxPayerTIN")
    stringAdapter.toJson(writer, value_.taxPayerTIN)
    writer.name("vatNumber")
    nullableStringAdapter.toJson(writer, value_.vatNumber)
    writer.name("deviceBranchName")
    stringAdapter.toJson(writer, value_.deviceBranchName)
    writer.name("deviceBranchAddress")
    addressDtoAdapter.toJson(writer, value_.deviceBranchAddress)
    writer.name("deviceBranchContacts")
    nullableContactsDtoAdapter.toJson(writer, value_.deviceBranchContacts)
    writer.endObject()
  }
}
