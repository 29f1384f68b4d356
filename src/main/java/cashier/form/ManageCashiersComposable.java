/*
 * Renders the manage-cashiers screen with one Function2 class whose kind picks the branch. Kind 0
 * wraps a kind 1 copy of itself in ScreenContainer. Kind 1, or any other value, draws
 * ManageCashiersScreen from the fragment's view model. That screen receives two remembered
 * callbacks tied to the fragment: an ActionDispatcher cast to Function0 and an OnCashierSelected
 * cast to Function1.
 */
package cashier.form;

import app.bridge2.ComposeSlots;
import androidx.compose.runtime.Composer;
import app.overscroll.ActionDispatcher;
import app.printsync.ScreenContainerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import handlers.OnCashierSelected;

import lang.VoidResult;

import net.lorsavia.zw.wiiva.ui.cashier.manage.ManageCashiersFragment;

public final class ManageCashiersComposable implements Function2 {
    public final int kind;
    public final ManageCashiersFragment fragment;

    public ManageCashiersComposable(ManageCashiersFragment cashierladingfragment, int kind) {
        this.kind = kind;
        this.fragment = cashierladingfragment;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        switch (this.kind) {
            case 0: {
                // Wraps the cashier list content (kind 1) in the screen container
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                // With flags 2, (flags & 3) != 2 is false and bit 0 is clear, so the composer may
                // skip to the group end. With flags 3 the body runs.
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(1701636829, new ManageCashiersComposable(this.fragment, 1), composer), composer, 6);
                }
                return VoidResult.INSTANCE;
            }
            default: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ManageCashiersFragment cashierladingfragment = this.fragment;
                    ManageCashiersViewModel managecashiersviewmodel = (ManageCashiersViewModel)cashierladingfragment.viewModel.getValue();
                    boolean fragmentChanged = composer.changed(cashierladingfragment);
                    Object lock = composer.rememberedValue();

                    // Reuse the remembered callbacks unless the fragment changed
                    if (fragmentChanged || lock == ComposeSlots.Empty) {
                        lock = new ActionDispatcher(28, cashierladingfragment);
                        composer.updateRememberedValue(lock);
                    }

                    Function0 dismiss = (Function0) lock;

                    // Each remember block reads its own slot, so changed() and rememberedValue()
                    // are called again, in the same order as the first block. That slot order must
                    // stay the same on every composition. Otherwise a cached ActionDispatcher
                    // could be read where an OnCashierSelected is expected, and the cast to
                    // Function1 would fail.
                    boolean fragmentChangedAgain = composer.changed(cashierladingfragment);
                    Object lock2 = composer.rememberedValue();

                    if (fragmentChangedAgain || lock2 == ComposeSlots.Empty) {
                        lock2 = new OnCashierSelected(9, cashierladingfragment);
                        composer.updateRememberedValue(lock2);
                    }

                    CashierScreensKt.ManageCashiersScreen(managecashiersviewmodel, dismiss, (Function1) lock2, composer, 0);
                }
                return VoidResult.INSTANCE;
            }
        }
    }
}
