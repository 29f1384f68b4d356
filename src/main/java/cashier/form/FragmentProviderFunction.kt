package cashier.form

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner producers of the reports, organisation and bridge-settings fragments, one class picked
 * by kind (as SwitchLambda does for the other fragments): odd kinds 5 to 17 give the fragment that
 * they hold, even kinds 6 to 18 the view-model store owner that the held producer gives.
 */
class FragmentProviderFunction(val kind: Int, val target: Any?) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner =
        (if (kind % 2 == 0) (target as Function0<*>).invoke() else target) as ViewModelStoreOwner
}
