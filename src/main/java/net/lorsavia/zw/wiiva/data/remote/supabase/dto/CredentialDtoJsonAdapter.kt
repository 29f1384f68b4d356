/*
 * Converts CredentialDto objects to and from JSON objects whose snake_case keys are listed in
 * options, passing each value to a per-type adapter obtained from the Moshi instance. Reading
 * collects every field into a local, skips unknown keys, and then builds the object in one of two
 * ways. If status, created_at and updated_at were all present, it calls the constructor directly.
 * Otherwise it makes a cached reflective call to the constructor that takes a default bitmask.
 * Writing emits the same keys in the same order.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CredentialDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CredentialDto>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering or
     * inserting a name means renumbering every branch of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "customer_uuid", "credential_type", "credential_value", "status", "claimed_at",
        "claimed_by_user_id", "organisation_id", "device_uuid", "cursor", "version", "last_modified",
        "updated_by", "created_at", "updated_at"
    )

    /**
     * The same String adapter type backs both stringAdapter and nullableStringAdapter; they differ
     * only in whether the caller in fromJson rejects a returned null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Boxed Long type, so a JSON null for claimed_at or cursor comes back as null rather than
     * failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "claimedAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "claimedByUserId")

    /**
     * Primitive int type for version; as with lastModified below, fromJson turns a null result
     * into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(), "version")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "lastModified")

    /**
     * Holds the default-aware constructor, looked up on the first read that needs it and reused
     * afterwards; concurrent first reads may each look it up, and whichever identical result is
     * written last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CredentialDto>? = null

    override fun fromJson(reader: JsonReader): CredentialDto {
        var uuid: String? = null
        var customerUuid: String? = null
        var credentialType: String? = null
        var credentialValue: String? = null
        var status: String? = null
        var claimedAt: Long? = null
        var claimedByUserId: String? = null
        var organisationId: String? = null
        var deviceUUID: String? = null
        var cursor: Long? = null
        var version: Int? = null
        var lastModified: Long? = null
        var updatedBy: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null

        // A set bit at a parameter's position tells the default-aware constructor to use that
        // parameter's default; starting at -1 marks every parameter as defaulted until its key is
        // read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for a required field fails here at once, while an absent key fails
                // only after endObject, through missingProperty.
                0 -> { uuid = stringAdapter.fromJson(reader) ?: run { throw Util.unexpectedNull("uuid", "uuid", reader) } }
                1 -> { customerUuid = stringAdapter.fromJson(reader) ?: run { throw Util.unexpectedNull("customerUuid", "customer_uuid", reader) } }
                2 -> { credentialType = stringAdapter.fromJson(reader) ?: run { throw Util.unexpectedNull("credentialType", "credential_type", reader) } }
                3 -> { credentialValue = stringAdapter.fromJson(reader) ?: run { throw Util.unexpectedNull("credentialValue", "credential_value", reader) } }
                // Clearing bit 4 (0x10) marks status, the fifth constructor parameter, as
                // supplied.
                4 -> { status = stringAdapter.fromJson(reader) ?: run { throw Util.unexpectedNull("status", "status", reader) }; mask = mask and 0xFFFFFFEF.toInt() }
                5 -> { claimedAt = nullableLongAdapter.fromJson(reader) }
                6 -> { claimedByUserId = nullableStringAdapter.fromJson(reader) }
                7 -> { organisationId = nullableStringAdapter.fromJson(reader) }
                8 -> { deviceUUID = nullableStringAdapter.fromJson(reader) }
                9 -> { cursor = nullableLongAdapter.fromJson(reader) }
                10 -> { version = intAdapter.fromJson(reader) ?: run { throw Util.unexpectedNull("version", "version", reader) } }
                11 -> { lastModified = longAdapter.fromJson(reader) ?: run { throw Util.unexpectedNull("lastModified", "last_modified", reader) } }
                12 -> { updatedBy = nullableStringAdapter.fromJson(reader) }
                // Bit 13 is cleared even when created_at is an explicit null, so that null reaches
                // the object instead of the default; the same holds for updated_at and bit 14.
                13 -> { createdAt = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFDFFF.toInt() }
                14 -> { updatedAt = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFBFFF.toInt() }
            }
        }
        reader.endObject()

        // All defaulted parameters (status, createdAt, updatedAt) were present in the JSON
        if (mask == 0xFFFF9FEF.toInt()) {
            // status is cast rather than checked because the mask proves its key was read, and its
            // branch already rejected null.
            return CredentialDto(
                uuid = uuid ?: run { throw Util.missingProperty("uuid", "uuid", reader) },
                customerUuid = customerUuid ?: run { throw Util.missingProperty("customerUuid", "customer_uuid", reader) },
                credentialType = credentialType ?: run { throw Util.missingProperty("credentialType", "credential_type", reader) },
                credentialValue = credentialValue ?: run { throw Util.missingProperty("credentialValue", "credential_value", reader) },
                status = status as String,
                claimedAt = claimedAt,
                claimedByUserId = claimedByUserId,
                organisationId = organisationId,
                deviceUUID = deviceUUID,
                cursor = cursor,
                version = version ?: run { throw Util.missingProperty("version", "version", reader) },
                lastModified = lastModified ?: run { throw Util.missingProperty("lastModified", "last_modified", reader) },
                updatedBy = updatedBy,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        } else {
            // For example, JSON with status and created_at but no updated_at leaves mask at
            // 0xFFFFDFEF rather than 0xFFFF9FEF, so bit 14 stays set and this branch runs.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up Kotlin's synthetic constructor: the fifteen declared parameter types in
                // order, then an Int mask, then the marker type.
                localConstructor = CredentialDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Long::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, Long::class.javaObjectType, java.lang.Integer.TYPE, java.lang.Long.TYPE,
                    String::class.java, String::class.java, String::class.java, java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Required fields are still checked before the call. status, createdAt and updatedAt
            // may be null here; the constructor replaces them with defaults wherever their mask
            // bit is still set. The trailing null fills the marker slot.
            return localConstructor!!.newInstance(
                uuid ?: run { throw Util.missingProperty("uuid", "uuid", reader) },
                customerUuid ?: run { throw Util.missingProperty("customerUuid", "customer_uuid", reader) },
                credentialType ?: run { throw Util.missingProperty("credentialType", "credential_type", reader) },
                credentialValue ?: run { throw Util.missingProperty("credentialValue", "credential_value", reader) },
                status,
                claimedAt,
                claimedByUserId,
                organisationId,
                deviceUUID,
                cursor,
                version ?: run { throw Util.missingProperty("version", "version", reader) },
                lastModified ?: run { throw Util.missingProperty("lastModified", "last_modified", reader) },
                updatedBy,
                createdAt,
                updatedAt,
                mask,
                null as Any?
            )
        }
    }

    /**
     * Writes all fifteen keys in options order. For a null nullable field, whether the key appears
     * depends on the writer's serializeNulls setting, since Moshi's writer drops null-valued names
     * unless that setting is on.
     */
    override fun toJson(writer: JsonWriter, value_: CredentialDto?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uuid"); stringAdapter.toJson(writer, value_.uuid)
        writer.name("customer_uuid"); stringAdapter.toJson(writer, value_.customerUuid)
        writer.name("credential_type"); stringAdapter.toJson(writer, value_.credentialType)
        writer.name("credential_value"); stringAdapter.toJson(writer, value_.credentialValue)
        writer.name("status"); stringAdapter.toJson(writer, value_.status)
        writer.name("claimed_at"); nullableLongAdapter.toJson(writer, value_.claimedAt)
        writer.name("claimed_by_user_id"); nullableStringAdapter.toJson(writer, value_.claimedByUserId)
        writer.name("organisation_id"); nullableStringAdapter.toJson(writer, value_.organisationId)
        writer.name("device_uuid"); nullableStringAdapter.toJson(writer, value_.deviceUUID)
        writer.name("cursor"); nullableLongAdapter.toJson(writer, value_.cursor)
        writer.name("version"); intAdapter.toJson(writer, value_.version)
        writer.name("last_modified"); longAdapter.toJson(writer, value_.lastModified)
        writer.name("updated_by"); nullableStringAdapter.toJson(writer, value_.updatedBy)
        writer.name("created_at"); nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at"); nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(35).apply { append("GeneratedJsonAdapter(").append("CredentialDto").append(')') }.toString()
    }
}
