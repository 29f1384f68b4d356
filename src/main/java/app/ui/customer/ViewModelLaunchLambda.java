/*
 * Starts work for a CustomerFormViewModel by passing a ViewModelWorkLambda, built from the view
 * model, null and 10, to z_2.z together with x0_2.i of the view model.
 */
package app.ui.customer;

import androidx.lifecycle.x0_2;

import app.camera.ViewModelWorkLambda;

import coroutines.z_2;

import uk.b0_2;
import kotlin.jvm.functions.Function0;

public final class ViewModelLaunchLambda implements Function0 {
    public final int variant;
    public final CustomerFormViewModel viewModel;

    public ViewModelLaunchLambda(CustomerFormViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches pass identical arguments, so the variant value does not change what runs,
        // and each invocation makes a new call to z_2.z.
        switch (variant) {
            case 0:
                {
                    CustomerFormViewModel customerFormViewModel = this.viewModel;
                    z_2.z(x0_2.i(customerFormViewModel), null, null, new ViewModelWorkLambda(customerFormViewModel, null, 10), 3);
                    break;
                }
            default:
                {
                    CustomerFormViewModel customerFormViewModel = this.viewModel;
                    z_2.z(x0_2.i(customerFormViewModel), null, null, new ViewModelWorkLambda(customerFormViewModel, null, 10), 3);
                    break;
                }
        }
        return b0_2.a;
    }
}
