/*
 * Converts BalanceAccountDto to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed name table, hands the value to a per-type delegate adapter, and
 * keeps a bitmask of which defaulted fields it saw. After the object ends, it either calls the
 * primary constructor or, when a default is needed, a reflected constructor that takes that mask.
 * toJson writes all twelve keys back in table order. The reflected constructor is looked up once
 * and kept in a field that later calls reuse.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BalanceAccountDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BalanceAccountDto>() {
  /**
   * This order fixes the indices that selectName returns in fromJson, from 0 for uuid to 11 for
   * updated_at, so reordering it means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "customer_uuid",
      "currency", "status", "organisation_id", "device_uuid", "cursor", "version", "last_modified",
      "updated_by", "created_at", "updated_at")

  /**
   * fromJson checks every value from this adapter and turns null into an unexpectedNull error, so
   * an explicit JSON null for a non-null field fails rather than falling back to a default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "organisationId")

  /**
   * The boxed Long type lets a missing or null cursor stay null instead of becoming a primitive
   * zero.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cursor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastModified")

  /**
   * This holds the defaults constructor after its first lookup, so later objects that lack a
   * defaulted key skip the reflection call.
   */
  @Volatile
  private var constructorRef: Constructor<BalanceAccountDto>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BalanceAccountDto").append(')') }

  override fun fromJson(reader: JsonReader): BalanceAccountDto {
    var uuid: String? = null
    var customerUuid: String? = null
    var currency: String? = null
    var status: String? = null
    var organisationId: String? = null
    var deviceUUID: String? = null
    var cursor: Long? = null
    var version: Int? = null
    var lastModified: Long? = null
    var updatedBy: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // All bits start set; a bit is cleared when its defaulted parameter is read, and the bit
    // position equals the parameter's position in the constructor (status 3, createdAt 10,
    // updatedAt 11).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gets -1, and both its name and value are skipped, so extra columns in the
      // payload do not break parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uuid = stringAdapter.fromJson(reader)
          if (uuid == null) {
              throw Util.unexpectedNull("uuid", "uuid", reader)
          }
        }
        1 -> {
          customerUuid = stringAdapter.fromJson(reader)
          if (customerUuid == null) {
              throw Util.unexpectedNull("customerUuid", "customer_uuid", reader)
          }
        }
        2 -> {
          currency = stringAdapter.fromJson(reader)
          if (currency == null) {
              throw Util.unexpectedNull("currency", "currency", reader)
          }
        }
        3 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
              throw Util.unexpectedNull("status", "status", reader)
          }
          // This clears bit 3 only after a non-null status has been read.
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // An absent key and a JSON null both leave this null, and no mask bit is involved
          // because the property has no default.
          organisationId = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          deviceUUID = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          cursor = nullableLongAdapter.fromJson(reader)
        }
        7 -> {
          version = intAdapter.fromJson(reader)
          if (version == null) {
              throw Util.unexpectedNull("version", "version", reader)
          }
        }
        8 -> {
          lastModified = longAdapter.fromJson(reader)
          if (lastModified == null) {
              throw Util.unexpectedNull("lastModified", "last_modified", reader)
          }
        }
        9 -> {
          updatedBy = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 8, 1024 and 2048 cleared is -1 - 8 - 1024 - 2048 = -3081, so this branch runs
    // only when status, created_at and updated_at were all present.
    if (mask0 == -3081) {
      if (uuid == null) {
          throw Util.missingProperty("uuid", "uuid", reader)
      }
      if (customerUuid == null) {
          throw Util.missingProperty("customerUuid", "customer_uuid", reader)
      }
      if (currency == null) {
          throw Util.missingProperty("currency", "currency", reader)
      }
      if (version == null) {
          throw Util.missingProperty("version", "version", reader)
      }
      if (lastModified == null) {
          throw Util.missingProperty("lastModified", "last_modified", reader)
      }
      // status!! holds here because bit 3 is cleared only after status was read as non-null.
      return BalanceAccountDto(
          uuid = uuid,
          customerUuid = customerUuid,
          currency = currency,
          status = status!!,
          organisationId = organisationId,
          deviceUUID = deviceUUID,
          cursor = cursor,
          version = version,
          lastModified = lastModified,
          updatedBy = updatedBy,
          createdAt = createdAt,
          updatedAt = updatedAt
      )
    } else {
      // The signature is the twelve properties, then an Int mask and the default-constructor
      // marker; the primitive Int and Long types must match the non-null version and lastModified
      // parameters.
      val localConstructor: Constructor<BalanceAccountDto> = this.constructorRef ?:
          BalanceAccountDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Required fields are checked again in this branch, because the mask covers only the
      // defaulted ones.
      if (uuid == null) {
          throw Util.missingProperty("uuid", "uuid", reader)
      }
      if (customerUuid == null) {
          throw Util.missingProperty("customerUuid", "customer_uuid", reader)
      }
      if (currency == null) {
          throw Util.missingProperty("currency", "currency", reader)
      }
      if (version == null) {
          throw Util.missingProperty("version", "version", reader)
      }
      if (lastModified == null) {
          throw Util.missingProperty("lastModified", "last_modified", reader)
      }
      // For example, with status missing, mask0 is -1 & ~1024 & ~2048 = -3073, so bit 3 stays set
      // and status takes its "active" default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          uuid,
          customerUuid,
          currency,
          status,
          organisationId,
          deviceUUID,
          cursor,
          version,
          lastModified,
          updatedBy,
          createdAt,
          updatedAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BalanceAccountDto?) {
    // A null value is rejected here rather than written as JSON null; callers that need null must
    // wrap the adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as options, and nullable properties go through the
    // nullable adapters, so no key is skipped up front.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("customer_uuid")
    stringAdapter.toJson(writer, value_.customerUuid)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("organisation_id")
    nullableStringAdapter.toJson(writer, value_.organisationId)
    writer.name("device_uuid")
    nullableStringAdapter.toJson(writer, value_.deviceUUID)
    writer.name("cursor")
    nullableLongAdapter.toJson(writer, value_.cursor)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("last_modified")
    longAdapter.toJson(writer, value_.lastModified)
    writer.name("updated_by")
    nullableStringAdapter.toJson(writer, value_.updatedBy)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
