/*
 * Converts BigDecimal values to and from JSON: reads null, string or number tokens, and writes a
 * plain decimal string or a JSON null.
 */
package net.lorsavia.zw.wiiva.data.local.converter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalJsonAdapter : JsonAdapter<BigDecimal>() {

    @FromJson
    override fun fromJson(reader: JsonReader): BigDecimal? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                // The null token must be consumed so the reader moves past it before null is
                // returned.
                reader.nextNull<Any>()
                null
            }
            JsonReader.Token.STRING -> BigDecimal(reader.nextString())
            // Number tokens are read as their literal text, so every digit is kept and 0.1 reads
            // as 0.1.
            JsonReader.Token.NUMBER -> BigDecimal(reader.nextString())
            else -> null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // toPlainString avoids exponent notation, so 1E+3 is written as the string "1000".
            writer.value(value.toPlainString())
        }
    }
}
