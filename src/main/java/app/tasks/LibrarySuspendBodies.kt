/*
 * Runs one suspend body against an untyped target that each branch casts itself, picked by kind.
 * Kind 0 shows the target. Kind 1 maintains a disk journal while holding the journal's own lock.
 * Kind 2 performs a fetch and stores the result on the request. Any other kind throws
 * IllegalArgumentException.
 */
package app.tasks


import androidx.lifecycle.viewModelScope

import app.background.FetchRequest
import app.ui.compose.FetchExecutor
import app.tasks.y_2
import h9.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.bridge2.y0_2

import java.io.IOException

/**
 * Library code that R8 merged into SuspendAction: showing a popup (0), OkHttp's disk cache journal
 * cleanup (1) and an image fetch (2). No job of the program builds these kinds; it stays out of the
 * build.
 */
class LibrarySuspendBodies(
    val target: Any,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                (target as y_2).show()
                Unit
            }

            1 -> {
                val diskJournal = target as d_2
                synchronized(diskJournal) {
                    // Work happens only when O1 is set and P1 is not; otherwise the block just
                    // returns Unit.
                    if (diskJournal.O1 && !diskJournal.P1) {
                        try {
                            diskJournal.z()
                        } catch (e: IOException) {
                            // A failure in z() is recorded in Q1 rather than thrown, so the L1
                            // check below still runs.
                            diskJournal.Q1 = true
                        }
                        try {
                            // D() runs only once L1 reaches 2000; if it fails, R1 is set and M1 is
                            // replaced instead of the error escaping.
                            if (diskJournal.L1 >= 2000) {
                                diskJournal.D()
                            }
                        } catch (e: IOException) {
                            diskJournal.R1 = true
                            diskJournal.M1 = us.b_2.b(us.d_2())
                        }
                    }
                    Unit
                }
            }

            2 -> {
                val fetchRequest = target as FetchRequest
                // The result is written back to the request before it is returned, so anyone
                // holding the request sees the same value.
                fetchRequest.result = FetchExecutor.execute(fetchRequest.input, fetchRequest.options)
                fetchRequest.result
            }

            else -> throw IllegalArgumentException("LibrarySuspendBodies kind $kind")
        }
    }
}
