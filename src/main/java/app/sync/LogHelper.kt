package app.sync

import android.util.Log

/**
 * Error logging of the sync repositories: the message is the prefix followed by the value.
 */
object LogHelper {
    @JvmStatic
    fun logError(prefix: String, value: String?, tag: String, error: Throwable) {
        Log.e(tag, prefix + value, error)
    }

    /** Logs [logged] and returns [failure] as a failed result. */
    @JvmStatic
    fun logFailure(prefix: String, value: String?, tag: String, logged: Throwable, failure: Throwable): Result<Nothing> {
        Log.e(tag, prefix + value, logged)
        return Result.failure(failure)
    }

    @JvmStatic
    fun logErrorResult(prefix: String, value: String?, tag: String, logged: Throwable, failure: Throwable): Result<Nothing> =
        logFailure(prefix, value, tag, logged, failure)
}
