// z5.c0_2: androidx.core.view.ViewCompat; a(view) is getRootWindowInsets(view).
package z5

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object c0_2 {
    @JvmStatic
    fun a(view: View): WindowInsetsCompat? = ViewCompat.getRootWindowInsets(view)
}
