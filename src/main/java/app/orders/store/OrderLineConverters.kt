package app.orders.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.lorsavia.zw.wiiva.data.util.JsonConverter
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine

/**
 * Type converters of the orders DAO: an order's line items are stored in orders.lineItems as a
 * JSON array of receipt lines.
 */
class OrderLineConverters {
    val moshi: Moshi = Moshi.Builder()
        .add(JsonConverter.BigDecimalAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    private val lines: JsonAdapter<List<ReceiptLine>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReceiptLine::class.java))

    /** Reads the stored array; a NULL column gives null. */
    fun toReceiptLines(json: String?): List<ReceiptLine>? = json?.let { lines.fromJson(it) }
}
