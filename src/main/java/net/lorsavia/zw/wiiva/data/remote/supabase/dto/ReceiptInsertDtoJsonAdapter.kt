/*
 * Converts a receipt record between JSON with snake_case keys and ReceiptInsertDto, for a Moshi
 * instance. fromJson reads the fields in any order into local variables, checks each non-null
 * field, and records in two bit masks which of three defaulted parameters were present. When all
 * three were present it calls the constructor directly; otherwise it calls, by reflection, the
 * Kotlin constructor that takes default masks, and caches that constructor. toJson writes all 36
 * keys in one fixed order, so it does not depend on the reader side.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction, to look up one adapter per value type;
 * after that the adapter keeps no reference to it.
 */
public class ReceiptInsertDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiptInsertDto>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson. It also
   * matches the property's position in the constructor's parameter list, which the default-mask
   * bit numbers rely on. Reordering, inserting or removing a name shifts every later case in
   * fromJson and the mask constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "uuid", "organisation_id", "device_uuid", "integration_unique_key", "integration_source",
      "external_id", "store_id", "receipt_type", "receipt_currency", "receipt_counter",
      "receipt_global_no", "invoice_no", "receipt_date", "receipt_lines_tax_inclusive",
      "receipt_total", "receipt_print_form", "receipt_notes", "original_receipt_global_no",
      "buyer_data_json", "credit_debit_note_json", "receipt_lines_json", "receipt_taxes_json",
      "receipt_payments_json", "receipt_device_signature_json", "fiscal_day_no",
      "validation_errors_json", "status", "server_receipt_id", "submission_date", "server_date",
      "error_message", "version", "last_modified", "updated_by", "cashier_uuid", "cashier_name"
      )

  /**
   * One adapter serves every property of this type. The trailing name argument only labels the
   * lookup, so "uuid" also covers receipt_type, status and the other non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * This is the same String lookup as stringAdapter, typed as nullable. Fields read through it
   * accept JSON null, while fields read through stringAdapter reject null with an explicit check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "organisationId")

  /**
   * The primitive class is used for the non-null Int, Long, Boolean and Double adapters. A JSON
   * null read through them is still turned into an unexpectedNull error by the callers in
   * fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "receiptCounter")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "receiptDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "receiptLinesTaxInclusive")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "receiptTotal")

  /**
   * The boxed class lets this adapter return null, which suits original_receipt_global_no.
   * nullableLongAdapter does the same for the server ids and dates.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "originalReceiptGlobalNo")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "serverReceiptId")

  @Volatile
  private var constructorRef: Constructor<ReceiptInsertDto>? = null

  /**
   * The builder capacity 38 equals the output length: 21 for "GeneratedJsonAdapter(", 16 for
   * "ReceiptInsertDto" and 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReceiptInsertDto").append(')')
    }

  /**
   * Every field starts as null, which means "not seen". A key that appears twice overwrites the
   * earlier value, so the last one wins. A required key that never appears fails after the object
   * ends, with missingProperty. A required key that appears with JSON null fails at once, with
   * unexpectedNull. Both errors name the Kotlin property and the JSON key.
   */
  public override fun fromJson(reader: JsonReader): ReceiptInsertDto {
    var uuid: String? = null
    var organisationId: String? = null
    var deviceUUID: String? = null
    var integrationUniqueKey: String? = null
    var integrationSource: String? = null
    var externalId: String? = null
    var storeId: String? = null
    var receiptType: String? = null
    var receiptCurrency: String? = null
    var receiptCounter: Int? = null
    var receiptGlobalNo: Int? = null
    var invoiceNo: String? = null
    var receiptDate: Long? = null
    var receiptLinesTaxInclusive: Boolean? = null
    var receiptTotal: Double? = null
    var receiptPrintForm: String? = null
    var receiptNotes: String? = null
    var originalReceiptGlobalNo: Int? = null
    var buyerDataJson: String? = null
    var creditDebitNoteJson: String? = null
    var receiptLinesJson: String? = null
    var receiptTaxesJson: String? = null
    var receiptPaymentsJson: String? = null
    var receiptDeviceSignatureJson: String? = null
    var fiscalDayNo: Int? = null
    var validationErrorsJson: String? = null
    var status: String? = null
    var serverReceiptId: Long? = null
    var submissionDate: Long? = null
    var serverDate: Long? = null
    var errorMessage: String? = null
    var version: Int? = null
    var lastModified: Long? = null
    var updatedBy: String? = null
    var cashierUuid: String? = null
    var cashierName: String? = null
    // All bits start set, meaning "use the default". Reading a defaulted field clears its bit.
    // Parameters 0–31 map to mask0 bits and parameters 32–63 map to mask1 bits, so only bit 25 of
    // mask0 and bits 2 and 3 of mask1 can ever be cleared.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 when the key is not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // stays in step with the next key.
          reader.skipValue()
        }
        0 -> {
          // A required field is checked right after its value is read. The ?: throw therefore
          // reports the reader's current path for a JSON null.
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        }
        1 -> {
          // Nullable fields without defaults are stored as read. When their key is absent they
          // stay null on both construction paths, because the masks do not track them.
          organisationId = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          deviceUUID = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          integrationUniqueKey = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          integrationSource = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          externalId = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          storeId = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          receiptType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptType",
              "receipt_type", reader)
        }
        8 -> {
          receiptCurrency = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptCurrency", "receipt_currency", reader)
        }
        9 -> {
          receiptCounter = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptCounter", "receipt_counter", reader)
        }
        10 -> {
          receiptGlobalNo = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptGlobalNo", "receipt_global_no", reader)
        }
        11 -> {
          invoiceNo = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("invoiceNo", "invoice_no", reader)
        }
        12 -> {
          receiptDate = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptDate", "receipt_date", reader)
        }
        13 -> {
          receiptLinesTaxInclusive = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptLinesTaxInclusive", "receipt_lines_tax_inclusive",
              reader)
        }
        14 -> {
          receiptTotal = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptTotal", "receipt_total", reader)
        }
        15 -> {
          receiptPrintForm = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          receiptNotes = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          originalReceiptGlobalNo = nullableIntAdapter.fromJson(reader)
        }
        18 -> {
          buyerDataJson = nullableStringAdapter.fromJson(reader)
        }
        19 -> {
          creditDebitNoteJson = nullableStringAdapter.fromJson(reader)
        }
        20 -> {
          receiptLinesJson = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptLinesJson", "receipt_lines_json", reader)
        }
        21 -> {
          receiptTaxesJson = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptTaxesJson", "receipt_taxes_json", reader)
        }
        22 -> {
          receiptPaymentsJson = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptPaymentsJson", "receipt_payments_json", reader)
        }
        23 -> {
          receiptDeviceSignatureJson = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptDeviceSignatureJson", "receipt_device_signature_json",
              reader)
        }
        24 -> {
          fiscalDayNo = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fiscalDayNo", "fiscal_day_no", reader)
        }
        25 -> {
          validationErrorsJson = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("validationErrorsJson", "validation_errors_json", reader)
          // validation_errors_json is parameter 25. Clearing bit 25 (0xfdffffff) tells the
          // defaults constructor that a value was supplied, so its default is not used.
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          status = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("status", "status", reader)
        }
        27 -> {
          serverReceiptId = nullableLongAdapter.fromJson(reader)
        }
        28 -> {
          submissionDate = nullableLongAdapter.fromJson(reader)
        }
        29 -> {
          serverDate = nullableLongAdapter.fromJson(reader)
        }
        30 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
        }
        31 -> {
          // version and last_modified are required even though they come after the defaulted
          // fields. A missing one fails with missingProperty on either path.
          version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        }
        32 -> {
          lastModified = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lastModified", "last_modified", reader)
        }
        33 -> {
          updatedBy = nullableStringAdapter.fromJson(reader)
        }
        34 -> {
          cashierUuid = nullableStringAdapter.fromJson(reader)
          // cashier_uuid is parameter 34, which is bit 34 − 32 = 2 of mask1. 0xfffffffb clears
          // that bit. A JSON null still counts as supplied, so the field becomes null rather than
          // its default.
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          cashierName = nullableStringAdapter.fromJson(reader)
          // cashier_name is parameter 35, which is bit 3 of mask1. For example, when cashier_uuid
          // is also present, mask1 becomes 0xfffffff3, the value the direct-constructor test
          // expects.
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        else -> {}
      }
    }
    // endObject must follow the loop, even when every field is read, so that the reader moves past
    // the closing brace before the value is built.
    reader.endObject()
    // This is true only when all three defaulted keys were read. In that case no default is needed
    // and the cheaper direct call is used. If, for example, cashier_name was absent, mask1 stays
    // 0xfffffffb and the reflective path below fills in its default.
    if (mask0 == 0xfdffffff.toInt() && mask1 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReceiptInsertDto(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          organisationId = organisationId,
          deviceUUID = deviceUUID,
          integrationUniqueKey = integrationUniqueKey,
          integrationSource = integrationSource,
          externalId = externalId,
          storeId = storeId,
          receiptType = receiptType ?: throw Util.missingProperty("receiptType", "receipt_type", reader),
          receiptCurrency = receiptCurrency ?: throw Util.missingProperty("receiptCurrency",
              "receipt_currency", reader),
          receiptCounter = receiptCounter ?: throw Util.missingProperty("receiptCounter",
              "receipt_counter", reader),
          receiptGlobalNo = receiptGlobalNo ?: throw Util.missingProperty("receiptGlobalNo",
              "receipt_global_no", reader),
          invoiceNo = invoiceNo ?: throw Util.missingProperty("invoiceNo", "invoice_no", reader),
          receiptDate = receiptDate ?: throw Util.missingProperty("receiptDate", "receipt_date",
              reader),
          receiptLinesTaxInclusive = receiptLinesTaxInclusive ?:
              throw Util.missingProperty("receiptLinesTaxInclusive", "receipt_lines_tax_inclusive",
              reader),
          receiptTotal = receiptTotal ?: throw Util.missingProperty("receiptTotal", "receipt_total",
              reader),
          receiptPrintForm = receiptPrintForm,
          receiptNotes = receiptNotes,
          originalReceiptGlobalNo = originalReceiptGlobalNo,
          buyerDataJson = buyerDataJson,
          creditDebitNoteJson = creditDebitNoteJson,
          receiptLinesJson = receiptLinesJson ?:
              throw Util.missingProperty("receiptLinesJson", "receipt_lines_json", reader),
          receiptTaxesJson = receiptTaxesJson ?:
              throw Util.missingProperty("receiptTaxesJson", "receipt_taxes_json", reader),
          receiptPaymentsJson = receiptPaymentsJson ?:
              throw Util.missingProperty("receiptPaymentsJson", "receipt_payments_json", reader),
          receiptDeviceSignatureJson = receiptDeviceSignatureJson ?:
              throw Util.missingProperty("receiptDeviceSignatureJson", "receipt_device_signature_json",
              reader),
          fiscalDayNo = fiscalDayNo ?: throw Util.missingProperty("fiscalDayNo", "fiscal_day_no",
              reader),
          validationErrorsJson = validationErrorsJson as String,
          status = status ?: throw Util.missingProperty("status", "status", reader),
          serverReceiptId = serverReceiptId,
          submissionDate = submissionDate,
          serverDate = serverDate,
          errorMessage = errorMessage,
          version = version ?: throw Util.missingProperty("version", "version", reader),
          lastModified = lastModified ?: throw Util.missingProperty("lastModified", "last_modified",
              reader),
          updatedBy = updatedBy,
          cashierUuid = cashierUuid,
          cashierName = cashierName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ReceiptInsertDto::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          String::class.java,
          Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor's parameter types follow the property order. They end with two Int
          // masks and the DefaultConstructorMarker, the form Kotlin gives a constructor that has
          // defaulted parameters.
          this.constructorRef = it
        }
      // Required fields are checked again here, because an absent key leaves its variable null. A
      // defaulted field that was not read is passed as null, and its still-set mask bit makes the
      // constructor ignore that null and use its own default. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          organisationId,
          deviceUUID,
          integrationUniqueKey,
          integrationSource,
          externalId,
          storeId,
          receiptType ?: throw Util.missingProperty("receiptType", "receipt_type", reader),
          receiptCurrency ?: throw Util.missingProperty("receiptCurrency", "receipt_currency", reader),
          receiptCounter ?: throw Util.missingProperty("receiptCounter", "receipt_counter", reader),
          receiptGlobalNo ?: throw Util.missingProperty("receiptGlobalNo", "receipt_global_no", reader),
          invoiceNo ?: throw Util.missingProperty("invoiceNo", "invoice_no", reader),
          receiptDate ?: throw Util.missingProperty("receiptDate", "receipt_date", reader),
          receiptLinesTaxInclusive ?:
              throw Util.missingProperty("receiptLinesTaxInclusive", "receipt_lines_tax_inclusive",
              reader),
          receiptTotal ?: throw Util.missingProperty("receiptTotal", "receipt_total", reader),
          receiptPrintForm,
          receiptNotes,
          originalReceiptGlobalNo,
          buyerDataJson,
          creditDebitNoteJson,
          receiptLinesJson ?: throw Util.missingProperty("receiptLinesJson", "receipt_lines_json",
              reader),
          receiptTaxesJson ?: throw Util.missingProperty("receiptTaxesJson", "receipt_taxes_json",
              reader),
          receiptPaymentsJson ?:
              throw Util.missingProperty("receiptPaymentsJson", "receipt_payments_json", reader),
          receiptDeviceSignatureJson ?:
              throw Util.missingProperty("receiptDeviceSignatureJson", "receipt_device_signature_json",
              reader),
          fiscalDayNo ?: throw Util.missingProperty("fiscalDayNo", "fiscal_day_no", reader),
          validationErrorsJson,
          status ?: throw Util.missingProperty("status", "status", reader),
          serverReceiptId,
          submissionDate,
          serverDate,
          errorMessage,
          version ?: throw Util.missingProperty("version", "version", reader),
          lastModified ?: throw Util.missingProperty("lastModified", "last_modified", reader),
          updatedBy,
          cashierUuid,
          cashierName,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Every property is written under its snake_case key, in the same order as options.
   */
  public override fun toJson(writer: JsonWriter, value_: ReceiptInsertDto?) {
    // A null receipt is rejected rather than written as JSON null. Callers that need null must
    // wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Non-null properties go through the non-null adapters. Nullable properties go through the
    // nullable ones, which write JSON null. Whether a key with a null value appears in the output
    // then depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("organisation_id")
    nullableStringAdapter.toJson(writer, value_.organisationId)
    writer.name("device_uuid")
    nullableStringAdapter.toJson(writer, value_.deviceUUID)
    writer.name("integration_unique_key")
    nullableStringAdapter.toJson(writer, value_.integrationUniqueKey)
    writer.name("integration_source")
    nullableStringAdapter.toJson(writer, value_.integrationSource)
    writer.name("external_id")
    nullableStringAdapter.toJson(writer, value_.externalId)
    writer.name("store_id")
    nullableStringAdapter.toJson(writer, value_.storeId)
    writer.name("receipt_type")
    stringAdapter.toJson(writer, value_.receiptType)
    writer.name("receipt_currency")
    stringAdapter.toJson(writer, value_.receiptCurrency)
    writer.name("receipt_counter")
    intAdapter.toJson(writer, value_.receiptCounter)
    writer.name("receipt_global_no")
    intAdapter.toJson(writer, value_.receiptGlobalNo)
    writer.name("invoice_no")
    stringAdapter.toJson(writer, value_.invoiceNo)
    writer.name("receipt_date")
    longAdapter.toJson(writer, value_.receiptDate)
    writer.name("receipt_lines_tax_inclusive")
    booleanAdapter.toJson(writer, value_.receiptLinesTaxInclusive)
    writer.name("receipt_total")
    doubleAdapter.toJson(writer, value_.receiptTotal)
    writer.name("receipt_print_form")
    nullableStringAdapter.toJson(writer, value_.receiptPrintForm)
    writer.name("receipt_notes")
    nullableStringAdapter.toJson(writer, value_.receiptNotes)
    writer.name("original_receipt_global_no")
    nullableIntAdapter.toJson(writer, value_.originalReceiptGlobalNo)
    writer.name("buyer_data_json")
    nullableStringAdapter.toJson(writer, value_.buyerDataJson)
    writer.name("credit_debit_note_json")
    nullableStringAdapter.toJson(writer, value_.creditDebitNoteJson)
    writer.name("receipt_lines_json")
    stringAdapter.toJson(writer, value_.receiptLinesJson)
    writer.name("receipt_taxes_json")
    stringAdapter.toJson(writer, value_.receiptTaxesJson)
    writer.name("receipt_payments_json")
    stringAdapter.toJson(writer, value_.receiptPaymentsJson)
    writer.name("receipt_device_signature_json")
    stringAdapter.toJson(writer, value_.receiptDeviceSignatureJson)
    writer.name("fiscal_day_no")
    intAdapter.toJson(writer, value_.fiscalDayNo)
    writer.name("validation_errors_json")
    // validationErrorsJson is read with a default but written like any other required string, so
    // its key is always present in the output.
    stringAdapter.toJson(writer, value_.validationErrorsJson)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("server_receipt_id")
    nullableLongAdapter.toJson(writer, value_.serverReceiptId)
    writer.name("submission_date")
    nullableLongAdapter.toJson(writer, value_.submissionDate)
    writer.name("server_date")
    nullableLongAdapter.toJson(writer, value_.serverDate)
    writer.name("error_message")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("last_modified")
    longAdapter.toJson(writer, value_.lastModified)
    writer.name("updated_by")
    nullableStringAdapter.toJson(writer, value_.updatedBy)
    writer.name("cashier_uuid")
    nullableStringAdapter.toJson(writer, value_.cashierUuid)
    writer.name("cashier_name")
    nullableStringAdapter.toJson(writer, value_.cashierName)
    // endObject closes the object begun before the first name. Each name call above must be
    // followed by exactly one value, or the writer fails.
    writer.endObject()
  }
}
