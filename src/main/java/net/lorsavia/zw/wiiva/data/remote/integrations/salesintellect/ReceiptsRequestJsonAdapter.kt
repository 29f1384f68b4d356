/*
 * Converts ReceiptsRequest to and from a JSON object with the keys limit, created_at_min,
 * created_at_max and cursor. fromJson records which keys appeared as cleared bits in mask0. When
 * all four keys appear it calls the constructor directly. Otherwise it calls a defaults
 * constructor found by reflection and cached in constructorRef. toJson always writes all four
 * names in a fixed order.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReceiptsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReceiptsRequest>() {
  /**
   * The order here fixes the indices matched in fromJson's when branches, so reordering these
   * names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("limit", "created_at_min",
      "created_at_max", "cursor")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "limit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "created_at_min")

  /**
   * Looked up only when first needed; two racing threads may each look it up, and either one
   * stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ReceiptsRequest>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReceiptsRequest").append(')') }

  override fun fromJson(reader: JsonReader): ReceiptsRequest {
    var limit: Int? = null
    var created_at_min: String? = null
    var created_at_max: String? = null
    var cursor: String? = null
    // One bit per parameter; a cleared bit means the value was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null still clears the bit, and a repeated key overwrites the earlier value.
          limit = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          created_at_min = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          created_at_max = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          cursor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with its low four bits cleared, one bit per property.
    if (mask0 == -16) {
      // Every parameter was present, so the constructor can be called directly.
      return ReceiptsRequest(
          limit = limit,
          created_at_min = created_at_min,
          created_at_max = created_at_max,
          cursor = cursor,
      )
    }
    // Missing parameters get their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<ReceiptsRequest> = this.constructorRef
        ?: ReceiptsRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits tell the constructor which properties take their defaults: with only limit and
    // cursor present, bits 1 and 2 stay set, mask0 is -10, and both dates take null.
    return localConstructor.newInstance(limit, created_at_min, created_at_max, cursor, mask0, null)
  }

  /**
   * A null value_ throws; each null property goes through its nullable adapter, so whether it
   * appears as null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ReceiptsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value_.limit)
    writer.name("created_at_min")
    nullableStringAdapter.toJson(writer, value_.created_at_min)
    writer.name("created_at_max")
    nullableStringAdapter.toJson(writer, value_.created_at_max)
    writer.name("cursor")
    nullableStringAdapter.toJson(writer, value_.cursor)
    writer.endObject()
  }
}
