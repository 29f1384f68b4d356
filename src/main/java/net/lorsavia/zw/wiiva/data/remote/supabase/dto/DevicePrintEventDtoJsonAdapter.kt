/*
 * Converts DevicePrintEventDto to and from a JSON object whose keys are snake_case names, using
 * Moshi. fromJson accepts keys in any order: it matches each key against a fixed options table,
 * stores the value in a local variable, then builds the DTO and throws if a required field is
 * absent or null. toJson writes all 23 keys in one fixed order. Both directions pass each value to
 * one of five typed adapters that are fetched from the Moshi instance once, at construction.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DevicePrintEventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DevicePrintEventDto>() {
  /**
   * The position of each name here is the index that fromJson's when branches test, so inserting a
   * key shifts every later index. For example, "print_type" is index 19, and "receipt_number" is
   * the last, at 22.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "org_id", "device_id",
      "received_at", "station_label", "printer_mac", "source_ip", "payload_size", "width_px",
      "height_px", "is_reprint", "extracted_text", "order_id", "ticket_time_text", "ticket_name",
      "server_name", "pos_name", "order_type", "item_summary", "print_type", "total_text",
      "payment_method", "receipt_number")

  /**
   * Used for required string fields. A JSON null read through it returns null, and fromJson turns
   * that into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Same String type, declared nullable, so a JSON null is kept as null for optional fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "printerMac")

  /**
   * Primitive int adapter for the required payload_size field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "payloadSize")

  /**
   * Boxed Integer adapter, so width_px and height_px can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "widthPx")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isReprint")

  /**
   * The capacity 41 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 19 for
   * the class name and 1 for ")".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DevicePrintEventDto").append(')')
  }

  override fun fromJson(reader: JsonReader): DevicePrintEventDto {
    // All locals start as null. For a required field, null after the loop can only mean its key
    // never appeared, because an explicit JSON null throws inside the loop. For optional fields,
    // an absent key and an explicit null give the same result.
    var id: String? = null
    var orgId: String? = null
    var deviceId: String? = null
    var receivedAt: String? = null
    var stationLabel: String? = null
    var printerMac: String? = null
    var sourceIp: String? = null
    var payloadSize: Int? = null
    var widthPx: Int? = null
    var heightPx: Int? = null
    var isReprint: Boolean? = null
    var extractedText: String? = null
    var orderId: String? = null
    var ticketTimeText: String? = null
    var ticketName: String? = null
    var serverName: String? = null
    var posName: String? = null
    var orderType: String? = null
    var itemSummary: String? = null
    var printType: String? = null
    var totalText: String? = null
    var paymentMethod: String? = null
    var receiptNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 if the key is not in the table. If a
      // key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // A required key with a JSON null value fails here with unexpectedNull. This is a
        // different error from the missingProperty thrown after the loop for a key that is absent.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> orgId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orgId",
            "org_id", reader)
        2 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "device_id", reader)
        3 -> receivedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivedAt",
            "received_at", reader)
        4 -> stationLabel = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("stationLabel", "station_label", reader)
        // Optional fields take either a string or null, and no error is raised.
        5 -> printerMac = nullableStringAdapter.fromJson(reader)
        6 -> sourceIp = nullableStringAdapter.fromJson(reader)
        7 -> payloadSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payloadSize",
            "payload_size", reader)
        8 -> widthPx = nullableIntAdapter.fromJson(reader)
        9 -> heightPx = nullableIntAdapter.fromJson(reader)
        10 -> isReprint = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReprint",
            "is_reprint", reader)
        11 -> extractedText = nullableStringAdapter.fromJson(reader)
        12 -> orderId = nullableStringAdapter.fromJson(reader)
        13 -> ticketTimeText = nullableStringAdapter.fromJson(reader)
        14 -> ticketName = nullableStringAdapter.fromJson(reader)
        15 -> serverName = nullableStringAdapter.fromJson(reader)
        16 -> posName = nullableStringAdapter.fromJson(reader)
        17 -> orderType = nullableStringAdapter.fromJson(reader)
        18 -> itemSummary = nullableStringAdapter.fromJson(reader)
        // print_type is required even though the keys around it are optional. Omitting it, or
        // sending null, fails the whole read.
        19 -> printType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("printType",
            "print_type", reader)
        20 -> totalText = nullableStringAdapter.fromJson(reader)
        21 -> paymentMethod = nullableStringAdapter.fromJson(reader)
        22 -> receiptNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // The name and its value must both be skipped so the reader stays on the next key.
          // Without this, unknown keys would break parsing of the rest of the object.
          reader.skipName()
          reader.skipValue()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // The nine required fields are checked in order, and the first missing one raises
    // missingProperty.
    return DevicePrintEventDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        orgId = orgId ?: throw Util.missingProperty("orgId", "org_id", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        receivedAt = receivedAt ?: throw Util.missingProperty("receivedAt", "received_at", reader),
        stationLabel = stationLabel ?: throw Util.missingProperty("stationLabel", "station_label",
            reader),
        printerMac = printerMac,
        sourceIp = sourceIp,
        payloadSize = payloadSize ?: throw Util.missingProperty("payloadSize", "payload_size",
            reader),
        widthPx = widthPx,
        heightPx = heightPx,
        isReprint = isReprint ?: throw Util.missingProperty("isReprint", "is_reprint", reader),
        extractedText = extractedText,
        orderId = orderId,
        ticketTimeText = ticketTimeText,
        ticketName = ticketName,
        serverName = serverName,
        posName = posName,
        orderType = orderType,
        itemSummary = itemSummary,
        printType = printType ?: throw Util.missingProperty("printType", "print_type", reader),
        totalText = totalText,
        paymentMethod = paymentMethod,
        receiptNumber = receiptNumber
    )
  }

  override fun toJson(writer: JsonWriter, value_: DevicePrintEventDto?) {
    // A null DTO is rejected outright. Callers that need to write null must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including optional ones. Whether a null optional value appears as JSON
    // null or is dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("org_id")
    stringAdapter.toJson(writer, value_.orgId)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("received_at")
    stringAdapter.toJson(writer, value_.receivedAt)
    writer.name("station_label")
    stringAdapter.toJson(writer, value_.stationLabel)
    writer.name("printer_mac")
    nullableStringAdapter.toJson(writer, value_.printerMac)
    writer.name("source_ip")
    nullableStringAdapter.toJson(writer, value_.sourceIp)
    writer.name("payload_size")
    intAdapter.toJson(writer, value_.payloadSize)
    writer.name("width_px")
    nullableIntAdapter.toJson(writer, value_.widthPx)
    writer.name("height_px")
    nullableIntAdapter.toJson(writer, value_.heightPx)
    writer.name("is_reprint")
    booleanAdapter.toJson(writer, value_.isReprint)
    writer.name("extracted_text")
    nullableStringAdapter.toJson(writer, value_.extractedText)
    writer.name("order_id")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("ticket_time_text")
    nullableStringAdapter.toJson(writer, value_.ticketTimeText)
    writer.name("ticket_name")
    nullableStringAdapter.toJson(writer, value_.ticketName)
    writer.name("server_name")
    nullableStringAdapter.toJson(writer, value_.serverName)
    writer.name("pos_name")
    nullableStringAdapter.toJson(writer, value_.posName)
    writer.name("order_type")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("item_summary")
    nullableStringAdapter.toJson(writer, value_.itemSummary)
    writer.name("print_type")
    // Written with the non-null adapter because printType is required in the DTO.
    stringAdapter.toJson(writer, value_.printType)
    writer.name("total_text")
    nullableStringAdapter.toJson(writer, value_.totalText)
    writer.name("payment_method")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("receipt_number")
    nullableStringAdapter.toJson(writer, value_.receiptNumber)
    // Closes the object opened at beginObject. The keys come out in the same order as the options
    // table.
    writer.endObject()
  }
}
