/*
 * Converts JournalEntryDto to and from JSON with Moshi, matching keys through a fixed option table
 * and handing each value to a per-type adapter. Reading gathers fields into locals and records in
 * a bit mask which defaulted parameters (debit, credit, created_at) appeared. It then builds the
 * object directly when all of them appeared, or otherwise through Kotlin's synthetic
 * default-argument constructor, which is looked up once by reflection and cached. Required fields
 * fail on an explicit null while reading and on absence after the object closes. Writing emits all
 * thirteen keys in declaration order.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import collections.AnnotationSets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.init.CommonUtils

/**
 * JSON adapter for JournalEntryDto.
 * Handles JSON serialization/deserialization for journal entries with debit/credit amounts.
 */
@Suppress("unused")
class JournalEntryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JournalEntryDto>() {

  /**
   * Cached synthetic constructor, volatile so a value stored by one thread is seen by others;
   * concurrent first reads may each look it up, and the later write just replaces an equivalent
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<JournalEntryDto>? = null

  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson depend
   * on this exact order; a name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "uuid",
    "balance_transaction_uuid",
    "account_uuid",
    "debit_amount",
    "credit_amount",
    "currency",
    "organisation_id",
    "device_uuid",
    "cursor",
    "version",
    "last_modified",
    "updated_by",
    "created_at"
  )

  /**
   * Shared by all five required string fields; the last argument is the property name Moshi uses
   * in its error messages.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, AnnotationSets.EMPTY, "uuid")
  private val doubleAdapter = moshi.adapter<Double>(Double::class.java, AnnotationSets.EMPTY, "debitAmount")
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, AnnotationSets.EMPTY, "organisationId")
  /**
   * Boxed Long type because cursor is nullable; the primitive long class would not admit null.
   */
  private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, AnnotationSets.EMPTY, "cursor")
  private val intAdapter = moshi.adapter<Int>(Int::class.java, AnnotationSets.EMPTY, "version")
  private val longAdapter = moshi.adapter<Long>(Long::class.java, AnnotationSets.EMPTY, "lastModified")

  override fun toString(): String = CommonUtils.concatWithCapacity(37, "GeneratedJsonAdapter(JournalEntryDto)")

  override fun fromJson(reader: JsonReader): JournalEntryDto {
    var uuid: String? = null
    var balanceTransactionUuid: String? = null
    var accountUuid: String? = null
    // Start at the data class defaults rather than null, so the !! in the direct constructor call
    // never meets null when the key was absent.
    var debitAmount: Double? = 0.0
    var creditAmount: Double? = 0.0
    var currency: String? = null
    var organisationId: String? = null
    var deviceUUID: String? = null
    var cursor: Long? = null
    var version: Int? = null
    var lastModified: Long? = null
    var updatedBy: String? = null
    var createdAt: String? = null
    // One bit per constructor parameter, all set at first; a set bit tells the synthetic
    // constructor to use that parameter's default. Only bits 3, 4 and 12 (debitAmount,
    // creditAmount, createdAt) are ever cleared.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { // uuid
          uuid = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required key fails here with unexpectedNull, as distinct
          // from an absent key, which is reported as missingProperty after endObject.
          if (uuid == null) {
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
        }
        1 -> { // balanceTransactionUuid
          balanceTransactionUuid = stringAdapter.fromJson(reader)
          if (balanceTransactionUuid == null) {
            throw Util.unexpectedNull("balanceTransactionUuid", "balance_transaction_uuid", reader)
          }
        }
        2 -> { // accountUuid
          accountUuid = stringAdapter.fromJson(reader)
          if (accountUuid == null) {
            throw Util.unexpectedNull("accountUuid", "account_uuid", reader)
          }
        }
        3 -> { // debitAmount
          debitAmount = doubleAdapter.fromJson(reader)
          if (debitAmount == null) {
            throw Util.unexpectedNull("debitAmount", "debit_amount", reader)
          }
          // Clear bit 3 (0x8): debitAmount was supplied, so its default must not replace it.
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> { // creditAmount
          creditAmount = doubleAdapter.fromJson(reader)
          if (creditAmount == null) {
            throw Util.unexpectedNull("creditAmount", "credit_amount", reader)
          }
          // Clear bit 4 (0x10) for creditAmount.
          mask = mask and 0xffffffef.toInt()
        }
        5 -> { // currency
          currency = stringAdapter.fromJson(reader)
          if (currency == null) {
            throw Util.unexpectedNull("currency", "currency", reader)
          }
        }
        6 -> { // organisationId
          organisationId = nullableStringAdapter.fromJson(reader)
        }
        7 -> { // deviceUUID
          deviceUUID = nullableStringAdapter.fromJson(reader)
        }
        8 -> { // cursor
          cursor = nullableLongAdapter.fromJson(reader)
        }
        9 -> { // version
          version = intAdapter.fromJson(reader)
          if (version == null) {
            throw Util.unexpectedNull("version", "version", reader)
          }
        }
        10 -> { // lastModified
          lastModified = longAdapter.fromJson(reader)
          if (lastModified == null) {
            throw Util.unexpectedNull("lastModified", "last_modified", reader)
          }
        }
        11 -> { // updatedBy
          updatedBy = nullableStringAdapter.fromJson(reader)
        }
        12 -> { // createdAt
          createdAt = nullableStringAdapter.fromJson(reader)
          // Bit 12 (0x1000) is cleared even when the value is JSON null, so an explicit null is
          // passed through rather than defaulted; both end as null.
          mask = mask and 0xffffefff.toInt()
        }
        -1 -> { // Unknown name, skip it
          // Unknown keys are consumed together with their values so the reader stays positioned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 3, 4 and 12 cleared equals 0xffffefe7. For example, a payload with
    // debit_amount, credit_amount and created_at takes this branch; one without debit_amount
    // leaves bit 3 set, giving 0xffffefef, and falls through to the default constructor.
    if (mask == 0xffffefe7.toInt()) {
      // Every parameter that has a default value was read
      if (uuid == null) throw Util.missingProperty("uuid", "uuid", reader)
      if (balanceTransactionUuid == null) throw Util.missingProperty("balanceTransactionUuid", "balance_transaction_uuid", reader)
      if (accountUuid == null) throw Util.missingProperty("accountUuid", "account_uuid", reader)
      if (currency == null) throw Util.missingProperty("currency", "currency", reader)
      if (version == null) throw Util.missingProperty("version", "version", reader)
      if (lastModified == null) throw Util.missingProperty("lastModified", "last_modified", reader)
      return JournalEntryDto(
        uuid = uuid,
        balanceTransactionUuid = balanceTransactionUuid,
        accountUuid = accountUuid,
        debitAmount = debitAmount!!,
        creditAmount = creditAmount!!,
        currency = currency,
        organisationId = organisationId,
        deviceUUID = deviceUUID,
        cursor = cursor,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy,
        createdAt = createdAt
      )
    }

    // Construct with defaults
    val constructorLocal = constructorRef ?:
      (JournalEntryDto::class.java.getDeclaredConstructor(
        String::class.java,  // uuid
        String::class.java,  // balanceTransactionUuid
        String::class.java,  // accountUuid
        Double::class.java,  // debitAmount
        Double::class.java,  // creditAmount
        String::class.java,  // currency
        String::class.java,  // organisationId
        String::class.java,  // deviceUUID
        Long::class.javaObjectType,  // cursor
        Int::class.java,  // version
        Long::class.java,  // lastModified
        String::class.java,  // updatedBy
        String::class.java,  // createdAt
        Int::class.java,  // mask
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )).also { constructorRef = it }
    // The lookup above lists parameter types by position, using primitive double, int and long
    // where the property is non-null, followed by the int mask and the marker; any mismatch makes
    // getDeclaredConstructor throw NoSuchMethodException. Required fields are checked again here
    // because a missing defaulted field routes the payload down this path even when required keys
    // are absent too.
    if (uuid == null) throw Util.missingProperty("uuid", "uuid", reader)
    if (balanceTransactionUuid == null) throw Util.missingProperty("balanceTransactionUuid", "balance_transaction_uuid", reader)
    if (accountUuid == null) throw Util.missingProperty("accountUuid", "account_uuid", reader)
    if (currency == null) throw Util.missingProperty("currency", "currency", reader)
    if (version == null) throw Util.missingProperty("version", "version", reader)
    if (lastModified == null) throw Util.missingProperty("lastModified", "last_modified", reader)
    // Each set mask bit makes the constructor ignore the passed argument in favour of the declared
    // default, e.g. bit 3 set replaces the value given for debitAmount; the trailing null fills
    // the marker parameter.
    return constructorLocal.newInstance(
      uuid, balanceTransactionUuid, accountUuid, debitAmount, creditAmount,
      currency, organisationId, deviceUUID, cursor, version, lastModified,
      updatedBy, createdAt, mask, null
    )
  }

  /**
   * A null top-level value is rejected outright; callers that must write null wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: JournalEntryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written regardless of value. Nullable fields go through the nullable adapters,
    // so their nulls are emitted as JSON null or dropped according to the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    
    writer.name("balance_transaction_uuid")
    stringAdapter.toJson(writer, value_.balanceTransactionUuid)
    
    writer.name("account_uuid")
    stringAdapter.toJson(writer, value_.accountUuid)
    
    writer.name("debit_amount")
    // Defaults are not special-cased: a 0.0 debit or credit is still written, so reading the
    // output back clears bits 3 and 4.
    doubleAdapter.toJson(writer, value_.debitAmount)
    
    writer.name("credit_amount")
    doubleAdapter.toJson(writer, value_.creditAmount)
    
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    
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
    // When createdAt is null and the writer drops nulls, the key is absent on re-read, bit 12
    // stays set and fromJson takes the default-constructor path.
    nullableStringAdapter.toJson(writer, value_.createdAt)
    
    writer.endObject()
  }
}
