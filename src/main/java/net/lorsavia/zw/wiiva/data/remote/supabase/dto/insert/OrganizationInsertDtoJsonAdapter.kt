/*
 * Converts OrganizationInsertDto to and from JSON with Moshi, matching the four snake_case keys
 * through options and handing each value to either a String adapter or a nullable Map adapter.
 * fromJson reads keys in any order, skips unknown ones, and records in mask0 whether attributes
 * appeared. That mask decides between the plain constructor and a reflective defaults constructor
 * that is cached in constructorRef. toJson always writes the four keys in one fixed order.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for [OrganizationInsertDto].
 *
 * @see OrganizationInsertDto
 */
class OrganizationInsertDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationInsertDto>() {
    /**
     * The set of JSON keys to match against during deserialization, passed to [JsonReader.selectName].
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("name", "country_code", "business_type", "attributes")

    /**
     * JSON adapter for [String].
     *
     * [OrganizationInsertDto.name]
     * [OrganizationInsertDto.countryCode]
     *
     * [OrganizationInsertDto.businessType]
     *
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * JSON adapter for [Map].
     *
     * [OrganizationInsertDto.attributes]
     *
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.javaObjectType,
            ),
            emptySet(),
            "attributes",
        )

    /**
     * Holds the defaults constructor after its first reflective lookup, so later reads that lack
     * an attributes key reuse it. Being volatile makes the stored reference visible to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<OrganizationInsertDto>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OrganizationInsertDto").append(')')
    }

    override fun fromJson(reader: JsonReader): OrganizationInsertDto {
        var name: String? = null
        var countryCode: String? = null
        var businessType: String? = null
        var attributes: Map<String, Any?>? = null
        // Every bit starts set, and only bit 3, for the fourth constructor parameter attributes,
        // is ever cleared; a cleared bit means that value was read and needs no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching key in options, or -1 for any other
            // key; a key seen twice is read again, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required string fails here at once, while an
                    // absent key is only caught after the loop, when the object is built.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                }
                1 -> {
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "countryCode",
                        "country_code",
                        reader,
                    )
                }
                2 -> {
                    businessType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "businessType",
                        "business_type",
                        reader,
                    )
                }
                3 -> {
                    // A JSON null here is accepted and still counts as present, so the class
                    // default is not applied.
                    attributes = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with attributes in the input, -1 and 0xfffffff7 gives 0xfffffff7, so the
        // constructor is called directly; without it, mask0 stays -1 and the reflective path lets
        // the default of null apply.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OrganizationInsertDto(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                countryCode = countryCode ?: throw Util.missingProperty("countryCode",
                        "country_code", reader),
                businessType = businessType ?: throw Util.missingProperty("businessType",
                        "business_type", reader),
                attributes = attributes
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OrganizationInsertDto> =
                this.constructorRef ?:
                    OrganizationInsertDto::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the defaults constructor which parameters to take from their declared
            // defaults; the required strings are still checked for null before the call.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                countryCode ?: throw Util.missingProperty("countryCode", "country_code", reader),
                businessType ?: throw Util.missingProperty("businessType", "business_type", reader),
                attributes,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrganizationInsertDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in this fixed order whatever order the input had, and the attributes name is
        // always passed to the writer, even when the map is null.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("business_type")
        stringAdapter.toJson(writer, value.businessType)
        writer.name("attributes")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
