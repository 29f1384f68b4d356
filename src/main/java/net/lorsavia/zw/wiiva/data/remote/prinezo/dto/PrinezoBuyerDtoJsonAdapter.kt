/*
 * Converts PrinezoBuyerDto to and from a JSON object with the keys name, taxId and address.
 * fromJson records in a bitmask which keys arrived. It then builds the object either directly or
 * through a default-filling constructor that is found by reflection and cached. toJson writes the
 * three keys in a fixed order.
 */
package net.lorsavia.zw.wiiva.data.remote.prinezo.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrinezoBuyerDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PrinezoBuyerDto>() {
  /**
   * Position in this list is the index selectName returns, so branches 0, 1 and 2 below must keep
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "taxId", "address")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<PrinezoBuyerDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PrinezoBuyerDto)"

  override fun fromJson(reader: JsonReader): PrinezoBuyerDto {
    var name: String? = null
    var taxId: String? = null
    var address: String? = null
    // All bits start set. Each key read clears its bit, so a bit still set marks a parameter that
    // should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // taxId
          taxId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // address
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared, which means every key was present, even one whose value
    // was JSON null.
    if (mask0 == -8) {
      return PrinezoBuyerDto(
        name = name,
        taxId = taxId,
        address = address
      )
    } else {
      // The constructor taking the three values, the mask and a marker applies defaults wherever a
      // bit is still set. For example, if only name was read, the mask is -2, so taxId and address
      // get their defaults. The lookup runs once and is stored for later calls.
      val localConstructor: Constructor<PrinezoBuyerDto> = this.constructorRef ?:
          PrinezoBuyerDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          name,
          taxId,
          address,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PrinezoBuyerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("taxId")
    nullableStringAdapter.toJson(writer, value_.taxId)
    writer.name("address")
    // Whether a null value's key appears in the output depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
