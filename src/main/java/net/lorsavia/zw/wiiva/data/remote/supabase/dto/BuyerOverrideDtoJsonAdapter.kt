/*
 * Converts between snake_case JSON objects and BuyerOverrideDto in both directions with Moshi.
 * fromJson reads each key by its position in options into a local, and rejects a null or absent
 * id, buyer_tin, organisation_id, version or last_modified. It also records in mask0 whether
 * created_at and updated_at were seen. When both were seen it calls the constructor directly.
 * Otherwise it uses a defaults-filling constructor, looked up by reflection and cached in
 * constructorRef for later reads. toJson writes every property back under the same keys.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BuyerOverrideDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BuyerOverrideDto>() {
  /**
   * Key order here fixes the index that selectName returns, so each position must stay aligned
   * with the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "buyer_tin",
      "organisation_id", "buyer_register_name", "buyer_trade_name", "vat_number", "phone_no",
      "email", "province", "city", "street", "house_no", "district", "cursor", "version",
      "last_modified", "updated_by", "created_at", "updated_at")

  /**
   * Used for the three required strings; a JSON null comes back as null, which fromJson turns into
   * an unexpected-null error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "buyerRegisterName")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cursor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "version")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastModified")

  /**
   * Found on the first read that lacks a timestamp, then reused; volatile so a reference stored by
   * one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<BuyerOverrideDto>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BuyerOverrideDto").append(')') }

  public override fun fromJson(reader: JsonReader): BuyerOverrideDto {
    // Boxed locals start as null, meaning not yet seen. For version and last_modified this lets a
    // missing key be reported instead of quietly becoming 0.
    var localVersion: Int? = null
    var localLastModified: Long? = null
    var `id`: String? = null
    var buyerTIN: String? = null
    var organisationId: String? = null
    var buyerRegisterName: String? = null
    var buyerTradeName: String? = null
    var vatNumber: String? = null
    var phoneNo: String? = null
    var email: String? = null
    var province: String? = null
    var city: String? = null
    var street: String? = null
    var houseNo: String? = null
    var district: String? = null
    var cursor: Long? = null
    var updatedBy: String? = null
    var createdAt: Long? = null
    var updatedAt: Long? = null
    // One bit per constructor parameter, all set at first; a set bit asks the defaults constructor
    // for that parameter's default. Only bit 17 (created_at) and bit 18 (updated_at) are ever
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any key not listed there.
      when (reader.selectName(options)) {
        // A JSON null for a required key fails here; an absent key is caught after the loop by
        // missingProperty.
        0 -> `id` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> buyerTIN = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyerTIN",
            "buyer_tin", reader)
        2 -> organisationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "organisationId", "organisation_id", reader)
        // Optional fields accept JSON null, and an absent key leaves the local null.
        3 -> buyerRegisterName = nullableStringAdapter.fromJson(reader)
        4 -> buyerTradeName = nullableStringAdapter.fromJson(reader)
        5 -> vatNumber = nullableStringAdapter.fromJson(reader)
        6 -> phoneNo = nullableStringAdapter.fromJson(reader)
        7 -> email = nullableStringAdapter.fromJson(reader)
        8 -> province = nullableStringAdapter.fromJson(reader)
        9 -> city = nullableStringAdapter.fromJson(reader)
        10 -> street = nullableStringAdapter.fromJson(reader)
        11 -> houseNo = nullableStringAdapter.fromJson(reader)
        12 -> district = nullableStringAdapter.fromJson(reader)
        13 -> cursor = nullableLongAdapter.fromJson(reader)
        14 -> {
          localVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        }
        15 -> {
          localLastModified = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("lastModified", "last_modified", reader)
        }
        16 -> updatedBy = nullableStringAdapter.fromJson(reader)
        17 -> {
          createdAt = nullableLongAdapter.fromJson(reader)
          // Clearing bit 17 marks created_at as given even when its value is JSON null, so an
          // explicit null is passed on rather than replaced by a default.
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          updatedAt = nullableLongAdapter.fromJson(reader)
          // Same as created_at, but for bit 18.
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff9ffff is -1 with bits 17 and 18 cleared, so this branch runs only when both timestamps
    // appeared. For example, a body with only created_at leaves mask0 at 0xfffdffff and takes the
    // reflective branch, where updatedAt gets its default.
    if (mask0 == 0xfff9ffff.toInt()) {
        @Suppress("UNCHECKED_CAST")
        return BuyerOverrideDto(
          `id` = `id` ?: throw Util.missingProperty("id", "id", reader),
          buyerTIN = buyerTIN ?: throw Util.missingProperty("buyerTIN", "buyer_tin", reader),
          organisationId = organisationId ?: throw Util.missingProperty("organisationId",
              "organisation_id", reader),
          buyerRegisterName = buyerRegisterName,
          buyerTradeName = buyerTradeName,
          vatNumber = vatNumber,
          phoneNo = phoneNo,
          email = email,
          province = province,
          city = city,
          street = street,
          houseNo = houseNo,
          district = district,
          cursor = cursor,
          version = localVersion ?:
              throw Util.missingProperty("version", "version", reader),
          lastModified = localLastModified ?: throw Util.missingProperty("lastModified",
              "last_modified", reader),
          updatedBy = updatedBy,
          createdAt = createdAt,
          updatedAt = updatedAt
        )
    } else {
        // The parameter types follow the constructor's declaration order, then the Int mask and
        // the marker type that pick out the synthetic defaults constructor; any mismatch makes
        // this lookup throw.
        val localConstructor: Constructor<BuyerOverrideDto> =
            this.constructorRef ?: BuyerOverrideDto::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Long::class.javaObjectType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Required values are checked here just as in the direct branch; mask0 tells the
        // constructor which defaults to apply, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
        `id` ?: throw Util.missingProperty("id", "id", reader),
        buyerTIN ?: throw Util.missingProperty("buyerTIN", "buyer_tin", reader),
        organisationId ?: throw Util.missingProperty("organisationId", "organisation_id", reader),
        buyerRegisterName,
        buyerTradeName,
        vatNumber,
        phoneNo,
        email,
        province,
        city,
        street,
        houseNo,
        district,
        cursor,
        localVersion ?: throw Util.missingProperty("version", "version", reader),
        localLastModified ?: throw Util.missingProperty("lastModified", "last_modified", reader),
        updatedBy,
        createdAt,
        updatedAt,
        mask0,
        null
        )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: BuyerOverrideDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in the same order as options; whether null optional fields appear
    // in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("buyer_tin")
    stringAdapter.toJson(writer, value_.buyerTIN)
    writer.name("organisation_id")
    stringAdapter.toJson(writer, value_.organisationId)
    writer.name("buyer_register_name")
    nullableStringAdapter.toJson(writer, value_.buyerRegisterName)
    writer.name("buyer_trade_name")
    nullableStringAdapter.toJson(writer, value_.buyerTradeName)
    writer.name("vat_number")
    nullableStringAdapter.toJson(writer, value_.vatNumber)
    writer.name("phone_no")
    nullableStringAdapter.toJson(writer, value_.phoneNo)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("province")
    nullableStringAdapter.toJson(writer, value_.province)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("house_no")
    nullableStringAdapter.toJson(writer, value_.houseNo)
    writer.name("district")
    nullableStringAdapter.toJson(writer, value_.district)
    writer.name("cursor")
    nullableLongAdapter.toJson(writer, value_.cursor)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("last_modified")
    longAdapter.toJson(writer, value_.lastModified)
    writer.name("updated_by")
    nullableStringAdapter.toJson(writer, value_.updatedBy)
    writer.name("created_at")
    nullableLongAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableLongAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
