/*
 * Reads and writes ReceiptsResponse as a JSON object with receipts and cursor keys. fromJson
 * records the keys it reads as cleared bits in mask0. When both keys appear it builds the object
 * directly. Otherwise it passes the mask to a defaults constructor found by reflection and kept in
 * constructorRef. The receipts list is parsed element by element through the adapter Moshi
 * supplies for SalesIntellectReceiptDto.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptDto

public class ReceiptsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReceiptsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("receipts", "cursor")

  /**
   * Types.newParameterizedType builds List<SalesIntellectReceiptDto> so that each element is read
   * with the DTO's own adapter.
   */
  private val nullableListOfSalesIntellectReceiptDtoAdapter:
      JsonAdapter<List<SalesIntellectReceiptDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SalesIntellectReceiptDto::class.java),
      emptySet(), "receipts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cursor")

  @Volatile
  private var constructorRef: Constructor<ReceiptsResponse>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReceiptsResponse").append(')') }

  override fun fromJson(reader: JsonReader): ReceiptsResponse {
    var receipts: List<SalesIntellectReceiptDto>? = null
    var cursor: String? = null
    // One bit per parameter; a cleared bit means the value was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          receipts = nullableListOfSalesIntellectReceiptDtoAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          cursor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next name, so unknown
          // keys in the response are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read, even if either held JSON
    // null.
    if (mask0 == -4) {
      // Every parameter was present, so the constructor can be called directly.
      return ReceiptsResponse(
          receipts = receipts,
          cursor = cursor,
      )
    }
    // Missing parameters get their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<ReceiptsResponse> = this.constructorRef
        ?: ReceiptsResponse::class.java.getDeclaredConstructor(List::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With only cursor present, mask0 is -3, so bit 0 stays set and receipts takes its null
    // default.
    return localConstructor.newInstance(receipts, cursor, mask0, null)
  }

  /**
   * Both names are always written in the same order; a null value_ throws instead of writing null.
   */
  override fun toJson(writer: JsonWriter, value_: ReceiptsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receipts")
    nullableListOfSalesIntellectReceiptDtoAdapter.toJson(writer, value_.receipts)
    writer.name("cursor")
    nullableStringAdapter.toJson(writer, value_.cursor)
    writer.endObject()
  }
}
