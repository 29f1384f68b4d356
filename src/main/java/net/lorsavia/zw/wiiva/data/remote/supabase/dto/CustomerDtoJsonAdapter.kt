/*
 * Converts CustomerDto to and from a JSON object with snake_case keys, using value adapters built
 * once from the Moshi instance passed in. fromJson reads keys in any order into local variables.
 * It requires uuid, name, version and last_modified to be present and non-null. A bit mask records
 * whether created_at and updated_at were seen. When both were seen it calls the primary
 * constructor; otherwise it looks up and caches a reflective constructor that takes the mask, so
 * CustomerDto's defaults fill the missing ones. toJson writes every property in a fixed order.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerDto>() {
    /**
     * The order of this list sets the index that selectName returns, so the when branches in
     * fromJson must follow it; adding or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "phone",
        "email", "tax_number", "address", "notes", "organisation_id", "device_uuid", "cursor",
        "version", "last_modified", "updated_by", "created_at", "updated_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    /**
     * Shared by every optional string property, including both timestamps, so a JSON null becomes
     * a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "phone")

    /**
     * The boxed Long type lets a JSON null for cursor come back as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "cursor")

    /**
     * Primitive adapter for version; fromJson still checks its result for null, so a null never
     * reaches the constructor.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "version")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "lastModified")

    @Volatile
    private var constructorRef: Constructor<CustomerDto>? = null

    /**
     * A capacity of 33 is exactly the length of the returned label: 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CustomerDto").append(')')
    }

    /**
     * Unknown keys are skipped and a repeated key keeps its last value. A JSON null for uuid,
     * name, version or last_modified throws at once, while a missing one throws only after the
     * object ends.
     */
    override fun fromJson(reader: JsonReader): CustomerDto {
        var uuid: String? = null
        var name: String? = null
        var phone: String? = null
        var email: String? = null
        var tax_number: String? = null
        var address: String? = null
        var notes: String? = null
        var organisation_id: String? = null
        var device_uuid: String? = null
        var cursor: Long? = null
        var version: Int? = null
        var last_modified: Long? = null
        var updated_by: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        // Starts with all bits set, and a set bit makes the defaults constructor use the default
        // for that parameter position. Only bit 13 (createdAt) and bit 14 (updatedAt) are ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                // Optional strings are not tracked in the mask: an absent key leaves the local
                // null, and that null is passed on as the value.
                2 -> phone = nullableStringAdapter.fromJson(reader)
                3 -> email = nullableStringAdapter.fromJson(reader)
                4 -> tax_number = nullableStringAdapter.fromJson(reader)
                5 -> address = nullableStringAdapter.fromJson(reader)
                6 -> notes = nullableStringAdapter.fromJson(reader)
                7 -> organisation_id = nullableStringAdapter.fromJson(reader)
                8 -> device_uuid = nullableStringAdapter.fromJson(reader)
                9 -> cursor = nullableLongAdapter.fromJson(reader)
                10 -> {
                    version = intAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                11 -> {
                    last_modified = longAdapter.fromJson(reader)
                    if (last_modified == null) {
                        throw Util.unexpectedNull("lastModified", "last_modified", reader)
                    }
                }
                12 -> updated_by = nullableStringAdapter.fromJson(reader)
                13 -> {
                    created_at = nullableStringAdapter.fromJson(reader)
                    // Clears bit 13, createdAt's parameter index, marking it as supplied even when
                    // the JSON value was null.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    updated_at = nullableStringAdapter.fromJson(reader)
                    // Clears bit 14, updatedAt's parameter index.
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                -1 -> {
                    // For an unknown key, both its name and its value are consumed so the reader
                    // sits on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff9fff is -1 with bits 13 and 14 cleared, so this holds only when both timestamp
        // keys appeared. For example, created_at alone leaves 0xffffdfff, which fails the test and
        // takes the else branch.
        if (mask0 == 0xffff9fff.toInt()) {
            return CustomerDto(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                phone = phone,
                email = email,
                taxNumber = tax_number,
                address = address,
                notes = notes,
                organisationId = organisation_id,
                deviceUUID = device_uuid,
                cursor = cursor,
                version = version ?: throw Util.missingProperty("version", "version", reader),
                lastModified = last_modified ?: throw Util.missingProperty("lastModified",
                    "last_modified", reader),
                updatedBy = updated_by,
                createdAt = created_at,
                updatedAt = updated_at
            )
        } else {
            // The parameter list must match the constructor that ends with the mask int and
            // DefaultConstructorMarker; any change to CustomerDto's properties or their types
            // needs the same change here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CustomerDto> = this.constructorRef ?:
            CustomerDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A bit still set in mask0 makes the constructor ignore the null passed for that
            // timestamp and use its default. Required values get the same missing-property checks
            // as in the primary path.
            return localConstructor.newInstance(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                phone,
                email,
                tax_number,
                address,
                notes,
                organisation_id,
                device_uuid,
                cursor,
                version ?: throw Util.missingProperty("version", "version", reader),
                last_modified ?: throw Util.missingProperty("lastModified",
                    "last_modified", reader),
                updated_by,
                created_at,
                updated_at,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all fifteen keys in the options order. For null optional values, whether the key
     * appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CustomerDto?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("tax_number")
        nullableStringAdapter.toJson(writer, value.taxNumber)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value.notes)
        writer.name("organisation_id")
        nullableStringAdapter.toJson(writer, value.organisationId)
        writer.name("device_uuid")
        nullableStringAdapter.toJson(writer, value.deviceUUID)
        writer.name("cursor")
        nullableLongAdapter.toJson(writer, value.cursor)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("last_modified")
        longAdapter.toJson(writer, value.lastModified)
        writer.name("updated_by")
        nullableStringAdapter.toJson(writer, value.updatedBy)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
