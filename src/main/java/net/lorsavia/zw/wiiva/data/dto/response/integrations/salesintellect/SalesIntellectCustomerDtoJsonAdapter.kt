/*
 * Reads and writes SalesIntellectCustomerDto as a JSON object of seventeen string keys, all of
 * them required and non-null. fromJson walks the object once. It matches each key against options
 * by index, stores the value in a local, and builds the DTO only after endObject, so an absent key
 * is detected only once the whole object has been read. toJson emits the same seventeen keys in
 * the order options lists them. A single String adapter, fetched from the Moshi instance at
 * construction, serves every field in both directions.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Keeps no state between calls beyond the option table and String adapter built at construction,
 * so one instance can be reused for repeated reads and writes.
 */
public class SalesIntellectCustomerDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SalesIntellectCustomerDto>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow the same order; for example "email" is index 3 and "description" is 16.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "customer_code", "name",
      "email", "phone_number", "address", "city", "region", "postal_code", "country_code",
      "vat_number", "tin_number", "business_registration_number", "customer_id_type_code",
      "customer_id_type_name", "customer_id_number", "description")

  /**
   * Every property is a non-null String, so one adapter is shared by all seventeen keys; a JSON
   * null comes back from it as a Kotlin null, which the fromJson branches turn into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The capacity 47 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 25 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SalesIntellectCustomerDto").append(')') }

  public override fun fromJson(reader: JsonReader): SalesIntellectCustomerDto {
    // Each local stays null until its key is seen, which is how the final constructor call tells
    // an absent key from a present one.
    var id: String? = null
    var customer_code: String? = null
    var name: String? = null
    var email: String? = null
    var phone_number: String? = null
    var address: String? = null
    var city: String? = null
    var region: String? = null
    var postal_code: String? = null
    var country_code: String? = null
    var vat_number: String? = null
    var tin_number: String? = null
    var business_registration_number: String? = null
    var customer_id_type_code: String? = null
    var customer_id_type_name: String? = null
    var customer_id_number: String? = null
    var description: String? = null
    // Consumes the opening brace; input that is not an object makes this call throw before any key
    // is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null value throws immediately, naming the key and the reader's
        // path; if a key repeats, the later value overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> customer_code = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customer_code", "customer_code", reader)
        2 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        3 -> email = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("email", "email", reader)
        4 -> phone_number = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("phone_number", "phone_number", reader)
        5 -> address = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("address", "address", reader)
        6 -> city = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("city", "city", reader)
        7 -> region = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("region", "region", reader)
        8 -> postal_code = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("postal_code", "postal_code", reader)
        9 -> country_code = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("country_code", "country_code", reader)
        10 -> vat_number = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vat_number", "vat_number", reader)
        11 -> tin_number = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tin_number", "tin_number", reader)
        12 -> business_registration_number = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("business_registration_number",
                "business_registration_number", reader)
        13 -> customer_id_type_code = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customer_id_type_code", "customer_id_type_code", reader)
        14 -> customer_id_type_name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customer_id_type_name", "customer_id_type_name", reader)
        15 -> customer_id_number = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customer_id_number", "customer_id_number", reader)
        16 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the value of an unrecognized key, including any nested object or array, so
          // extra fields do not fail the read.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader positioned after this object for whatever
    // encloses it.
    reader.endObject()
    // Required keys are checked in argument order, so if both id and email are absent the error
    // names id.
    return SalesIntellectCustomerDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        customer_code = customer_code ?: throw Util.missingProperty("customer_code",
            "customer_code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        phone_number = phone_number ?: throw Util.missingProperty("phone_number", "phone_number",
            reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        region = region ?: throw Util.missingProperty("region", "region", reader),
        postal_code = postal_code ?: throw Util.missingProperty("postal_code", "postal_code",
            reader),
        country_code = country_code ?: throw Util.missingProperty("country_code", "country_code",
            reader),
        vat_number = vat_number ?: throw Util.missingProperty("vat_number", "vat_number", reader),
        tin_number = tin_number ?: throw Util.missingProperty("tin_number", "tin_number", reader),
        business_registration_number = business_registration_number ?:
            throw Util.missingProperty("business_registration_number",
        "business_registration_number", reader),
        customer_id_type_code = customer_id_type_code ?:
            throw Util.missingProperty("customer_id_type_code", "customer_id_type_code", reader),
        customer_id_type_name = customer_id_type_name ?:
            throw Util.missingProperty("customer_id_type_name", "customer_id_type_name", reader),
        customer_id_number = customer_id_number ?:
            throw Util.missingProperty("customer_id_number", "customer_id_number", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  /**
   * Writes every property unconditionally, so the output carries all seventeen keys even when a
   * value is an empty string.
   */
  public override fun toJson(writer: JsonWriter, value_: SalesIntellectCustomerDto?) {
    if (value_ == null) {
      // A null DTO is rejected; callers that need to write null must use the nullSafe wrapper
      // named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("customer_code")
    stringAdapter.toJson(writer, value_.customer_code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phone_number)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("postal_code")
    stringAdapter.toJson(writer, value_.postal_code)
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.country_code)
    writer.name("vat_number")
    stringAdapter.toJson(writer, value_.vat_number)
    writer.name("tin_number")
    stringAdapter.toJson(writer, value_.tin_number)
    writer.name("business_registration_number")
    stringAdapter.toJson(writer, value_.business_registration_number)
    writer.name("customer_id_type_code")
    stringAdapter.toJson(writer, value_.customer_id_type_code)
    writer.name("customer_id_type_name")
    stringAdapter.toJson(writer, value_.customer_id_type_name)
    writer.name("customer_id_number")
    stringAdapter.toJson(writer, value_.customer_id_number)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
