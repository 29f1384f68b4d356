package logging

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Logging and message steps that several callers share, merged into one class: a message made of
 * a prefix and a detail, either logged or published to a screen's message flow.
 */
object LogHelper {
    /** Logs prefix followed by value at debug level under tag, e.g. "Single month format: May 2025". */
    @JvmStatic
    fun logWithPrefix(prefix: String, value: String?, tag: String) {
        Log.d(tag, prefix + value)
    }

    /** [logWithPrefix] under the name that most callers use. */
    @JvmStatic
    fun log(prefix: String, value: String?, tag: String) = logWithPrefix(prefix, value, tag)

    /** [logWithPrefix] under the name that the credit and debit note submissions use. */
    @JvmStatic
    fun logValue(prefix: String, value: String?, tag: String) = logWithPrefix(prefix, value, tag)

    /**
     * Publishes prefix followed by detail to a screen's message flow; a null detail reads "null",
     * as in "Failed to update receipt status: null".
     */
    @JvmStatic
    fun logWarning(prefix: String, detail: String?, target: MutableStateFlow<String>) {
        target.value = prefix + detail
    }

    /** [logWarning] under the name that the config screen's coroutines use; a String? flow takes it too. */
    @JvmStatic
    fun postMessage(prefix: String, detail: String?, target: MutableStateFlow<in String>) {
        target.value = prefix + detail
    }

    /** Logs message and the throwable at error level under "TRuntime." + tag. */
    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable) {
        Log.e("TRuntime.$tag", message, error)
    }

    /** Formats value into format and logs it at debug level under "TRuntime." + tag, when that level is on. */
    @JvmStatic
    fun logFormatted(value: Any?, tag: String, format: String) {
        val fullTag = "TRuntime.$tag"
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, value))
        }
    }
}
