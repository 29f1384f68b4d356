/*
 * Converts between JSON objects and OpenFoodFactsProduct values for Moshi, mapping sixteen
 * snake_case keys to sixteen optional string properties. Reading walks the object once. It stores
 * each recognised value in a local and clears that property's bit in an int mask. It then builds
 * the product with the ordinary constructor when every key appeared, or otherwise with Kotlin's
 * default-argument constructor, which is found by reflection and cached. Writing emits all sixteen
 * keys in a fixed order, and both directions share one String adapter.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OpenFoodFactsProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpenFoodFactsProduct>() {
  /**
   * Key order fixes the indices returned by selectName: index n pairs with bit n of the mask, so
   * abbreviated_product_name is 0 and bit 0x1, and countries is 15 and bit 0x8000. Reordering keys
   * means reordering the when branches and masks with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("abbreviated_product_name",
      "product_name", "product_name_en", "generic_name", "generic_name_en", "ingredients_text",
      "ingredients_text_en", "image_url", "image_front_url", "image_front_small_url", "code",
      "brands", "quantity", "categories", "stores", "countries")

  /**
   * One adapter serves all sixteen properties, since each is read into and written from a String?
   * value.
   */
  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "abbreviatedProductName")

  /**
   * Starts null, and the first fromJson call that needs the reflective path fills it. Volatile
   * lets other threads see the stored constructor; two threads reaching the lookup together may
   * both perform it.
   */
  @Volatile
  private var constructorRef: Constructor<OpenFoodFactsProduct>? = null

  override fun fromJson(reader: JsonReader): OpenFoodFactsProduct {
    // A null local alone cannot tell an absent key from an explicit JSON null, which is why
    // presence is tracked separately in the mask.
    var abbreviatedProductName: String? = null
    var productName: String? = null
    var productNameEn: String? = null
    var genericName: String? = null
    var genericNameEn: String? = null
    var ingredientsText: String? = null
    var ingredientsTextEn: String? = null
    var imageUrl: String? = null
    var imageFrontUrl: String? = null
    var imageFrontSmallUrl: String? = null
    var code: String? = null
    var brands: String? = null
    var quantity: String? = null
    var categories: String? = null
    var stores: String? = null
    var countries: String? = null
    // A set bit marks a property absent from the JSON, so the default constructor value applies
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value and clears the same bit again.
      when (reader.selectName(options)) {
        0 -> {
          abbreviatedProductName = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is JSON null, so an explicit null replaces
          // the constructor default rather than falling back to it.
          mask = mask and 0xFFFFFFFE.toInt()
        }
        1 -> {
          productName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFD.toInt()
        }
        2 -> {
          productNameEn = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt()
        }
        3 -> {
          genericName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFF7.toInt()
        }
        4 -> {
          genericNameEn = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFEF.toInt()
        }
        5 -> {
          ingredientsText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFDF.toInt()
        }
        6 -> {
          ingredientsTextEn = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFBF.toInt()
        }
        7 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFF7F.toInt()
        }
        8 -> {
          imageFrontUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFEFF.toInt()
        }
        9 -> {
          imageFrontSmallUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFDFF.toInt()
        }
        10 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFBFF.toInt()
        }
        11 -> {
          brands = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFF7FF.toInt()
        }
        12 -> {
          quantity = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFEFFF.toInt()
        }
        13 -> {
          categories = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFDFFF.toInt()
        }
        14 -> {
          stores = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFBFFF.toInt()
        }
        15 -> {
          countries = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFF7FFF.toInt()
        }
        -1 -> {
          // The name and its whole value, including any nested structure, are consumed so the
          // reader stays aligned for the next hasNext.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFF0000 has exactly the low sixteen bits cleared, meaning every key was seen. Example: if
    // only code (index 10) is missing, mask is 0xFFFF0400 and this check fails.
    if (mask == 0xFFFF0000.toInt()) {
      return OpenFoodFactsProduct(
          abbreviatedProductName = abbreviatedProductName,
          productName = productName,
          productNameEn = productNameEn,
          genericName = genericName,
          genericNameEn = genericNameEn,
          ingredientsText = ingredientsText,
          ingredientsTextEn = ingredientsTextEn,
          imageUrl = imageUrl,
          imageFrontUrl = imageFrontUrl,
          imageFrontSmallUrl = imageFrontSmallUrl,
          code = code,
          brands = brands,
          quantity = quantity,
          categories = categories,
          stores = stores,
          countries = countries
      )
    }

    // The parameter list matches Kotlin's default-argument constructor: the sixteen strings, an
    // int mask, then the marker type. The lookup runs only while constructorRef is null.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<OpenFoodFactsProduct> = this.constructorRef ?:
        OpenFoodFactsProduct::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Set bits tell the constructor which arguments to replace with defaults, so the null passed
    // for an absent key is ignored. The trailing null fills the marker slot.
    return localConstructor.newInstance(abbreviatedProductName, productName, productNameEn, genericName,
        genericNameEn, ingredientsText, ingredientsTextEn, imageUrl, imageFrontUrl, imageFrontSmallUrl, code, brands,
        quantity, categories, stores, countries, mask, null)
  }

  /**
   * Writes every property, null or not, in options order. Whether null pairs reach the output
   * depends on the writer's serializeNulls setting, and a null product is rejected outright.
   */
  override fun toJson(writer: JsonWriter, value_: OpenFoodFactsProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abbreviated_product_name")
    nullableStringAdapter.toJson(writer, value_.abbreviatedProductName)
    writer.name("product_name")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("product_name_en")
    nullableStringAdapter.toJson(writer, value_.productNameEn)
    writer.name("generic_name")
    nullableStringAdapter.toJson(writer, value_.genericName)
    writer.name("generic_name_en")
    nullableStringAdapter.toJson(writer, value_.genericNameEn)
    writer.name("ingredients_text")
    nullableStringAdapter.toJson(writer, value_.ingredientsText)
    writer.name("ingredients_text_en")
    nullableStringAdapter.toJson(writer, value_.ingredientsTextEn)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("image_front_url")
    nullableStringAdapter.toJson(writer, value_.imageFrontUrl)
    writer.name("image_front_small_url")
    nullableStringAdapter.toJson(writer, value_.imageFrontSmallUrl)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("brands")
    nullableStringAdapter.toJson(writer, value_.brands)
    writer.name("quantity")
    nullableStringAdapter.toJson(writer, value_.quantity)
    writer.name("categories")
    nullableStringAdapter.toJson(writer, value_.categories)
    writer.name("stores")
    nullableStringAdapter.toJson(writer, value_.stores)
    writer.name("countries")
    nullableStringAdapter.toJson(writer, value_.countries)
    writer.endObject()
  }

  /**
   * Capacity 42 equals the text length: 21 for the prefix with its parenthesis, 20 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("OpenFoodFactsProduct").append(')')
  }
}
