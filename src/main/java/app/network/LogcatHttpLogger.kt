// LogcatHttpLogger (the program's own class, missing from the tree): the lambdas that R8 merged
// into one class, chosen by kind. Only kind 23 is built: the logger that ComponentProvider hands
// to the HTTP logging interceptor (ts.c_2); another kind throws.
package app.network

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

class LogcatHttpLogger(@JvmField val kind: Int) : HttpLoggingInterceptor.Logger {

    init {
        if (kind != 23) throw IllegalArgumentException("LogcatHttpLogger kind $kind")
    }

    /** Kind 23: each line of the logged request or response goes to Logcat. */
    override fun log(message: String) {
        Log.d("OkHttp", message)
    }
}
