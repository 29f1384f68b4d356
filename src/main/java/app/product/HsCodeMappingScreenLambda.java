/*
 * Supplies the Compose content for the HS code mapping fragment. Case 0 places a second instance
 * of this class, built with index 1, inside ScreenContainer. That instance reads the fragment's
 * view model and renders HsCodeMappingList with a back handler cached in the composer.
 */
package app.product;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.ui.integrations.hscode.HsCodeMappingFragment;

import p2.m_2;
import androidx.compose.runtime.Composer;

import app.printsync.ScreenContainerKt;

import x2.g_2;

import uk.Unit;

import a8.ClickHandler;

public final class HsCodeMappingScreenLambda implements Function2 {
    public final HsCodeMappingFragment fragment;

    /**
     * Index 0 draws the container, and every other value draws the mapping list.
     */
    public final int index;

    public HsCodeMappingScreenLambda(HsCodeMappingFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();

        switch (i) {
            case 0:
                // A value of 2 (bit 1 set, bit 0 clear) lets the composer skip. For example, 2 & 3
                // = 2 gives false, while 0, 1 or 3 give true and force drawing.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ScreenContainerKt.ScreenContainer(g_2.d(1079127254, new HsCodeMappingScreenLambda(this.fragment, 1), composer), composer, 6);
                }

                return Unit.INSTANCE;

            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    HsCodeMappingFragment fragment = this.fragment;

                    HsCodeMappingViewModel value = (HsCodeMappingViewModel) fragment.getViewModel().getValue();

                    boolean changedFragment = composer.changedInstance(fragment);

                    Object remembered = composer.rememberedValue();
                    // The back handler is rebuilt only when the fragment instance changes.
                    // Otherwise the cached ClickHandler is reused, which keeps onBack the same
                    // instance so HsCodeMappingList can skip.
                    if (changedFragment || remembered == m_2.a) {
                        remembered = new ClickHandler(16, fragment);
                        composer.updateRememberedValue(remembered);
                    }

                    // Passing 0 as changed leaves HsCodeMappingList to judge both arguments
                    // through its own changedInstance checks.
                    HsCodeComposables.HsCodeMappingList(value, (Function0) remembered, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
        }
    }
}
