// tc.c0_2 (R8-merged statics): only a(looper), which is androidx.core.os.HandlerCompat
// .createAsync(looper).
package tc

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

object c0_2 {
    @JvmStatic
    fun a(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}
