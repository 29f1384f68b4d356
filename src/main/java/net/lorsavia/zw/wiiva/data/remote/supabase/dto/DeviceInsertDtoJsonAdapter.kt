/*
 * Converts DeviceInsertDto to and from JSON with the keys org_id, serial and additional_data,
 * using a String adapter and a Map<String, String> adapter obtained from the given Moshi. fromJson
 * requires both strings and throws on an explicit null for any key. It records in bit 2 of a mask
 * whether additional_data appeared. If it did, the primary constructor is called; if not, a cached
 * reflective constructor receives the mask so the empty-map default applies. toJson always writes
 * all three keys.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceInsertDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInsertDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("org_id", "serial",
        "additional_data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orgId")

    /**
     * Built from the parameterized type Map<String, String>, so both keys and values are read and
     * written as strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ), emptySet(), "additionalData")

    @Volatile
    private var constructorRef: Constructor<DeviceInsertDto>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DeviceInsertDto").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceInsertDto {
        var orgId: String? = null
        var serial: String? = null
        var additionalData: Map<String, String>? = null
        // All bits start set; bit 2 matches additionalData's parameter index and is cleared once
        // that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orgId = stringAdapter.fromJson(reader)
                    if (orgId == null) {
                        throw Util.unexpectedNull("orgId", "org_id", reader)
                    }
                }
                1 -> {
                    serial = stringAdapter.fromJson(reader)
                    if (serial == null) {
                        throw Util.unexpectedNull("serial", "serial", reader)
                    }
                }
                2 -> {
                    additionalData = mapOfStringStringAdapter.fromJson(reader)
                    if (additionalData == null) {
                        // Unlike the optional strings in CustomerDto's adapter, an explicit null
                        // here throws instead of falling back to the default.
                        throw Util.unexpectedNull("additionalData", "additional_data", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when additional_data was read, and it is then non-null because a null already
        // threw, so the !! below cannot fail. For example, {"org_id":"a","serial":"b"} leaves
        // mask0 at -1 and takes the else branch, where the set bit 2 yields emptyMap().
        if (mask0 == 0xfffffffb.toInt()) {
            return DeviceInsertDto(
                orgId = orgId ?: throw Util.missingProperty("orgId", "org_id", reader),
                serial = serial ?: throw Util.missingProperty("serial", "serial", reader),
                additionalData = additionalData!!
            )
        } else {
            val localConstructor: Constructor<DeviceInsertDto> = this.constructorRef ?:
            DeviceInsertDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // additionalData is null on this path and is ignored because bit 2 is still set.
            return localConstructor.newInstance(
                orgId ?: throw Util.missingProperty("orgId", "org_id", reader),
                serial ?: throw Util.missingProperty("serial", "serial", reader),
                additionalData,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DeviceInsertDto?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("org_id")
        stringAdapter.toJson(writer, value.orgId)
        writer.name("serial")
        stringAdapter.toJson(writer, value.serial)
        writer.name("additional_data")
        mapOfStringStringAdapter.toJson(writer, value.additionalData)
        writer.endObject()
    }
}
