/*
 * Converts RedeemCodeResponse to and from JSON with Moshi, using the Boolean and nullable String
 * adapters obtained once from the Moshi instance given to the constructor. fromJson matches field
 * names through the options table, records in a bitmask which optional fields appeared, and then
 * builds the object either with the primary constructor or with a cached reflective defaults
 * constructor. toJson writes all five fields in a fixed order.
 */
package net.lorsavia.zw.wiiva.domain.usecase

class RedeemCodeResponseJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<net.lorsavia.zw.wiiva.domain.usecase.RedeemCodeResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches 0 to
   * 4 in fromJson depend on this exact order.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("success", "error", "subscription_id", "tier",
      "expires_at")

  /**
   * Uses the primitive boolean type because success is a non-null Boolean.
   */
  private val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
      moshi.adapter(kotlin.Boolean::class.javaPrimitiveType, emptySet(), "success")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "error")

  /**
   * Looked up on first need and then reused; if two threads race, both find the same constructor,
   * so the second write is harmless.
   */
  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<net.lorsavia.zw.wiiva.domain.usecase.RedeemCodeResponse>? =
      null

  override fun toString(): kotlin.String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RedeemCodeResponse").append(')') }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): net.lorsavia.zw.wiiva.domain.usecase.RedeemCodeResponse {
    var success: kotlin.Boolean? = null
    var error: kotlin.String? = null
    var subscriptionId: kotlin.String? = null
    var tier: kotlin.String? = null
    var expiresAt: kotlin.String? = null
    // One bit per optional parameter; a cleared bit means the value was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for success throws here, while a missing success key is caught
        // after the loop by missingProperty.
        0 -> success = booleanAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("success", "success", reader)
        1 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          subscriptionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          tier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          expiresAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, clearing bits 0x2 through 0x10 leaves -31, so this holds only when all
    // four optional keys were present; bit 0 (success) is never cleared.
    if (mask0 == -31) {
      // Every optional parameter was read, so the primary constructor is enough.
      return net.lorsavia.zw.wiiva.domain.usecase.RedeemCodeResponse(
          success = success ?: throw com.squareup.moshi.internal.Util.missingProperty("success",
              "success", reader),
          error = error,
          subscriptionId = subscriptionId,
          tier = tier,
          expiresAt = expiresAt,
      )
    }
    // Let the synthetic defaults constructor fill in the parameters that were not read.
    val localConstructor: java.lang.reflect.Constructor<net.lorsavia.zw.wiiva.domain.usecase.RedeemCodeResponse> =
        this.constructorRef
            ?: net.lorsavia.zw.wiiva.domain.usecase.RedeemCodeResponse::class.java.getDeclaredConstructor(
                kotlin.Boolean::class.javaPrimitiveType, kotlin.String::class.java,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                kotlin.Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // If, for example, only tier was absent, mask0 is -23, and the set 0x8 bit makes the defaults
    // constructor use tier's default of null; the final null fills the marker parameter.
    return localConstructor.newInstance(
        success ?: throw com.squareup.moshi.internal.Util.missingProperty("success", "success", reader),
        error,
        subscriptionId,
        tier,
        expiresAt,
        mask0,
        null,
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: net.lorsavia.zw.wiiva.domain.usecase.RedeemCodeResponse?) {
    // Null input is rejected; callers that need null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("subscription_id")
    nullableStringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("tier")
    nullableStringAdapter.toJson(writer, value_.tier)
    writer.name("expires_at")
    nullableStringAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }
}
