/*
 * Builds the integrations screen in two nested composable steps over one IntegrationFragment. Kind
 * 0 wraps the content in ScreenContainerKt.ScreenContainer, passing a keyed lambda that is a new
 * instance of this class with kind 1. Kind 1 fetches the IntegrationSetupViewModel from the
 * fragment and calls IntegrationScreen with two callbacks bound to the fragment. kind comes from
 * the caller, and any value other than 0 takes the second branch.
 */
package app.integrations;

import app.printsync.ScreenContainerKt;
import app.sync.MultiFunction;
import handlers.ClickHandler;

import net.lorsavia.zw.wiiva.ui.integrations.IntegrationFragment;

import p2.m_2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IntegrationScreenLambda implements Function2 {

    public final IntegrationFragment fragment; public final int kind;
    
    public IntegrationScreenLambda(IntegrationFragment fragment, int kind) {
        this.kind = kind; this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (kind) {
            case 0:
                final Composer composer = (Composer) p1;
                final int intValue = (Integer) p2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The inner instance captures the same fragment, so the content reads the view
                    // model of the fragment that built the container.
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(694273306, new IntegrationScreenLambda(fragment, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return uk.b0_2.a;
            default:
                final Composer composer2 = (Composer) p1;
                final int intValue2 = (Integer) p2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    final IntegrationScreenLambda outer = IntegrationScreenLambda.this;
                    // The view model is cast, so the fragment must hold an
                    // IntegrationSetupViewModel or a ClassCastException follows.
                    final IntegrationSetupViewModel integrationSetupViewModel = (IntegrationSetupViewModel) outer.fragment.getViewModel().getValue();
                    // Each callback is cached in the composition. It is rebuilt only when the
                    // fragment instance differs from the last pass or the slot holds m_2.a, so
                    // recompositions reuse the same object.
                    boolean b = composer2.changedInstance(outer.fragment);
                    java.lang.Object l = composer2.rememberedValue();
                    final Object a = m_2.a;
                    if (b || l == a) {
                        l = new ClickHandler(13, outer.fragment);
                        composer2.updateRememberedValue(l);
                    }
                    final Function0 function0 = (Function0) l;
                    // Compose matches remembered values by call order, so both slots must be read
                    // in this order on every pass; making one conditional would swap their
                    // contents.
                    boolean b2 = composer2.changedInstance(outer.fragment);
                    java.lang.Object l2 = composer2.rememberedValue();
                    if (b2 || l2 == a) {
                        l2 = new MultiFunction(10, outer.fragment);
                        composer2.updateRememberedValue(l2);
                    }
                    // ClickHandler kind 13 becomes the no-argument callback and MultiFunction kind
                    // 10 the one-argument callback.
                    IntegrationComposablesKt.IntegrationScreen(integrationSetupViewModel, function0, (Function1) l2, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.b0_2.a;
            }
    }
}
