package app.ui.customer;

import net.lorsavia.zw.wiiva.ui.customer.CustomerListFragment;

import androidx.navigation.fragment.NavHostFragment;

import uk.b0_2;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 navigates up from the fragment. Any other value launches the fragment's picker.
 */
public final class CustomerFragmentLambda implements Function0 {
    public final int variant;
    public final CustomerListFragment fragment;

    public CustomerFragmentLambda(CustomerListFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // The navigator is looked up at invocation time, not when the lambda is built.
                    NavHostFragment.findNavController(fragment).navigateUp();
                    break;
                }
            default:
                // any file type may be picked
                fragment.getPickerLauncher().launch("*/*");
                break;
        }
        return b0_2.a;
    }
}
