// Bridge: mi.c_2 is io.github.jan.supabase.SupabaseClient.Companion (supabase-kt 3.2.3):
// b = DEFAULT_LOG_LEVEL, c = LOGGER. On the logger (io.github.jan.supabase.logging.SupabaseLogger)
// X = level and F(level, error, message) = log(level, error, message).
package mi

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.logging.LogLevel
import io.github.jan.supabase.logging.SupabaseLogger

object c_2 {
    @JvmStatic
    val b: LogLevel get() = SupabaseClient.DEFAULT_LOG_LEVEL

    @JvmStatic
    val c: SupabaseLogger get() = SupabaseClient.LOGGER
}

val SupabaseLogger.X: LogLevel? get() = level

fun SupabaseLogger.F(level: LogLevel, error: Throwable?, message: String) = log(level, error, message)
