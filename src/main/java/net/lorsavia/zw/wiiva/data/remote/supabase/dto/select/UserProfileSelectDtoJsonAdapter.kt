/*
 * Reads and writes UserProfileSelectDto as JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed option list, stores its value and clears that field's bit in a
 * mask, skipping unknown keys. If all five keys appeared it calls the constructor directly;
 * otherwise it passes the mask to the default-argument constructor so missing fields take their
 * defaults, and caches that constructor in a volatile field. toJson writes all five keys in a
 * fixed order.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class UserProfileSelectDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfileSelectDto>() {
  /**
   * Indexes 0 to 4 here line up with the when branches in fromJson, so reordering these names
   * changes which property each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "email",
      "avatar_url",
      "phone_number",
      "display_name",
  )

  /**
   * One nullable String adapter serves all five fields, so a JSON null for any key becomes a
   * Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "name",
  )

  /**
   * Volatile so a constructor looked up on one thread is seen by others; two threads racing only
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserProfileSelectDto>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserProfileSelectDto").append(')')
  }

  override fun fromJson(reader: JsonReader): UserProfileSelectDto {
      var name: String? = null
      var email: String? = null
      var avatarUrl: String? = null
      var phoneNumber: String? = null
      var displayName: String? = null
      // Starts with all bits set; bit n is cleared once the key for parameter n is read, so bits
      // left set mark parameters that should take their defaults.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // name
                  name = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000001.inv()
              }
              1 -> {
                  // email
                  email = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000002.inv()
              }
              2 -> {
                  // avatar_url
                  avatarUrl = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000004.inv()
              }
              3 -> {
                  // phone_number
                  phoneNumber = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000008.inv()
              }
              4 -> {
                  // display_name
                  displayName = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000010.inv()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Skipping both the name and its value keeps the reader positioned on the next
                  // key.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // This constant has exactly the low five bits cleared. Example: if only name and email were
      // read, mask0 is 0xfffffffc, so the reflective path runs and the other three fields take
      // their defaults.
      if (mask0 == 0xffffffe0.toInt()) {
          // Every parameter with a default was read, so call the constructor directly
          return UserProfileSelectDto(
              name = name,
              email = email,
              avatarUrl = avatarUrl,
              phoneNumber = phoneNumber,
              displayName = displayName
          )
      }
      // The extra Int and marker parameters let the mask choose which arguments are replaced by
      // defaults; the lookup happens once and is reused afterwards.
      val localConstructor: Constructor<UserProfileSelectDto> = this.constructorRef ?: UserProfileSelectDto::class.java.getDeclaredConstructor(
          String::class.java, 
          String::class.java, 
          String::class.java, 
          String::class.java, 
          String::class.java, 
          Int::class.javaPrimitiveType, 
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).apply {
          this@UserProfileSelectDtoJsonAdapter.constructorRef = this
      }
      // The trailing null stands for the DefaultConstructorMarker parameter
      return localConstructor.newInstance(
          name,
          email,
          avatarUrl,
          phoneNumber,
          displayName,
          mask0,
          null,
      )
  }

  override fun toJson(writer: JsonWriter, value_: UserProfileSelectDto?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // Keys are written in the same order and spelling as the option list, so output from toJson
      // reads back through fromJson.
      writer.name("name")
      nullableStringAdapter.toJson(writer, value_.name)
      writer.name("email")
      nullableStringAdapter.toJson(writer, value_.email)
      writer.name("avatar_url")
      nullableStringAdapter.toJson(writer, value_.avatarUrl)
      writer.name("phone_number")
      nullableStringAdapter.toJson(writer, value_.phoneNumber)
      writer.name("display_name")
      nullableStringAdapter.toJson(writer, value_.displayName)
      writer.endObject()
  }
}
