/*
 * Composable content for the customer list, in two stages. Variant 0 puts a variant 1 copy,
 * carrying the same fragment and selectable flag, inside ScreenContainer, and variant 1 renders
 * CustomerListScreen. The inner stage reads the search view model from the fragment and remembers
 * five callbacks that all capture the fragment. It passes them on together with the selectable
 * flag.
 */
package app.ui.customer;

import net.lorsavia.zw.wiiva.ui.customer.CustomerListFragment;

import androidx.compose.runtime.Composer;

import app.printsync.ScreenContainerKt;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomerListContentLambda implements Function2 {
    // 0 wraps the screen in the container, any other value renders the list itself
    public final int variant;
    public final CustomerListFragment fragment;
    /**
     * Passed unchanged to the nested instance and then to CustomerListScreen; this class itself
     * never branches on it.
     */
    public final boolean selectable;

    public CustomerListContentLambda(CustomerListFragment fragment, boolean selectable, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.selectable = selectable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        // The nested instance must receive selectable too, or the rendered list
                        // would lose the value given to this outer instance.
                        ScreenContainerKt.ScreenContainer(x2.g_2.d(-42509745, new CustomerListContentLambda(fragment, selectable, 1), composer), composer, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return b0_2.a;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // Skips everything when the parameter bits equal 2 and bit 0 is clear, which
                    // leaves the remembered slots from the last composition in place.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        CustomerListFragment fragment = this.fragment;
                        CustomerSearchViewModel customerSearchViewModel = (CustomerSearchViewModel) fragment.vm.getValue();
                        // Each rememberedValue read is followed by an optional update of that same
                        // slot, and the five blocks use consecutive slots, so they must run in the
                        // same order on every composition. A new callback is stored only when the
                        // fragment instance changed or the slot holds p2.m_2.a.
                        boolean changed = composer.changedInstance(fragment);
                        Object rememberedBack = composer.rememberedValue();
                        Object empty = p2.m_2.a;
                        if (changed || rememberedBack == empty) {
                            // Variant 0 of CustomerFragmentLambda navigates up through the
                            // fragment's NavController.
                            rememberedBack = new CustomerFragmentLambda(fragment, 0);
                            composer.updateRememberedValue(rememberedBack);
                        }
                        Function0 onBack = (Function0) rememberedBack;
                        boolean changed1 = composer.changedInstance(fragment);
                        Object rememberedSelect = composer.rememberedValue();
                        if (changed1 || rememberedSelect == empty) {
                            // Variants 0, 1 and 2 of CustomerListNavigator become the select, open
                            // and menu callbacks; each needs its own slot even though all depend
                            // only on the fragment.
                            rememberedSelect = new CustomerListNavigator(fragment, 0);
                            composer.updateRememberedValue(rememberedSelect);
                        }
                        Function1 onSelectCustomer = (Function1) rememberedSelect;
                        boolean changed2 = composer.changedInstance(fragment);
                        Object rememberedOpen = composer.rememberedValue();
                        if (changed2 || rememberedOpen == empty) {
                            rememberedOpen = new CustomerListNavigator(fragment, 1);
                            composer.updateRememberedValue(rememberedOpen);
                        }
                        Function1 onOpenCustomer = (Function1) rememberedOpen;
                        boolean changed3 = composer.changedInstance(fragment);
                        Object rememberedMenu = composer.rememberedValue();
                        if (changed3 || rememberedMenu == empty) {
                            rememberedMenu = new CustomerListNavigator(fragment, 2);
                            composer.updateRememberedValue(rememberedMenu);
                        }
                        Function1 onCustomerMenu = (Function1) rememberedMenu;
                        boolean changed4 = composer.changedInstance(fragment);
                        Object rememberedPick = composer.rememberedValue();
                        if (changed4 || rememberedPick == empty) {
                            rememberedPick = new CustomerFragmentLambda(fragment, 1);
                            composer.updateRememberedValue(rememberedPick);
                        }
                        Function0 onPickFile = (Function0) rememberedPick;
                        CustomerScreens.CustomerListScreen(customerSearchViewModel, selectable, onBack, onSelectCustomer, onOpenCustomer, onCustomerMenu, onPickFile, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return b0_2.a;
                }
        }
    }
}
