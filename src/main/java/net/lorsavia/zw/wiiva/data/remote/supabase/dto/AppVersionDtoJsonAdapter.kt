/*
 * Reads and writes AppVersionDto as a JSON object with Moshi. fromJson collects each known key
 * into a nullable local and skips unknown keys. It then builds the DTO through its primary
 * constructor, because the class declares no defaults and so needs no mask or reflection. toJson
 * writes the seven keys back in the order of options.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppVersionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersionDto>() {
    /**
     * The position of each name is the index selectName returns and the when branches in fromJson
     * match it, so adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "platform", "version_code", "version_name", "force_update", "download_url", "created_at"
    )

    /**
     * intAdapter serves both id and versionCode, just as stringAdapter serves platform,
     * versionName and downloadUrl.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "platform")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "forceUpdate")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * Every key except created_at is required: an explicit null fails at the read with
     * unexpectedNull, and an absent key fails after endObject with missingProperty; a key seen
     * twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AppVersionDto {
        reader.beginObject()
        var id: Int? = null
        var platform: String? = null
        var versionCode: Int? = null
        var versionName: String? = null
        var forceUpdate: Boolean? = null
        var downloadUrl: String? = null
        var createdAt: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name and
                    // then its value must both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> platform = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)
                2 -> versionCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("versionCode", "version_code", reader)
                3 -> versionName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("versionName", "version_name", reader)
                4 -> forceUpdate = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("forceUpdate", "force_update", reader)
                5 -> downloadUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("downloadUrl", "download_url", reader)
                // Both an absent created_at and an explicit null leave createdAt null.
                6 -> createdAt = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // The checks run in argument order, so JSON missing both platform and version_code reports
        // platform.
        return AppVersionDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            versionCode = versionCode ?: throw Util.missingProperty("versionCode", "version_code", reader),
            versionName = versionName ?: throw Util.missingProperty("versionName", "version_name", reader),
            forceUpdate = forceUpdate ?: throw Util.missingProperty("forceUpdate", "force_update", reader),
            downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "download_url", reader),
            createdAt = createdAt
        )
    }

    /**
     * Writes all seven names. A null createdAt keeps its name only if the writer's serializeNulls
     * setting is on.
     */
    override fun toJson(writer: JsonWriter, value_: AppVersionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("version_code")
        intAdapter.toJson(writer, value_.versionCode)
        writer.name("version_name")
        stringAdapter.toJson(writer, value_.versionName)
        writer.name("force_update")
        booleanAdapter.toJson(writer, value_.forceUpdate)
        writer.name("download_url")
        stringAdapter.toJson(writer, value_.downloadUrl)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of "GeneratedJsonAdapter(AppVersionDto)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AppVersionDto").append(')')
    }
}
