/*
 * Declares the reads a concrete byte source must supply, single bytes or into a buffer, plus two
 * companion suspend helpers that pass work to v_2 and f0_2 objects.
 */
package app.util

import jl.n_2
import app.animation.i0_2
import u3.f0_2
import u3.g0_2
import u3.l
import u3.v_2
import java.io.IOException
import kotlin.coroutines.coroutineContext

abstract class ByteSource {
  abstract fun available(): Int
  abstract fun hasRemaining(): Boolean

  @Throws(IOException::class)
  abstract fun readByte(): Int

  @Throws(IOException::class)
  abstract fun readInto(buffer: ByteArray, offset: Int, length: Int): Int

  companion object {
    suspend fun runInContext(self: v_2, block: n_2<*, *, *>) {
      (self as g0_2).I0(i0_2(coroutineContext, block, null))
    }

    // Waits until no pointer of the current event is pressed any more
    suspend fun processPendingItems(self: f0_2, event: l) {
      if (self.I1.V1.a.any { it.d }) {
        // After the first check against I1.V1, each pass tests the state that c returned.
        do {
          val processedState = self.c(event)
        } while (processedState.a.any { it.d })
      }
    }
  }
}
