/*
 * Converts CashierInsertDto to and from a JSON object with snake_case keys, using Moshi. Decoding
 * walks the object once, matches each key against options to pick a typed delegate adapter, then
 * checks the required fields. It builds the DTO directly, or, when role was absent, through a
 * default-arguments constructor found by reflection and cached in constructorRef. Encoding writes
 * all nine fields in a fixed order with the same delegates, which come from the Moshi instance
 * given at construction.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CashierInsertDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CashierInsertDto>() {
    /**
     * The position of each key here is the index that selectName returns, so the branches in
     * fromJson must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "organisation_id",
        "name", "pin_hash", "is_active", "version", "last_modified", "updated_by", "role")

    /**
     * One non-null String adapter serves uuid, name, pin_hash and role, and the last argument only
     * labels error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "uuid")

    /**
     * Shared by organisation_id and updated_by, the only fields that may hold JSON null or be
     * missing without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "organisationId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isActive")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "version")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
        "lastModified")

    @Volatile
    private var constructorRef: Constructor<CashierInsertDto>? = null

    override fun fromJson(reader: JsonReader): CashierInsertDto {
        var uuid: String? = null
        var organisationId: String? = null
        var name: String? = null
        var pinHash: String? = null
        var isActive: Boolean? = null
        var version: Int? = null
        var lastModified: Long? = null
        var updatedBy: String? = null
        var role: String? = null
        // Starts with every bit set, and bit 8 stays set while role is unseen, which tells the
        // default-arguments constructor to use the declared default for role.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra columns never fail
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key simply overwrites the earlier value, and an explicit null for a
                // required field throws unexpectedNull right away.
                0 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                        reader)
                }
                1 -> organisationId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    name = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    pinHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinHash",
                        "pin_hash", reader)
                }
                4 -> {
                    isActive = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isActive", "is_active", reader)
                }
                5 -> {
                    version = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("version", "version", reader)
                }
                6 -> {
                    lastModified = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("lastModified", "last_modified", reader)
                }
                7 -> updatedBy = nullableStringAdapter.fromJson(reader)
                8 -> {
                    role = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("role", "role", reader)
                    // For example, -1 and 0xfffffeff gives 0xfffffeff, which marks role as
                    // present.
                    mask = mask and 0xfffffeff.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // The mask can only be -1 or 0xfffffeff, so this equality means role was read and the
        // plain constructor can be used.
        if (mask == 0xfffffeff.toInt()) {
            if (uuid == null) throw Util.missingProperty("uuid", "uuid", reader)
            if (name == null) throw Util.missingProperty("name", "name", reader)
            if (pinHash == null) throw Util.missingProperty("pinHash", "pin_hash", reader)
            if (isActive == null) throw Util.missingProperty("isActive", "is_active", reader)
            if (version == null) throw Util.missingProperty("version", "version", reader)
            if (lastModified == null) throw Util.missingProperty("lastModified", "last_modified", reader)
            // The cast holds because role is only assigned a non-null value in the branch that
            // clears bit 8.
            return CashierInsertDto(uuid, organisationId,
                name, pinHash,
                isActive, version,
                lastModified, updatedBy, role as String)
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // The signature is the nine properties followed by an Int mask and the
                // default-constructor marker, which is the shape Kotlin gives constructors with
                // default arguments.
                constructorRef = CashierInsertDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Missing required keys are reported by their JSON name, and decoding stops at the
            // first one in this order.
            if (uuid == null) throw Util.missingProperty("uuid", "uuid", reader)
            if (name == null) throw Util.missingProperty("name", "name", reader)
            if (pinHash == null) throw Util.missingProperty("pinHash", "pin_hash", reader)
            if (isActive == null) throw Util.missingProperty("isActive", "is_active", reader)
            if (version == null) throw Util.missingProperty("version", "version", reader)
            if (lastModified == null) throw Util.missingProperty("lastModified", "last_modified", reader)
            // This passes role as null together with the mask, so the constructor replaces role
            // with its default, and the trailing null fills the marker slot.
            return constructorRef.newInstance(uuid, organisationId,
                name, pinHash,
                isActive, version,
                lastModified, updatedBy, role, mask, null)
        }
    }

    /**
     * Null input is rejected rather than written, so callers that need to write null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CashierInsertDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("organisation_id")
        nullableStringAdapter.toJson(writer, value_.organisationId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("pin_hash")
        stringAdapter.toJson(writer, value_.pinHash)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("last_modified")
        longAdapter.toJson(writer, value_.lastModified)
        writer.name("updated_by")
        nullableStringAdapter.toJson(writer, value_.updatedBy)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CashierInsertDto").append(')')
    }
}
