/*
 * Converts receipt JSON objects to and from SalesIntellectReceiptDto using Moshi's streaming
 * reader and writer. fromJson matches each key against a fixed option table by index and decodes
 * the value with one of a few shared per-type adapters. It holds each value in a local until the
 * object ends, and only then builds the DTO, so missing keys are reported after the whole object
 * has been read. toJson walks the same 23 properties in the same order. The option table, the when
 * branches and the constructor arguments must stay aligned by index.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi adapter for [SalesIntellectReceiptDto].
 */
internal class SalesIntellectReceiptDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SalesIntellectReceiptDto>() {

  /**
   * Index order here is what fromJson relies on: selectName returns the position of the matched
   * key, so inserting or reordering a name shifts every branch after it. Names are matched
   * exactly, case included.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "receipt_number",
    "receipt_type",
    "refund_for",
    "receipt_date",
    "receipt_time",
    "receipt_date_time",
    "total_money",
    "customer_id",
    "customer",
    "total_discount",
    "employee_id",
    "shop_id",
    "pos_device_id",
    "order_type",
    "order_number",
    "note",
    "total_tax",
    "total_taxes",
    "total_charge",
    "line_products",
    "payments",
    "receipt_delete_status",
    "receipt_delete_date_time",
  )

  /**
   * One String adapter serves every non-null text field. The name argument only labels the lookup
   * in Moshi's error messages, so it does not have to match the field being read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "receipt_number")
  /**
   * Same lookup as stringAdapter, but typed as nullable so refund_for can hold null without the
   * unexpectedNull check that every other string field goes through.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "refund_for")
  /**
   * Shared by the four money fields total_money, total_discount, total_tax and total_charge.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "total_money")
  /**
   * List adapters are looked up through a parameterized List type so that Moshi decodes each
   * element with the element type's adapter. The customer value is an array of customer objects,
   * not a single object.
   */
  private val listOfSalesIntellectCustomerDtoAdapter: JsonAdapter<List<SalesIntellectCustomerDto>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, SalesIntellectCustomerDto::class.java),
    emptySet(),
    "customer",
  )
  /**
   * total_taxes holds the per-tax breakdown as a list, while total_tax at option index 16 is a
   * single number.
   */
  private val listOfSalesIntellectTaxDtoAdapter: JsonAdapter<List<SalesIntellectTaxDto>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, SalesIntellectTaxDto::class.java),
    emptySet(),
    "total_taxes",
  )
  private val listOfSalesIntellectLineProductDtoAdapter: JsonAdapter<List<SalesIntellectLineProductDto>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, SalesIntellectLineProductDto::class.java),
    emptySet(),
    "line_products",
  )
  private val listOfSalesIntellectPaymentDtoAdapter: JsonAdapter<List<SalesIntellectPaymentDto>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, SalesIntellectPaymentDto::class.java),
    emptySet(),
    "payments",
  )
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "receipt_delete_status")

  /**
   * The capacity is the exact output length: 21 characters for the prefix, 24 for the type name
   * and 1 for the closing parenthesis make 46.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("SalesIntellectReceiptDto").append(')')
  }

  /**
   * Every local starts as null so that, after the loop, null means the key never appeared. A JSON
   * null for a required key is rejected earlier, inside the loop.
   */
  override fun fromJson(reader: JsonReader): SalesIntellectReceiptDto {
    var receipt_number: String? = null
    var receipt_type: String? = null
    var refund_for: String? = null
    var receipt_date: String? = null
    var receipt_time: String? = null
    var receipt_date_time: String? = null
    var total_money: Double? = null
    var customer_id: String? = null
    var customer: List<SalesIntellectCustomerDto>? = null
    var total_discount: Double? = null
    var employee_id: String? = null
    var shop_id: String? = null
    var pos_device_id: String? = null
    var order_type: String? = null
    var order_number: String? = null
    var note: String? = null
    var total_tax: Double? = null
    var total_taxes: List<SalesIntellectTaxDto>? = null
    var total_charge: Double? = null
    var line_products: List<SalesIntellectLineProductDto>? = null
    var payments: List<SalesIntellectPaymentDto>? = null
    var receipt_delete_status: Boolean? = null
    var receipt_delete_date_time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key without consuming
      // it. If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // Each non-null field throws unexpectedNull as soon as its value is JSON null, naming the
        // property and the reader's current path.
        0 -> receipt_number = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receipt_number", "receipt_number", reader)
        1 -> receipt_type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receipt_type", "receipt_type", reader)
        // refund_for is the only field read without a null check, so a JSON null and an absent key
        // both leave it null.
        2 -> refund_for = nullableStringAdapter.fromJson(reader)
        3 -> receipt_date = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receipt_date", "receipt_date", reader)
        4 -> receipt_time = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receipt_time", "receipt_time", reader)
        5 -> receipt_date_time = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receipt_date_time", "receipt_date_time", reader)
        6 -> total_money = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("total_money", "total_money", reader)
        7 -> customer_id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("customer_id", "customer_id", reader)
        8 -> customer = listOfSalesIntellectCustomerDtoAdapter.fromJson(reader) ?: throw unexpectedNull("customer", "customer", reader)
        9 -> total_discount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("total_discount", "total_discount", reader)
        10 -> employee_id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("employee_id", "employee_id", reader)
        11 -> shop_id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("shop_id", "shop_id", reader)
        12 -> pos_device_id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("pos_device_id", "pos_device_id", reader)
        13 -> order_type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("order_type", "order_type", reader)
        14 -> order_number = stringAdapter.fromJson(reader) ?: throw unexpectedNull("order_number", "order_number", reader)
        15 -> note = stringAdapter.fromJson(reader) ?: throw unexpectedNull("note", "note", reader)
        16 -> total_tax = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("total_tax", "total_tax", reader)
        17 -> total_taxes = listOfSalesIntellectTaxDtoAdapter.fromJson(reader) ?: throw unexpectedNull("total_taxes", "total_taxes", reader)
        18 -> total_charge = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("total_charge", "total_charge", reader)
        19 -> line_products = listOfSalesIntellectLineProductDtoAdapter.fromJson(reader) ?: throw unexpectedNull("line_products", "line_products", reader)
        20 -> payments = listOfSalesIntellectPaymentDtoAdapter.fromJson(reader) ?: throw unexpectedNull("payments", "payments", reader)
        // Only a JSON boolean is accepted here. A null value fails like the other required fields.
        21 -> receipt_delete_status = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("receipt_delete_status", "receipt_delete_status", reader)
        22 -> receipt_delete_date_time = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receipt_delete_date_time", "receipt_delete_date_time", reader)
        -1 -> {
          // skipName is needed because selectName left the unmatched name unread. skipValue then
          // discards the value, including any nested object or array, so unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace first leaves the reader positioned after this object, which
    // matters when it sits inside the receipts array.
    reader.endObject()
    // Arguments are checked in constructor order, so the first absent key is the one reported. For
    // {"receipt_number":"A1","extra":5}, the unknown key is skipped and missingProperty names
    // receipt_type.
    return SalesIntellectReceiptDto(
      receipt_number = receipt_number ?: throw missingProperty("receipt_number", "receipt_number", reader),
      receipt_type = receipt_type ?: throw missingProperty("receipt_type", "receipt_type", reader),
      refund_for = refund_for,
      receipt_date = receipt_date ?: throw missingProperty("receipt_date", "receipt_date", reader),
      receipt_time = receipt_time ?: throw missingProperty("receipt_time", "receipt_time", reader),
      receipt_date_time = receipt_date_time ?: throw missingProperty("receipt_date_time", "receipt_date_time", reader),
      total_money = total_money ?: throw missingProperty("total_money", "total_money", reader),
      customer_id = customer_id ?: throw missingProperty("customer_id", "customer_id", reader),
      customer = customer ?: throw missingProperty("customer", "customer", reader),
      total_discount = total_discount ?: throw missingProperty("total_discount", "total_discount", reader),
      employee_id = employee_id ?: throw missingProperty("employee_id", "employee_id", reader),
      shop_id = shop_id ?: throw missingProperty("shop_id", "shop_id", reader),
      pos_device_id = pos_device_id ?: throw missingProperty("pos_device_id", "pos_device_id", reader),
      order_type = order_type ?: throw missingProperty("order_type", "order_type", reader),
      order_number = order_number ?: throw missingProperty("order_number", "order_number", reader),
      note = note ?: throw missingProperty("note", "note", reader),
      total_tax = total_tax ?: throw missingProperty("total_tax", "total_tax", reader),
      total_taxes = total_taxes ?: throw missingProperty("total_taxes", "total_taxes", reader),
      total_charge = total_charge ?: throw missingProperty("total_charge", "total_charge", reader),
      line_products = line_products ?: throw missingProperty("line_products", "line_products", reader),
      payments = payments ?: throw missingProperty("payments", "payments", reader),
      receipt_delete_status = receipt_delete_status ?: throw missingProperty("receipt_delete_status", "receipt_delete_status", reader),
      receipt_delete_date_time = receipt_delete_date_time ?: throw missingProperty("receipt_delete_date_time", "receipt_delete_date_time", reader),
    )
  }

  /**
   * A null receipt is rejected with NullPointerException. To write null, the adapter must be
   * wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SalesIntellectReceiptDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in the same order as the options table, one name per property.
    // refund_for is the only one whose output can vary.
    writer.beginObject()
    writer.name("receipt_number")
    stringAdapter.toJson(writer, value_.receipt_number)
    writer.name("receipt_type")
    stringAdapter.toJson(writer, value_.receipt_type)
    writer.name("refund_for")
    // When refund_for is null, whether the name and a JSON null are emitted depends on the
    // writer's serializeNulls setting. Every other value is always present.
    nullableStringAdapter.toJson(writer, value_.refund_for)
    writer.name("receipt_date")
    stringAdapter.toJson(writer, value_.receipt_date)
    writer.name("receipt_time")
    stringAdapter.toJson(writer, value_.receipt_time)
    writer.name("receipt_date_time")
    stringAdapter.toJson(writer, value_.receipt_date_time)
    writer.name("total_money")
    doubleAdapter.toJson(writer, value_.total_money)
    writer.name("customer_id")
    stringAdapter.toJson(writer, value_.customer_id)
    writer.name("customer")
    listOfSalesIntellectCustomerDtoAdapter.toJson(writer, value_.customer)
    writer.name("total_discount")
    doubleAdapter.toJson(writer, value_.total_discount)
    writer.name("employee_id")
    stringAdapter.toJson(writer, value_.employee_id)
    writer.name("shop_id")
    stringAdapter.toJson(writer, value_.shop_id)
    writer.name("pos_device_id")
    stringAdapter.toJson(writer, value_.pos_device_id)
    writer.name("order_type")
    stringAdapter.toJson(writer, value_.order_type)
    writer.name("order_number")
    stringAdapter.toJson(writer, value_.order_number)
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.name("total_tax")
    doubleAdapter.toJson(writer, value_.total_tax)
    writer.name("total_taxes")
    // The tax list is written element by element through the element adapter, so an empty list
    // becomes an empty JSON array.
    listOfSalesIntellectTaxDtoAdapter.toJson(writer, value_.total_taxes)
    writer.name("total_charge")
    doubleAdapter.toJson(writer, value_.total_charge)
    writer.name("line_products")
    listOfSalesIntellectLineProductDtoAdapter.toJson(writer, value_.line_products)
    writer.name("payments")
    listOfSalesIntellectPaymentDtoAdapter.toJson(writer, value_.payments)
    writer.name("receipt_delete_status")
    booleanAdapter.toJson(writer, value_.receipt_delete_status)
    writer.name("receipt_delete_date_time")
    stringAdapter.toJson(writer, value_.receipt_delete_date_time)
    writer.endObject()
  }
}
