/*
 * Converts a SalesIntellectReceiptsResponse to and from a JSON object with a required receipts
 * list and an optional cursor string. Both fields go through delegate adapters taken from the
 * Moshi instance. fromJson tracks whether cursor appeared in a bit mask and uses it to pick the
 * plain constructor or a reflectively found defaults constructor, which is then cached in
 * constructorRef.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SalesIntellectReceiptsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SalesIntellectReceiptsResponse>() {
  /**
   * The order of names here fixes the indices that selectName returns: 0 for receipts and 1 for
   * cursor.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receipts", "cursor")

  private val listOfSalesIntellectReceiptDtoAdapter:
      JsonAdapter<List<SalesIntellectReceiptDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SalesIntellectReceiptDto::class.java), emptySet(), "receipts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cursor")

  @Volatile
  private var constructorRef: Constructor<SalesIntellectReceiptsResponse>? = null

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SalesIntellectReceiptsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SalesIntellectReceiptsResponse {
    var receipts: List<SalesIntellectReceiptDto>? = null
    var cursor: String? = null
    // Starts with all bits set, and a set bit means the parameter takes its default. Only bit 1,
    // for cursor, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName does not consume an unknown name, so the name must be skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here, while a missing receipts key fails later as a missing
        // property.
        0 -> receipts = listOfSalesIntellectReceiptDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("receipts", "receipts", reader)
        1 -> {
          cursor = nullableStringAdapter.fromJson(reader)
          // Cleared even for a JSON null, so an explicit null cursor counts as present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // {"receipts":[]} leaves mask0 at -1 and takes the reflective path, so cursor gets its
    // declared default. {"receipts":[],"cursor":null} gives 0xfffffffd and calls the constructor
    // directly with a null cursor.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SalesIntellectReceiptsResponse(
      receipts = receipts ?: throw Util.missingProperty("receipts", "receipts", reader),
      cursor = cursor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: run {
        val constructorParameterTypes = arrayOf(
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        SalesIntellectReceiptsResponse::class.java.getDeclaredConstructor(*constructorParameterTypes).also{this.constructorRef = it}
      }
      // The mask tells the constructor which arguments to replace with defaults, and the final
      // null fills the marker parameter.
      return localConstructor.newInstance(
          receipts ?: throw Util.missingProperty("receipts", "receipts", reader),
          cursor,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SalesIntellectReceiptsResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receipts")
    listOfSalesIntellectReceiptDtoAdapter.toJson(writer, value_.receipts)
    writer.name("cursor")
    nullableStringAdapter.toJson(writer, value_.cursor)
    writer.endObject()
  }
}
