// Bridge: us.b_2 is okio.Okio (Okio 3): b(sink) = Okio.buffer(sink).
package us

import okio.buffer

object b_2 {
    @JvmStatic
    fun b(sink: okio.Sink): okio.BufferedSink = sink.buffer()
}
