// fragments.BaseHiltFragment: androidx.fragment.app.Fragment (u6.s_2) as the Hilt fragments extend it:
// onCreateView(inflater, container) is onCreateView without the saved state, which R8 dropped, and
// called is Fragment's private mCalled flag (written by reflection).
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class BaseHiltFragment : u6.s_2() {
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    var called: Boolean
        get() = calledField.getBoolean(this)
        set(value) = calledField.setBoolean(this, value)

    private companion object {
        val calledField = Fragment::class.java.getDeclaredField("mCalled").apply { isAccessible = true }
    }
}
