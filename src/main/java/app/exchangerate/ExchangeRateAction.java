/*
 * Builds the exchange-rate list screen from two composable lambdas in one class, chosen by id. Id
 * 0 passes ScreenContainer a lambda that x2.g_2.d makes with key -1240982 around a new id-1
 * instance for the same fragment. Any non-zero id reads the fragment's view model and shows
 * ExchangeRateListScreen. Both branches skip the group when shouldExecute declines.
 */
package app.exchangerate;

import app.printsync.ScreenContainerKt;
import app.text.MultiTaskFunction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.ui.exchangerate.ExchangeRateListFragment;

import p2.m_2;
import androidx.compose.runtime.Composer;

import stdlib.Unit;

public final class ExchangeRateAction implements Function2 {
    public final int $r8$classId;
    public final ExchangeRateListFragment f$0;

    public ExchangeRateAction(ExchangeRateListFragment this$0, int $r8$classId) {
        this.$r8$classId = $r8$classId;
        this.f$0 = this$0;
    }

    @Override
    public final Object invoke(Object $composer, Object num) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) $composer;
        int changed = (Integer) num;
        switch (classId) {
            case 0:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(-1240982, new ExchangeRateAction(this.f$0, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ExchangeRateListFragment this$0 = this.f$0;
                    ExchangeRateListViewModel viewModel = this$0.viewModel.getValue();
                    // The MultiTaskFunction callback is rebuilt only when the fragment instance
                    // changed or the remembered value equals m_2.a. Otherwise recomposition reuses
                    // the stored callback object.
                    boolean invalid$iv = composer.changedInstance(this$0);
                    Object value$iv = composer.rememberedValue();
                    if (invalid$iv || value$iv == m_2.a) {
                        value$iv = new MultiTaskFunction(28, this$0);
                        composer.updateRememberedValue(value$iv);
                    }
                    ExchangeRateScreens.ExchangeRateListScreen(viewModel, (Function0) value$iv, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
