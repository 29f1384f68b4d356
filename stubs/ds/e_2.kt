// Bridge: ds.e_2 is okhttp3.internal.Util (OkHttp 4.12); c(socket) = closeQuietly(socket).
package ds

import java.net.Socket
import okhttp3.internal.closeQuietly

object e_2 {
    @JvmStatic
    fun c(socket: Socket) = socket.closeQuietly()
}
