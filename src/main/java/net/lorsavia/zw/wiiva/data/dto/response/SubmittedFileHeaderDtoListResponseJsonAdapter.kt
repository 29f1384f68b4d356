/*
 * Converts SubmittedFileHeaderDtoListResponse to and from JSON with Moshi. fromJson reads total
 * through an Int adapter. It reads rows through a List adapter that passes each element to
 * whatever adapter Moshi holds for SubmittedFileHeaderDto. The response is built after the object
 * closes. toJson writes total and then rows.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SubmittedFileHeaderDtoListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubmittedFileHeaderDtoListResponse>() {
  /**
   * Index 0 is total and index 1 is rows, matching the when branches in fromJson.
   */
  private val options = JsonReader.Options.of("total", "rows")

  /**
   * Only total uses this adapter, and a null result from it is rejected.
   */
  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "total")

  private val nullableListOfSubmittedFileHeaderDtoAdapter =
      moshi.adapter<List<SubmittedFileHeaderDto>?>(Types.newParameterizedType(List::class.java,
      SubmittedFileHeaderDto::class.java), emptySet(), "rows")

  override fun toString(): String {
    // Capacity 56 is 21 prefix characters, 34 for the class name and 1 closing parenthesis.
    val result = StringBuilder(56)
    result.append("GeneratedJsonAdapter(").append("SubmittedFileHeaderDtoListResponse").append(')')
    return result.toString()
  }

  override fun fromJson(reader: JsonReader): SubmittedFileHeaderDtoListResponse {
    var total: Int? = null
    var rows: List<SubmittedFileHeaderDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        // total is required: a null read throws here, and an absent key throws after the loop
        // through missingProperty.
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        // rows may be null or missing, and both cases leave it null, unlike total.
        1 -> rows = nullableListOfSubmittedFileHeaderDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SubmittedFileHeaderDtoListResponse(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        rows = rows
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmittedFileHeaderDtoListResponse?) {
    // A null response throws; wrap the adapter with nullSafe() to write a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("rows")
    nullableListOfSubmittedFileHeaderDtoAdapter.toJson(writer, value_.rows)
    writer.endObject()
  }
}
