package po

import kotlinx.coroutines.channels.SendChannel

/*
 * Stands for kotlinx.coroutines.channels.SendChannel (po.o_2 in the obfuscated tree), with its
 * R8-named member s = trySend.
 */

typealias o_2 = SendChannel<Any?>

/** SendChannel.trySend. */
fun SendChannel<Any?>.s(element: Any?) = trySend(element)
