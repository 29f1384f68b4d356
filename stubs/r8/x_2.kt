// r8.x_2: androidx.work.Logger; e() is Logger.get(), a(tag, message) is debug and f(tag, message)
// is info.
package r8

import androidx.work.Logger

object x_2 {
    @JvmStatic
    fun e(): Logger = Logger.get()
}

fun Logger.a(tag: String, message: String) = debug(tag, message)

fun Logger.f(tag: String, message: String) = info(tag, message)
