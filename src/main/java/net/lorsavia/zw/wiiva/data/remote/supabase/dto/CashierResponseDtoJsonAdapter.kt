/*
 * Converts JSON objects with snake_case keys to and from CashierResponseDto. fromJson reads each
 * known key through a per-type child adapter built from the Moshi instance, skips unknown keys,
 * and rejects explicit nulls for non-nullable properties. A bit mask records which of created_at,
 * updated_at and role were seen. When all three appeared, the primary constructor is called.
 * Otherwise a defaults-aware constructor is looked up by reflection, cached in constructorRef and
 * given the mask, so the DTO's declared defaults fill the gaps.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CashierResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CashierResponseDto>() {

    /**
     * Key order matters: selectName returns the position of the matched key in this list, and the
     * when branches in fromJson are numbered by that position, so inserting or reordering a key
     * shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "uuid",
        "organisation_id",
        "name",
        "pin_hash",
        "is_active",
        "cursor",
        "version",
        "last_modified",
        "updated_by",
        "created_at",
        "updated_at",
        "role",
    )

    /**
     * One child adapter per distinct type is reused across properties of that type; for example,
     * stringAdapter serves uuid, name, pin_hash and role.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isActive")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "cursor")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "version")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "lastModified")

    /**
     * Volatile so that a constructor stored by one thread is visible to others; if two threads
     * race, each looks it up and both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CashierResponseDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CashierResponseDto)"

    override fun fromJson(reader: JsonReader): CashierResponseDto {
        reader.beginObject()
        var id: String? = null
        var uuid: String? = null
        var organisationId: String? = null
        var name: String? = null
        var pinHash: String? = null
        var isActive: Boolean? = null
        var cursor: Long? = null
        var version: Int? = null
        var lastModified: Long? = null
        var updatedBy: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var role: String? = null
        // All bits start set; clearing bit 10, 11 or 12 (0x400, 0x800, 0x1000) marks created_at,
        // updated_at or role as present, matching those parameters' positions in the constructor.
        var mask = -1
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options; both the name and its value must be
            // skipped so the reader stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)
                // A JSON null for a non-nullable property throws here immediately, while a key
                // that is absent is reported only after the object ends, through missingProperty.
                1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                2 -> organisationId = nullableStringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> pinHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinHash", "pin_hash", reader)
                5 -> isActive = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isActive", "is_active", reader)

                6 -> cursor = nullableLongAdapter.fromJson(reader)
                7 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                8 -> lastModified =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModified", "last_modified", reader)

                9 -> {
                    updatedBy = nullableStringAdapter.fromJson(reader)
                    continue
                }

                10 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    // A null role throws before the bit is cleared, so a cleared 0x1000 bit
                    // guarantees role holds a non-null string.
                    role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // All properties with defaults were present, so the primary constructor can be used directly.
        if (mask == -7169) {
            // The cast on role cannot fail in this branch, because reaching it requires bit 0x1000
            // to be cleared.
            return CashierResponseDto(
                id = id,
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                organisationId = organisationId,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                pinHash = pinHash ?: throw Util.missingProperty("pinHash", "pin_hash", reader),
                isActive = isActive ?: throw Util.missingProperty("isActive", "is_active", reader),
                cursor = cursor,
                version = version ?: throw Util.missingProperty("version", "version", reader),
                lastModified = lastModified ?: throw Util.missingProperty("lastModified", "last_modified", reader),
                updatedBy = updatedBy,
                createdAt = createdAt,
                updatedAt = updatedAt,
                role = role as String,
            )
        }
        // Reached when at least one of created_at, updated_at or role was absent. The signature
        // lists the 13 properties, then an int mask and a marker, which is the shape Kotlin gives
        // constructors with default parameters. For example, if only role was missing, the mask is
        // -1 & ~0x400 & ~0x800 = -3073, so bit 12 stays set and the constructor substitutes role's
        // declared default.
        val ctor =
            constructorRef ?: CashierResponseDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                java.lang.Long::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // Required properties are still checked here, so a missing uuid, name, pin_hash,
        // is_active, version or last_modified throws before the reflective call. The trailing null
        // fills the marker parameter.
        @Suppress("UNCHECKED_CAST")
        return ctor.newInstance(
            id,
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            organisationId,
            name ?: throw Util.missingProperty("name", "name", reader),
            pinHash ?: throw Util.missingProperty("pinHash", "pin_hash", reader),
            isActive ?: throw Util.missingProperty("isActive", "is_active", reader),
            cursor,
            version ?: throw Util.missingProperty("version", "version", reader),
            lastModified ?: throw Util.missingProperty("lastModified", "last_modified", reader),
            updatedBy,
            createdAt,
            updatedAt,
            role,
            mask,
            null,
        )
    }

    /**
     * Names all thirteen properties in the same order as options and hands nullable fields to the
     * nullable adapters; a null value_ is rejected outright, with a message pointing to nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CashierResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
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
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.endObject()
    }
}
