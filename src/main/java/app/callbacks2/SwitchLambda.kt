/*
 * Dispatches one argument to one of several small callbacks chosen by kind, using the two captured
 * values first and second, and also acts as an HTTP callback that hands a network result to a
 * waiting continuation. Most kinds read the argument as an index into the list in second and pass
 * the element at that index to the list lambda in first. One kind cancels a call and another adds
 * an item's uuid to a selection set or removes it. The HTTP path uses only second, which must be
 * the continuation.
 */
package app.callbacks2

import calls.NetworkCall
import calls.canceled
import continuations.ResumableContinuation
import net.lorsavia.zw.wiiva.domain.model.Item
import http.body.HttpCallback
import network.NetworkResponse
import rows.RowListLambda
import screens.ScreenListLambda
import state.MutableValue
import ui.UiListLambda
import widgets.WidgetListLambda
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Shared implementation of several small callbacks; [kind] selects which one [invoke] runs,
 * with [first] and [second] holding the captured values.
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : (Any?) -> Any?, HttpCallback {

    /**
     * Each kind expects fixed types in first, second and arg. A mismatch throws ClassCastException
     * inside the branch. The library kinds that R8 merged in stand in LibraryReflectLookups (0, 7 to
     * 10, 14, 15) and LibraryRuntimeCallbacks (6, 12, 23, 24 and the snapshot of any other kind),
     * and kinds 2 and 11, which nothing builds, in UnbuiltRequestBlocks; they throw here.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            1 -> {
                // Any Number works because toInt() truncates, so arg 2L with second = [a, b, c]
                // passes c to first; an index outside the list throws IndexOutOfBoundsException.
                val index = (arg as Number).toInt()
                return (first as UiListLambda).invoke((second as List<*>)[index])
            }
            3 -> {
                val index = (arg as Number).toInt()
                return (first as WidgetListLambda).invoke((second as List<*>)[index])
            }
            4 -> {
                val index = (arg as Number).toInt()
                return (first as WidgetListLambda).invoke((second as List<*>)[index])
            }
            5 -> {
                val index = (arg as Number).toInt()
                return (first as WidgetListLambda).invoke((second as List<*>)[index])
            }
            13 -> {
                // Anything cancel() throws is swallowed, so this kind always returns Unit.
                try {
                    (first as NetworkCall).cancel()
                } catch (e: Throwable) {
                }
                return Unit
            }
            16 -> {
                val index = (arg as Number).toInt()
                return (first as ScreenListLambda).invoke((second as List<*>)[index])
            }
            17 -> {
                val checked = arg as Boolean
                val item = first as Item
                val selection = second as MutableValue
                // Assigns a new set rather than changing the old one in place, so the holder sees
                // a new value. Checked with {u1} and uuid u2 gives {u1, u2}, and unchecked then
                // gives {u1} again. Adding a uuid already present or removing one that is absent
                // leaves the contents unchanged.
                selection.value = if (checked) {
                    (selection.value as Set<Any?>) + item.uuid
                } else {
                    (selection.value as Set<Any?>) - item.uuid
                }
                return Unit
            }
            18 -> {
                val index = (arg as Number).toInt()
                return (first as ScreenListLambda).invoke((second as List<*>)[index])
            }
            19 -> {
                val index = (arg as Number).toInt()
                return (first as ScreenListLambda).invoke((second as List<*>)[index])
            }
            20 -> {
                val index = (arg as Number).toInt()
                return (first as ScreenListLambda).invoke((second as List<*>)[index])
            }
            21 -> {
                val index = (arg as Number).toInt()
                return (first as ScreenListLambda).invoke((second as List<*>)[index])
            }
            22 -> {
                val index = (arg as Number).toInt()
                return (first as RowListLambda).invoke((second as List<*>)[index])
            }
            else -> throw IllegalArgumentException("SwitchLambda kind $kind")
        }
    }

    /**
     * Passes the successful response back to the continuation held in second.
     */
    override fun onResponse(call: NetworkCall, response: NetworkResponse) {
        (second as ResumableContinuation<NetworkResponse>).resume(response)
    }

    override fun onFailure(call: NetworkCall, e: IOException) {
        // A failure reported for a canceled call is dropped, so the continuation is not resumed
        // with that exception here.
        if (!call.canceled) {
            (second as ResumableContinuation<NetworkResponse>).resumeWithException(e)
        }
    }
}
