/*
 * Converts AddressDto to and from JSON by hand, using Moshi's streaming reader and writer.
 * fromJson walks the object once and matches each key against the option table. It sends each
 * value through one shared nullable string adapter, skips unknown keys and leaves absent keys
 * null. toJson writes all four keys in a fixed order through the same adapter, so the two
 * directions share a single String? adapter.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddressDto>() {
    /**
     * The index of a name in this table is what selectName returns, so this order must match the 0
     * to 3 branches in fromJson. Reordering the names without the branches would put values in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("province", "city", "street",
            "houseNo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "province")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AddressDto").append(')')
    }

    /**
     * If a key appears twice, the later value wins, because each branch only reassigns its local.
     */
    override fun fromJson(reader: JsonReader): AddressDto? {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("REMOVAL")
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = this.nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    result1 = this.nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    result2 = this.nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    result3 = this.nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName gave -1 for a name not in the table, so both the name and its
                    // value must be consumed to keep the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These arguments are positional, so they must follow the constructor order: province,
        // city, street, houseNo.
        return AddressDto(result0, result1, result2, result3)
    }

    override fun toJson(writer: JsonWriter, value_: AddressDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("province")
        this.nullableStringAdapter.toJson(writer, value_.province)
        writer.name("city")
        this.nullableStringAdapter.toJson(writer, value_.city)
        writer.name("street")
        this.nullableStringAdapter.toJson(writer, value_.street)
        writer.name("houseNo")
        this.nullableStringAdapter.toJson(writer, value_.houseNo)
        writer.endObject()
    }
}
