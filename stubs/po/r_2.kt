package po

import kotlinx.coroutines.channels.ChannelResult

/*
 * Stands for kotlinx.coroutines.channels.ChannelResult (po.r_2 in the obfuscated tree), with its
 * R8-named field a = the holder (the value itself when the result is a success).
 */

typealias r_2 = ChannelResult<Any?>

/** ChannelResult's holder, read through the library's unbox-impl. */
val ChannelResult<Any?>.a: Any?
    get() = ChannelResult::class.java.getMethod("unbox-impl").invoke(this as Any)
