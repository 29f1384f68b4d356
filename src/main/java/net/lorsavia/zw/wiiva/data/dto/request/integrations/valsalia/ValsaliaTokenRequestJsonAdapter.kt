/*
 * Converts ValsaliaTokenRequest to and from JSON with Moshi. fromJson matches names against the
 * options table and stores each string in a local. Its mask tracks only whether grant_type
 * appeared, since grantType is the one property with a default. After the object ends, it uses the
 * plain constructor when grant_type was read and a cached synthetic constructor otherwise, and the
 * other four fields must be present and non-null. toJson writes all five names in declaration
 * order.
 */
package net.lorsavia.zw.wiiva.data.dto.request.integrations.valsalia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValsaliaTokenRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValsaliaTokenRequest>() {
  /**
   * Positions 0 to 4 are the selectName results that fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("grant_type", "client_id",
      "client_secret", "code", "redirect_uri")

  /**
   * One adapter serves all five fields because each is a non-null String; any null it returns is
   * turned into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grantType")

  @Volatile
  private var constructorRef: Constructor<ValsaliaTokenRequest>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ValsaliaTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): ValsaliaTokenRequest {
    var grantType: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    var code: String? = null
    var redirectUri: String? = null
    // All bits start set, and only bit 0, for grantType, is ever cleared.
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
          // 0xfffffffe clears bit 0 to mark grantType as supplied.
          mask = mask and 0xfffffffe.toInt()
        }
        // Required fields get no mask bit: an explicit JSON null throws immediately, while absence
        // is caught after endObject.
        1 -> clientId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientId", "client_id", reader)
        2 -> clientSecret = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientSecret", "client_secret", reader)
        3 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        4 -> redirectUri = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("redirectUri", "redirect_uri", reader)
      }
    }
    reader.endObject()
    // A mask equal to 0xfffffffe means grant_type was read, so no default is needed. Example:
    // {"client_id":"a","client_secret":"b","code":"c","redirect_uri":"d"} leaves mask at -1 and
    // takes the reflective path.
    if (mask == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ValsaliaTokenRequest(
        grantType = grantType as String,
        clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
        clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret",
            reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        redirectUri = redirectUri ?: throw Util.missingProperty("redirectUri", "redirect_uri",
            reader)
      )
    }
    // The parameter list mirrors the five properties, followed by the Int mask and the marker type
    // that the default-value constructor expects.
    val localConstructor: Constructor<ValsaliaTokenRequest> = this.constructorRef ?:
        ValsaliaTokenRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // With mask -1, the constructor substitutes "authorization_code" for the null grantType;
    // missing required fields still throw before the call.
    return localConstructor.newInstance(
      grantType,
      clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
      clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret", reader),
      code ?: throw Util.missingProperty("code", "code", reader),
      redirectUri ?: throw Util.missingProperty("redirectUri", "redirect_uri", reader),
      mask,
      null
    )
  }

  /**
   * grant_type is written explicitly, so the serialized body carries the stored value instead of
   * relying on the receiver's default.
   */
  override fun toJson(writer: JsonWriter, value_: ValsaliaTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grantType)
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("client_secret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("redirect_uri")
    stringAdapter.toJson(writer, value_.redirectUri)
    writer.endObject()
  }
}
