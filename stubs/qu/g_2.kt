// Bridge: qu.g_2 is org.apache.hc.core5.util.Timeout (httpcore5 5.3, under httpclient5 5.4.4);
// j(duration, unit) = Timeout.of(duration, unit).
package qu

import java.util.concurrent.TimeUnit
import org.apache.hc.core5.util.Timeout

object g_2 {
    @JvmStatic
    fun j(duration: Long, unit: TimeUnit): Timeout = Timeout.of(duration, unit)
}
