// z5.z_2: androidx.core.view.ViewCompat's API 20 helper; b(view, insets) is
// view.onApplyWindowInsets(insets).
package z5

import android.view.View
import android.view.WindowInsets

object z_2 {
    @JvmStatic
    fun b(view: View, insets: WindowInsets): WindowInsets = view.onApplyWindowInsets(insets)
}
