package net.lorsavia.zw.wiiva.data.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal
import java.util.Date
import app.certificates.JsonUtils

object JsonConverter {

    /**
     * Custom Moshi adapter for BigDecimal to handle precise amount values
     */
    class BigDecimalAdapter : JsonAdapter<BigDecimal>() {
        @FromJson
        override fun fromJson(reader: JsonReader): BigDecimal? {
            return when (reader.peek()) {
                // String amounts are parsed digit for digit. Non-numeric text throws
                // NumberFormatException.
                JsonReader.Token.STRING -> BigDecimal(reader.nextString())
                // Numbers are read as their literal text, so every digit is kept and 19.99
                // reads as 19.99.
                JsonReader.Token.NUMBER -> BigDecimal(reader.nextString())
                JsonReader.Token.NULL -> {
                    reader.nextNull<Any>()
                    null
                }
                else -> null
            }
        }

        @ToJson
        override fun toJson(writer: JsonWriter, value: BigDecimal?) {
            if (value == null) {
                writer.nullValue()
            } else {
                // Written as a JSON string without exponent, so 1E+3 becomes "1000".
                writer.value(value.toPlainString())
            }
        }
    }

    /**
     * Custom Moshi adapter for Date to handle API date format
     */
    class DateAdapter {
        @FromJson
        fun fromJson(dateString: String): Date {
            return JsonUtils.dateFormat.parse(dateString) ?: Date()
        }

        @ToJson
        fun toJson(date: Date): String {
            // Uses the same formatter as parsing, so written dates read back in the same format.
            return JsonUtils.dateFormat.format(date)
        }
    }
}
