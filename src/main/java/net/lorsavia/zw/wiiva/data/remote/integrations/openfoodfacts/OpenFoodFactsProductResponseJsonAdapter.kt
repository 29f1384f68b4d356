/*
 * Converts between JSON objects and OpenFoodFactsProductResponse values for Moshi. status is an
 * int that must be present and non-null, while status_verbose and product are optional, and their
 * absence is tracked in a mask. The nested product object is read and written by the product
 * adapter taken from the same Moshi instance. When either optional key is missing, the reply is
 * built through the cached default-argument constructor so its declared defaults apply.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OpenFoodFactsProductResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpenFoodFactsProductResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "status_verbose",
      "product")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "statusVerbose")

  private val nullableOpenFoodFactsProductAdapter: JsonAdapter<OpenFoodFactsProduct> =
      moshi.adapter(OpenFoodFactsProduct::class.java, emptySet(), "product")

  @Volatile
  private var constructorRef: Constructor<OpenFoodFactsProductResponse>? = null

  override fun fromJson(reader: JsonReader): OpenFoodFactsProductResponse {
    var status: Int? = null
    var statusVerbose: String? = null
    var product: OpenFoodFactsProduct? = null
    // A set bit marks a property absent from the JSON, so the default constructor value applies
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // status has no mask bit: a JSON null throws here, and a missing key throws later
          // through missingProperty.
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          statusVerbose = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFD.toInt()
        }
        2 -> {
          product = nullableOpenFoodFactsProductAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF9 has only bits 1 and 2 cleared, so both optional keys appeared, and bit 0 is never
    // cleared. Example: a reply without product leaves the mask at 0xFFFFFFFD and takes the
    // reflective path.
    if (mask == 0xFFFFFFF9.toInt()) {
      return OpenFoodFactsProductResponse(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          statusVerbose = statusVerbose,
          product = product
      )
    }

    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<OpenFoodFactsProductResponse> = this.constructorRef ?:
        OpenFoodFactsProductResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, OpenFoodFactsProduct::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The status check is repeated because this path runs whenever an optional key is absent,
    // whether or not status appeared.
    return localConstructor.newInstance(status ?: throw Util.missingProperty("status", "status", reader),
        statusVerbose, product, mask, null)
  }

  /**
   * Writes status unconditionally, and the product goes through the nested adapter, which receives
   * null when there is none.
   */
  override fun toJson(writer: JsonWriter, value_: OpenFoodFactsProductResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("status_verbose")
    nullableStringAdapter.toJson(writer, value_.statusVerbose)
    writer.name("product")
    nullableOpenFoodFactsProductAdapter.toJson(writer, value_.product)
    writer.endObject()
  }

  /**
   * Capacity 50 matches the 21 + 28 + 1 characters of the built text.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("OpenFoodFactsProductResponse").append(')')
  }
}
