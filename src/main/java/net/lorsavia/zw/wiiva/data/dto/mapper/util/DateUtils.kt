package net.lorsavia.zw.wiiva.data.dto.mapper.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the fiscal device API sends them ("yyyy-MM-dd'T'HH:mm:ss", local time).
 */
object DateUtils {
    /** Parses a server date; a null or unreadable text gives null. */
    fun parseServerDate(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
