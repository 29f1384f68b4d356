// u6.s_2: androidx.fragment.app.Fragment, extended by the Hilt fragments under R8's names.
// B(inflater, container) is onCreateView, F(state) is onGetLayoutInflater, c() is
// getDefaultViewModelProviderFactory(), o() is getContext(), y(activity) and z(context) are the two
// onAttach, g2 is the private mCalled flag (written by reflection, as Fragment keeps it private),
// P() is requireActivity(), Q() is requireContext(), r() is getViewLifecycleOwner() and
// O(callback, contract) and registerForActivityResult(callback, contract), in the order that R8 left,
// are registerForActivityResult(contract, callback).
package u6

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

open class s_2 : Fragment() {
    open fun B(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        B(inflater, container)

    open fun F(bundle: Bundle?): LayoutInflater = super.onGetLayoutInflater(bundle)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater = F(savedInstanceState)

    open fun c(): ViewModelProvider.Factory = super.defaultViewModelProviderFactory

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = c()

    open fun o(): Context? = super.getContext()

    override fun getContext(): Context? = o()

    @Suppress("DEPRECATION")
    open fun y(activity: Activity?) = super.onAttach(activity!!)

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) = y(activity)

    open fun z(context: Context?) = super.onAttach(context!!)

    override fun onAttach(context: Context) = z(context)

    var g2: Boolean
        get() = calledField.getBoolean(this)
        set(value) = calledField.setBoolean(this, value)

    fun P(): FragmentActivity = requireActivity()

    fun Q(): Context = requireContext()

    fun r(): LifecycleOwner = viewLifecycleOwner

    fun <I, O> O(callback: ActivityResultCallback<O>, contract: ActivityResultContract<I, O>): ActivityResultLauncher<I> =
        registerForActivityResult(contract, callback)

    fun <I, O> registerForActivityResult(callback: ActivityResultCallback<O>, contract: ActivityResultContract<I, O>): ActivityResultLauncher<I> =
        registerForActivityResult(contract, callback)

    private companion object {
        val calledField = Fragment::class.java.getDeclaredField("mCalled").apply { isAccessible = true }
    }
}
