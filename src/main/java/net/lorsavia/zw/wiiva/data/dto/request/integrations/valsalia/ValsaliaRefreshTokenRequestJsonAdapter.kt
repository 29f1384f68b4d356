/*
 * Converts ValsaliaRefreshTokenRequest to and from JSON with Moshi. fromJson matches each name
 * against the options table, keeps each value in a local and clears a mask bit for each defaulted
 * property it finds. After the object ends, it calls the plain constructor when every defaulted
 * property appeared, and otherwise a cached synthetic constructor that takes the mask. toJson
 * writes all four names in a fixed order.
 */
package net.lorsavia.zw.wiiva.data.dto.request.integrations.valsalia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValsaliaRefreshTokenRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValsaliaRefreshTokenRequest>() {
  /**
   * The order of these names fixes the selectName results 0 to 3 that fromJson switches on, so
   * reordering them would send values to the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("grant_type", "refresh_token", "client_id", "client_secret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grantType")

  /**
   * Used for the client fields, whose null results are kept, while a null from stringAdapter makes
   * fromJson throw.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientId")

  @Volatile
  private var constructorRef: Constructor<ValsaliaRefreshTokenRequest>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ValsaliaRefreshTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): ValsaliaRefreshTokenRequest {
    var grantType: String? = null
    var refreshToken: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    // All bits start set, and a set bit tells the synthetic constructor to use that parameter's
    // default; bits 0, 2 and 3 belong to grantType, clientId and clientSecret.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          grantType = stringAdapter.fromJson(reader)
          if (grantType == null) {
            throw Util.unexpectedNull("grantType", "grant_type", reader)
          }
          // Clears bit 0 to mark grantType as supplied.
          mask = mask and (0xffffffff.toInt() xor (1 shl 0))
        }
        // refreshToken has no default, so it gets no mask bit and bit 1 is never cleared; a JSON
        // null throws here.
        1 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
        2 -> {
          clientId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is null, so an explicit null is passed as given
          // rather than replaced by the default.
          mask = mask and (0xffffffff.toInt() xor (1 shl 2))
        }
        3 -> {
          clientSecret = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff.toInt() xor (1 shl 3))
        }
      }
    }
    reader.endObject()
    // 0xfffffff2 is -1 with bits 0, 2 and 3 cleared, meaning all three defaulted properties were
    // present. Example: {"refresh_token":"r"} leaves mask at -1 and falls through to the
    // reflective path.
    if (mask == 0xfffffff2.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ValsaliaRefreshTokenRequest(
        grantType = grantType as String,
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
            "refresh_token", reader),
        clientId = clientId,
        clientSecret = clientSecret
      )
    }
    val localConstructor: Constructor<ValsaliaRefreshTokenRequest> = this.constructorRef ?:
        ValsaliaRefreshTokenRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With mask -1, the defaults "refresh_token", null and null fill in the absent properties; a
    // missing refresh_token throws before construction on either path.
    return localConstructor.newInstance(
      grantType,
      refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
      clientId,
      clientSecret,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValsaliaRefreshTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grantType)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("client_id")
    nullableStringAdapter.toJson(writer, value_.clientId)
    writer.name("client_secret")
    nullableStringAdapter.toJson(writer, value_.clientSecret)
    writer.endObject()
  }
}
