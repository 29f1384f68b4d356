package app.pos.ui

import android.view.accessibility.AccessibilityManager
import purchase.MultiTaskCoroutine
import b3.f
import r8.a
import android.net.ConnectivityManager
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.LambdaDispatcher

/**
 * Library callbacks that R8 had merged into DeferredAction, moved out whole under their kinds there:
 * 3 (an accessibility manager hand-off), 7 (a scatter set's forEach), 9 (a Ktor read session),
 * 12 (a text selection range), 13 (a lazy layout item), 14 (WorkManager's shared network
 * callback, unregistered with the last listener), 17 (a constraint controller's token removal)
 * and the old catch-all (a text field value written back to its holder). Nothing in the app
 * builds them, so this class stays out of the build; DeferredAction throws
 * IllegalArgumentException for these kinds.
 */
class LibraryDeferredActions(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            3 -> {
                val handler = first as n2.n_2
                val accessibilityManager = second as AccessibilityManager
                handler.f(accessibilityManager)
                return Unit
            }

            7 -> {
                val accessor = first as e1.m0_2
                val block = second as p2.x_2
                val keys = accessor.b
                val metadataArray = accessor.a
                val limit = metadataArray.size - 2
                if (limit >= 0) {
                    // Visit every occupied slot; each metadata word holds eight control bytes
                    for (i in 0..limit) {
                        var metadata = metadataArray[i]
                        // This mask test skips a word only when none of its eight control bytes
                        // marks an occupied slot, so empty stretches cost one check per word.
                        if ((metadata.inv() shl 7) and metadata and -9187201950435737472L != -9187201950435737472L) {
                            // Each word visits 8 slots except the last (i == limit), which visits
                            // 7. For example, with limit = 3, words 0 to 2 visit 8 slots and word
                            // 3 visits 7.
                            val slotCount = 8 - ((i - limit).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A control byte below 128 marks an occupied slot. Its key sits at
                                // word * 8 + slot, so word 2, slot 5 reads keys[21].
                                if ((metadata and 0xFFL) < 128L) {
                                    block.A(keys[(i shl 3) + slot])
                                }
                                metadata = metadata shr 8
                            }
                            // Only the last word has fewer than 8 slots, so this ends the scan
                            // after it.
                            if (slotCount != 8) break
                        }
                        if (i == limit) break
                    }
                }
                return Unit
            }

            9 -> {
                val readSession = first as yk.h_2
                val readBlock = second as ek.e_2
                val job = io.ktor.utils.io.g0_2.p(
                    no.w0_2.i,
                    readSession,
                    MultiTaskCoroutine(readBlock, null, 4),
                    2
                )
                return job.X
            }

            12 -> {
                val sourceState = first as p2.e0_2<*>
                val sourceRange = second as s1.u_2
                val currentRange = sourceState.value as s1.g_2
                val intRange = sourceRange.d.f.value as ol.g_2
                return s1.h_2(sourceRange, currentRange, a10.b_2(intRange, currentRange))
            }

            13 -> {
                return t1.n0_2(first as y2.e_2, vk.t_2.i, second as y2.c_2)
            }

            14 -> {
                val callback = first as LambdaDispatcher
                val connectivityManager = second as ConnectivityManager
                // The callback set and the shared network callback change under one lock. The
                // shared callback is unregistered and its fields are reset only when the last
                // listener leaves.
                synchronized(v8.g_2.b) {
                    v8.g_2.c.remove(callback)
                    if (v8.g_2.c.isEmpty()) {
                        r8.x_2.e().a(v8.h_2.a, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(v8.g_2.a)
                        v8.g_2.d = null
                        v8.g_2.e = false
                    }
                }
                return Unit
            }

            17 -> {
                val controller = first as w8.b_2
                val token = second as w8.a_2
                val wrappedController = controller.a
                synchronized(wrappedController.c) {
                    // d() runs only when this call actually removed the token and the set is now
                    // empty, so a repeated removal cannot trigger it twice.
                    if (wrappedController.d.remove(token)) {
                        if (wrappedController.d.isEmpty()) {
                            wrappedController.d()
                        }
                    }
                }
                return Unit
            }

            else -> {
                val source = first as r4.w_2
                val sizeHolder = second as p2.y0_2<r4.w_2>
                // The holder is written only when b or c differs, which avoids state writes that
                // change nothing.
                if (!l4.l0_2.b(source.b, sizeHolder.value.b) || source.c != sizeHolder.value.c) {
                    sizeHolder.value = source
                }
                return Unit
            }
        }
    }
}
