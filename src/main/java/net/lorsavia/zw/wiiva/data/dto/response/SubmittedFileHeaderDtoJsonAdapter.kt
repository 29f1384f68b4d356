/*
 * Converts SubmittedFileHeaderDto to and from a JSON object with Moshi. The constructor fetches
 * one delegate adapter per distinct property type from the given Moshi, and both fromJson and
 * toJson route every field through these delegates. fromJson matches each key to its position in
 * the options table and collects values into local nullables. It builds the DTO only after the
 * object closes, so an absent required key fails at that point. toJson writes the thirteen keys in
 * the same order as the options table.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubmittedFileHeaderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SubmittedFileHeaderDto>() {
  /**
   * Key order is load-bearing: selectName returns the position in this list, so index 0 is
   * fileName and 12 is invoiceWithValidationErrors. Any reordering here must be mirrored in the
   * when branches of fromJson.
   */
  private val options = JsonReader.Options.of("fileName", "fileUploadDate",
      "deviceId", "dayNo", "fiscalDayOpenedAt", "fileSequence", "fileProcessingDate",
      "fileProcessingStatus", "fileProcessingError", "hasFooter", "operationId", "ipAddress",
      "invoiceWithValidationErrors")

  /**
   * Serves all six optional string fields; the two required strings go through stringAdapter
   * instead.
   */
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "fileName")

  /**
   * One Int adapter covers deviceId, dayNo and fileSequence.
   */
  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "deviceId")

  /**
   * Used for the two required strings, fiscalDayOpenedAt and fileProcessingStatus, whose null
   * results are rejected in fromJson.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
      "fiscalDayOpenedAt")

  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasFooter")

  /**
   * Built from a parameterized List type so that the element type InvoiceWithValidationErrorDto
   * reaches Moshi in spite of type erasure.
   */
  private val nullableListOfInvoiceWithValidationErrorDtoAdapter =
      moshi.adapter<List<InvoiceWithValidationErrorDto>?>(Types.newParameterizedType(List::class.java,
      InvoiceWithValidationErrorDto::class.java), emptySet(), "invoiceWithValidationErrors")

  override fun toString(): String {
    // Capacity 44 is the exact output length: 21 characters of prefix, 22 of the class name and 1
    // closing parenthesis.
    val result = StringBuilder(44)
    result.append("GeneratedJsonAdapter(").append("SubmittedFileHeaderDto").append(')')
    return result.toString()
  }

  override fun fromJson(reader: JsonReader): SubmittedFileHeaderDto {
    // Every field starts null, so after the loop a null required field means its key never
    // appeared.
    var fileName: String? = null
    var fileUploadDate: String? = null
    var deviceId: Int? = null
    var dayNo: Int? = null
    var fiscalDayOpenedAt: String? = null
    var fileSequence: Int? = null
    var fileProcessingDate: String? = null
    var fileProcessingStatus: String? = null
    var fileProcessingError: String? = null
    var hasFooter: Boolean? = null
    var operationId: String? = null
    var ipAddress: String? = null
    var invoiceWithValidationErrors: List<InvoiceWithValidationErrorDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the options index of the current key, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped: the name and its whole value, nested or not, are skipped so
          // that the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> fileName = nullableStringAdapter.fromJson(reader)
        1 -> fileUploadDate = nullableStringAdapter.fromJson(reader)
        // Required fields reject a null read at once, passing the property name and the JSON key
        // to the error.
        2 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        3 -> dayNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayNo", "dayNo",
            reader)
        4 -> fiscalDayOpenedAt = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fiscalDayOpenedAt", "fiscalDayOpenedAt", reader)
        5 -> fileSequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileSequence",
            "fileSequence", reader)
        6 -> fileProcessingDate = nullableStringAdapter.fromJson(reader)
        7 -> fileProcessingStatus = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fileProcessingStatus", "fileProcessingStatus", reader)
        8 -> fileProcessingError = nullableStringAdapter.fromJson(reader)
        9 -> hasFooter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasFooter",
            "hasFooter", reader)
        10 -> operationId = nullableStringAdapter.fromJson(reader)
        11 -> ipAddress = nullableStringAdapter.fromJson(reader)
        12 -> invoiceWithValidationErrors =
            nullableListOfInvoiceWithValidationErrorDtoAdapter.fromJson(reader)
      }
    }
    // Absence can only be known once every key has been consumed, so the required-field checks
    // come after endObject.
    reader.endObject()
    // Example: a payload lacking hasFooter parses until here, then missingProperty throws for
    // hasFooter. Missing optional fields, such as ipAddress, simply pass through as null.
    return SubmittedFileHeaderDto(
        fileName = fileName,
        fileUploadDate = fileUploadDate,
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        dayNo = dayNo ?: throw Util.missingProperty("dayNo", "dayNo", reader),
        fiscalDayOpenedAt = fiscalDayOpenedAt ?: throw Util.missingProperty("fiscalDayOpenedAt",
            "fiscalDayOpenedAt", reader),
        fileSequence = fileSequence ?: throw Util.missingProperty("fileSequence", "fileSequence",
            reader),
        fileProcessingDate = fileProcessingDate,
        fileProcessingStatus = fileProcessingStatus
            ?: throw Util.missingProperty("fileProcessingStatus", "fileProcessingStatus", reader),
        fileProcessingError = fileProcessingError,
        hasFooter = hasFooter ?: throw Util.missingProperty("hasFooter", "hasFooter", reader),
        operationId = operationId,
        ipAddress = ipAddress,
        invoiceWithValidationErrors = invoiceWithValidationErrors
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmittedFileHeaderDto?) {
    // A null value cannot be written as an object; callers who want a JSON null must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys follow the options order. For nullable properties, whether a null value keeps its key
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("fileName")
    nullableStringAdapter.toJson(writer, value_.fileName)
    writer.name("fileUploadDate")
    nullableStringAdapter.toJson(writer, value_.fileUploadDate)
    writer.name("deviceId")
    intAdapter.toJson(writer, value_.deviceId)
    writer.name("dayNo")
    intAdapter.toJson(writer, value_.dayNo)
    writer.name("fiscalDayOpenedAt")
    stringAdapter.toJson(writer, value_.fiscalDayOpenedAt)
    writer.name("fileSequence")
    intAdapter.toJson(writer, value_.fileSequence)
    writer.name("fileProcessingDate")
    nullableStringAdapter.toJson(writer, value_.fileProcessingDate)
    writer.name("fileProcessingStatus")
    stringAdapter.toJson(writer, value_.fileProcessingStatus)
    writer.name("fileProcessingError")
    nullableStringAdapter.toJson(writer, value_.fileProcessingError)
    writer.name("hasFooter")
    booleanAdapter.toJson(writer, value_.hasFooter)
    writer.name("operationId")
    nullableStringAdapter.toJson(writer, value_.operationId)
    writer.name("ipAddress")
    nullableStringAdapter.toJson(writer, value_.ipAddress)
    writer.name("invoiceWithValidationErrors")
    nullableListOfInvoiceWithValidationErrorDtoAdapter.toJson(writer,
        value_.invoiceWithValidationErrors)
    writer.endObject()
  }
}
