package app.db.converter

import app.db.entity.PriceEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.lorsavia.zw.wiiva.data.util.JsonConverter

/**
 * Room type converter for the items.prices column: the price entries are stored as a JSON array.
 * Amounts are written as plain decimal strings, so they read back without loss.
 */
object PricesConverter {
    private val adapter: JsonAdapter<List<PriceEntry>> by lazy {
        Moshi.Builder()
            .add(JsonConverter.BigDecimalAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(Types.newParameterizedType(List::class.java, PriceEntry::class.java))
    }

    /** Reads the stored array; a NULL or empty column gives no entries. */
    @JvmStatic
    fun fromString(value: String?): List<PriceEntry> =
        if (value.isNullOrBlank()) emptyList() else adapter.fromJson(value) ?: emptyList()

    @JvmStatic
    fun toJson(prices: List<PriceEntry>): String = adapter.toJson(prices)
}
