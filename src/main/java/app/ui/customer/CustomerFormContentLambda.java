/*
 * Composable content for the customer form, chosen by variant. Variant 0 places a second instance
 * of this class, built with variant 1, inside ScreenContainer. That inner instance reads the
 * fragment's view model and argument uuid, then renders CustomerFormScreen with a callback that is
 * kept across recompositions.
 */
package app.ui.customer;

import net.lorsavia.zw.wiiva.ui.customer.CustomerFormFragment;

import androidx.compose.runtime.Composer;

import app.printsync.ScreenContainerKt;

import app.text.MultiTaskFunction;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CustomerFormContentLambda implements Function2 {
    // 0 wraps the screen in the container, any other value renders the form itself
    public final int variant;
    public final CustomerFormFragment fragment;

    public CustomerFormContentLambda(CustomerFormFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (variant) {
            case 0:
                // Runs the body unless the low bits report the parameters as unchanged (value 2)
                // and bit 0 does not force execution; otherwise the whole group is skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(-870596849, new CustomerFormContentLambda(fragment, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return b0_2.a;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    CustomerFormFragment fragment = this.fragment;
                    CustomerFormViewModel customerFormViewModel = (CustomerFormViewModel) fragment.viewModel.getValue();
                    String customerUuid = ((CustomerFormFragmentArgs) fragment.args.getValue()).customerUuid;
                    boolean changed = composer.changedInstance(fragment);
                    // The callback is rebuilt only when a different fragment instance is passed or
                    // the slot still holds p2.m_2.a, so recompositions reuse the stored
                    // MultiTaskFunction.
                    Object callback = composer.rememberedValue();
                    if (changed || callback == p2.m_2.a) {
                        callback = new MultiTaskFunction(22, fragment);
                        composer.updateRememberedValue(callback);
                    }
                    CustomerScreens.CustomerFormScreen(customerFormViewModel, customerUuid, (Function0) callback, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return b0_2.a;
        }
    }
}
