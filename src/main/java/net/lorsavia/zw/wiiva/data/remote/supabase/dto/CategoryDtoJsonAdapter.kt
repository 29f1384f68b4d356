/*
 * Converts JSON objects with snake_case keys to CategoryDto and back using Moshi. Reading matches
 * each key by its index in a fixed option list, decodes it with a delegate adapter, and records in
 * a bitmask which optional keys appeared. When all of them appeared it calls the constructor
 * directly; otherwise it calls the Kotlin defaults constructor, found once by reflection and
 * cached, so absent keys take their declared defaults. Writing emits every field under its JSON
 * key. The delegate adapters come from the Moshi instance once, at construction, and both
 * directions share them.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryDto>() {

    /**
     * Each key's position here is the index selectName returns, so the branches in fromJson must
     * follow the same order; a key not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "color",
        "created_at",
        "deleted_at",
        "cursor",
        "version",
        "last_modified",
        "updated_by"
    )

    /**
     * This one non-null String adapter is shared by id, name and color.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    /**
     * Shared by created_at, deleted_at and updated_by, each of which accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "createdAt"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "cursor"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "version"
    )

    /**
     * Uses the primitive long type, unlike the boxed type used for cursor, because last_modified
     * is non-null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "lastModified"
    )

    @Volatile
    private var constructorRef: Constructor<CategoryDto>? = null

    /**
     * The capacity 33 is the length of "GeneratedJsonAdapter(CategoryDto)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CategoryDto").append(')')
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): CategoryDto {
        var uuid: String? = null
        var name: String? = null
        var color: String? = null
        var createdAt: String? = null
        var deletedAt: String? = null
        var cursor: Long? = null
        // version and lastModified start at zero rather than null, so a value can be passed to the
        // constructor's primitive parameters even when the key is absent; the still-set mask bit
        // then makes the default apply.
        var version: Int? = 0
        var lastModified: Long? = 0L
        var updatedBy: String? = null
        // Bit set means the field was absent and its constructor default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null field throws unexpectedNull, while a
                    // key that never appears is reported later by missingProperty. Bits 0 and 1,
                    // for id and name, are never cleared; those two are checked by missingProperty
                    // instead.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                    // Clearing bit 2 marks color as present: 0xfffffffb has only bit 2 unset.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    deletedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    cursor = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    lastModified = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModified", "last_modified", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    updatedBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are discarded, so extra columns in the payload
                    // do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe03 is the mask with bits 2 through 8 cleared, meaning all seven defaultable keys
        // were read. If cursor was missing, bit 5 stays set, the mask is 0xfffffe23, and the
        // reflective path below runs instead.
        if (mask0 == 0xfffffe03.toInt()) {
            // The cast and the !! assertions hold on this path because each bit is cleared only
            // after a non-null value was assigned.
            return CategoryDto(
                uuid = uuid ?: throw Util.missingProperty("uuid", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                color = color as kotlin.String,
                createdAt = createdAt,
                deletedAt = deletedAt,
                cursor = cursor,
                version = version!!.toInt(),
                lastModified = lastModified!!.toLong(),
                updatedBy = updatedBy
            )
        }
        var locaKonstructorRef = this.constructorRef
        if (locaKonstructorRef == null) {
            // Looks up the synthetic constructor that takes the nine properties followed by an int
            // mask and a DefaultConstructorMarker, the shape Kotlin generates for default
            // arguments.
            locaKonstructorRef = CategoryDto::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            this.constructorRef = locaKonstructorRef
        }

        // Passes mask0 so the constructor substitutes a default for each set bit, and null for the
        // marker parameter; id and name remain required here too.
        return locaKonstructorRef!!.newInstance(
            uuid ?: throw Util.missingProperty("uuid", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            color,
            createdAt,
            deletedAt,
            cursor,
            version,
            lastModified,
            updatedBy,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CategoryDto?,
    ) {
        // This adapter handles non-null values only; callers that need null output must wrap it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options list, under their JSON names rather
        // than the Kotlin property names.
        writer.name("id")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("deleted_at")
        nullableStringAdapter.toJson(writer, value.deletedAt)
        writer.name("cursor")
        nullableLongAdapter.toJson(writer, value.cursor)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("last_modified")
        longAdapter.toJson(writer, value.lastModified)
        writer.name("updated_by")
        nullableStringAdapter.toJson(writer, value.updatedBy)
        writer.endObject()
    }
}
