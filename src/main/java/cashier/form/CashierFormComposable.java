/*
 * Renders the cashier form screen with one Function2 class. Its kind field picks a branch: kind 0
 * builds a copy of itself with kind 1 and hands it to ScreenContainer. Kind 1, or any other value,
 * reads the fragment's view model and draws CashierFormScreen with the title, the showTitle flag
 * and a remembered callback. Both branches run the composer's skip check first and return
 * VoidResult.INSTANCE.
 */
package cashier.form;

import app.bridge2.ComposeSlots;
import androidx.compose.runtime.Composer;
import app.overscroll.ActionDispatcher;
import app.printsync.ScreenContainerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lang.VoidResult;

import net.lorsavia.zw.wiiva.ui.cashier.manage.CashierFormFragment;

public final class CashierFormComposable implements Function2 {
    public final int kind;
    public final CashierFormFragment fragment;
    public final String title;
    public final boolean showTitle;

    public CashierFormComposable(CashierFormFragment fragment, String title, boolean showTitle, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.title = title;
        this.showTitle = showTitle;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        switch (this.kind) {
            case 0: {
                // Wraps the form content (kind 1) in the screen container
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                // The expression (flags & 3) != 2 tells shouldExecute whether inputs may have
                // changed. With flags 2 it is false and bit 0 is clear, so the composer may skip
                // to the group end. With flags 3 it is true, so the container is emitted.
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(-810217723, new CashierFormComposable(this.fragment, this.title, this.showTitle, 1), composer), composer, 6);
                }
                return VoidResult.INSTANCE;
            }
            default: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    CashierFormFragment cashierFormFragment = this.fragment;
                    CashierFormViewModel cashierFormViewModel = (CashierFormViewModel)cashierFormFragment.viewModel.getValue();
                    // changed() runs before rememberedValue() so the composer reads its slots in
                    // the same order on every composition. A new fragment instance forces a fresh
                    // ActionDispatcher instead of the cached one, so the callback always targets
                    // the current fragment.
                    boolean fragmentChanged = composer.changed(cashierFormFragment);
                    Object lock = composer.rememberedValue();

                    // Reuse the remembered callback unless the fragment changed
                    if (fragmentChanged || lock == ComposeSlots.Empty) {
                        lock = new ActionDispatcher(27, cashierFormFragment);
                        composer.updateRememberedValue(lock);
                    }

                    CashierScreensKt.CashierFormScreen(cashierFormViewModel, this.title, this.showTitle, (Function0) lock, composer, 0);
                }
                return VoidResult.INSTANCE;
            }
        }
    }
}
