/*
 * Converts AccountDto to and from the snake_case JSON object used by the remote layer, through
 * Moshi's streaming reader and writer. fromJson walks the object's keys once and sends each known
 * key to a typed adapter, keeping the values in locals. Meanwhile a bit mask records which of the
 * three defaulted parameters were seen. Once the object ends, it calls either the primary
 * constructor or, when a defaulted key was missing, a reflectively found defaults constructor that
 * it caches in constructorRef. toJson writes every field back in one fixed order.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for AccountDto. Falls back to the synthetic defaults constructor
 * when any of the defaulted properties is absent from the JSON.
 */
class AccountDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDto>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered when
     * branches in fromJson depend on this order; inserting or reordering a name means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "account_type", "entity_type", "entity_uuid", "currency", "current_balance",
        "organisation_id", "device_uuid", "cursor", "version", "last_modified", "updated_by",
        "created_at", "updated_at"
    )

    /**
     * Each adapter serves every field of its value type, so stringAdapter reads uuid,
     * account_type, entity_type, entity_uuid and currency, and nullableStringAdapter reads all
     * five nullable strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "currentBalance")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "organisationId")

    /**
     * Requested with the boxed Long type so that a JSON null for cursor comes back as null, unlike
     * longAdapter below, which is requested with the primitive type.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "cursor")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "version")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "lastModified")

    @Volatile
    private var constructorRef: Constructor<AccountDto>? = null

    /**
     * The capacity 32 is the exact length of "GeneratedJsonAdapter(AccountDto)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AccountDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountDto {
        // Starts at 0.0 rather than null because the defaults constructor takes a primitive double
        // and needs a value to unbox. When current_balance is absent, bit 5 stays set in mask0 and
        // the constructor ignores this placeholder.
        var currentBalance: Double? = 0.0
        reader.beginObject()
        // Starts with every bit set, meaning "use the default" for every parameter. Bit n matches
        // the nth constructor parameter, and only bits 5 (currentBalance), 12 (createdAt) and 13
        // (updatedAt) are ever cleared.
        var mask0 = -1
        var uuid: String? = null
        var accountType: String? = null
        var entityType: String? = null
        var entityUuid: String? = null
        var currency: String? = null
        var organisationId: String? = null
        var deviceUuid: String? = null
        var lastModified: Long? = null
        var version: Int? = null
        var cursor: Long? = null
        var updatedBy: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options without consuming it, so the
                    // name and then its whole value are skipped, letting unknown server fields
                    // pass through.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here with unexpectedNull, while
                // an absent key is reported later by missingProperty; a repeated key just
                // overwrites the earlier value.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> accountType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountType", "account_type", reader)
                2 -> entityType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("entityType", "entity_type", reader)
                3 -> entityUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("entityUuid", "entity_uuid", reader)
                4 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                5 -> {
                    // The mask value -33 is every bit except 32 (1 shl 5), so only parameter 5 is
                    // marked as supplied.
                    currentBalance = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currentBalance", "current_balance", reader)
                    // Clear the "use default" bit for currentBalance
                    mask0 = mask0 and -33
                }
                // Nullable fields without defaults are not tracked in the mask; if their keys are
                // absent they stay null on both constructor paths.
                6 -> organisationId = nullableStringAdapter.fromJson(reader)
                7 -> deviceUuid = nullableStringAdapter.fromJson(reader)
                8 -> cursor = nullableLongAdapter.fromJson(reader)
                9 -> version = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                10 -> lastModified = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastModified", "last_modified", reader)
                11 -> updatedBy = nullableStringAdapter.fromJson(reader)
                12 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    // -4097 clears bit 12 (4096), so createdAt counts as supplied even when its
                    // JSON value is null, and the declared default is then not applied.
                    mask0 = mask0 and -4097
                }
                13 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    // -8193 clears bit 13 (8192), marking updatedAt as supplied in the same way as
                    // createdAt.
                    mask0 = mask0 and -8193
                }
            }
        }

        reader.endObject()
        // All defaulted properties were present: use the primary constructor directly
        if (mask0 == -12321) {
            // -12321 is -1 with bits 5, 12 and 13 cleared (32 + 4096 + 8192 = 12320), so this path
            // runs only when current_balance, created_at and updated_at all appeared. The cast of
            // currentBalance holds because bit 5 is cleared only after a non-null read.
            return AccountDto(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                accountType ?: throw Util.missingProperty("accountType", "account_type", reader),
                entityType ?: throw Util.missingProperty("entityType", "entity_type", reader),
                entityUuid ?: throw Util.missingProperty("entityUuid", "entity_uuid", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                currentBalance as Double,
                organisationId,
                deviceUuid,
                cursor,
                version ?: throw Util.missingProperty("version", "version", reader),
                lastModified ?: throw Util.missingProperty("lastModified", "last_modified", reader),
                updatedBy,
                createdAt,
                updatedAt
            )
        } else {
            // These types must match the Kotlin synthetic defaults constructor exactly: the 14
            // properties, with primitives for the non-null Double, Int and Long and the boxed Long
            // for cursor, then the Int mask and the marker. Any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<AccountDto> = this.constructorRef
                ?: AccountDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.java,
                    Long::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The constructor consults only the bits of parameters that declare defaults. For
            // example, JSON without created_at gives mask0 = ~(32 + 8192) = -8225, so bit 12 stays
            // set and createdAt takes its declared default. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                accountType ?: throw Util.missingProperty("accountType", "account_type", reader),
                entityType ?: throw Util.missingProperty("entityType", "entity_type", reader),
                entityUuid ?: throw Util.missingProperty("entityUuid", "entity_uuid", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                currentBalance,
                organisationId,
                deviceUuid,
                cursor,
                version ?: throw Util.missingProperty("version", "version", reader),
                lastModified ?: throw Util.missingProperty("lastModified", "last_modified", reader),
                updatedBy,
                createdAt,
                updatedAt,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 14 names in the same order as options. Null nullable values go through the
     * nullable adapters, and whether such a name is kept depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: AccountDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("account_type")
        stringAdapter.toJson(writer, value_.accountType)
        writer.name("entity_type")
        stringAdapter.toJson(writer, value_.entityType)
        writer.name("entity_uuid")
        stringAdapter.toJson(writer, value_.entityUuid)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("current_balance")
        doubleAdapter.toJson(writer, value_.currentBalance)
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
