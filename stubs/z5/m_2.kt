// z5.m_2: androidx.core.view.OnApplyWindowInsetsListener; u(view, insets) is
// onApplyWindowInsets(view, insets).
package z5

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

interface m_2 : OnApplyWindowInsetsListener {
    fun u(view: View, insets: WindowInsetsCompat): WindowInsetsCompat

    /**
     * The library listener has no u; this default forwards its call to u.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = u(v, insets)
}
