/*
 * Holds one shared Moshi instance set up with BigDecimal, Date and Kotlin reflection adapters. It
 * wraps that instance in helpers that read and write single objects, lists and loose string-keyed
 * maps.
 */
package app.certificates

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.lorsavia.zw.wiiva.data.util.JsonConverter
import java.text.SimpleDateFormat
import java.util.Locale

object JsonUtils {
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    val moshi: Moshi = Moshi.Builder()
        .add(JsonConverter.BigDecimalAdapter()) // Add BigDecimal adapter
        .add(KotlinJsonAdapterFactory())
        .add(JsonConverter.DateAdapter()) // Add Date adapter
        .build()
    /**
     * Built on first use by parseMap and reused after that.
     */
    val mapAdapter = lazy {
        moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    }

    fun <T : Any> fromJson(clazz: Class<T>, json: String): T? {
        // Returns null when the JSON text is the literal null, but malformed input throws instead
        // of returning null.
        return moshi.adapter(clazz).fromJson(json)
    }

    fun <T : Any> fromJsonList(clazz: Class<T>, json: String): List<T>? {
        // Builds the type List<clazz> so Moshi picks an element adapter for clazz; for example, a
        // User class gives List<User>.
        val listType = Types.newParameterizedType(List::class.java, clazz)
        val adapter = moshi.adapter<List<T>>(listType)
        return adapter.fromJson(json)
    }

    /**
     * Unlike fromJson, this swallows parse errors: null input, malformed text or JSON that is not
     * an object all give null.
     */
    fun parseMap(raw: String?): Map<String, Any>? = if (raw != null) {
        try {
            mapAdapter.value.fromJson(raw)
        } catch (_: Exception) {
            null
        }
    } else {
        null
    }

    fun <T : Any> toJson(clazz: Class<T>, obj: T?): String {
        val adapter: JsonAdapter<T> = moshi.adapter(clazz)
        return adapter.toJson(obj)
    }

    fun <T : Any> toJsonList(clazz: Class<T>, items: List<T?>?): String {
        val listType = Types.newParameterizedType(List::class.java, clazz)
        val adapter: JsonAdapter<List<T?>> = moshi.adapter(listType)
        return adapter.toJson(items)
    }

    // The same reader and writer under the names that the settings store and the migration use.

    fun <T : Any> fromJson2(clazz: Class<T>, text: String): T? = fromJson(clazz, text)

    fun <T : Any> toJson5(clazz: Class<T>, data: T?): String = toJson(clazz, data)
}
