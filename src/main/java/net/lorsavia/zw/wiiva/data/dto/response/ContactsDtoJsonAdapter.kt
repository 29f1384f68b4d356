/*
 * Converts ContactsDto to and from JSON with Moshi's streaming reader and writer, following the
 * same pattern as the address adapter. It makes one pass over the object using a two-name option
 * table and one shared nullable string adapter. Unknown keys are skipped and absent keys are left
 * null.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContactsDto>() {
    /**
     * selectName returns 0 for phoneNo and 1 for email, matching the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNo", "email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "phoneNo")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ContactsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ContactsDto? {
        var result0: String? = null
        var result1: String? = null
        reader.beginObject()
        // Example: {"email":"e","x":1} gives ContactsDto(null, "e"), because phoneNo never appears
        // and x is skipped.
        while (reader.hasNext()) {
            @Suppress("REMOVAL")
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = this.nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    result1 = this.nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactsDto(result0, result1)
    }

    override fun toJson(writer: JsonWriter, value_: ContactsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written phoneNo first and then email, whatever the input order, so a
        // round trip may reorder keys.
        writer.name("phoneNo")
        this.nullableStringAdapter.toJson(writer, value_.phoneNo)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
