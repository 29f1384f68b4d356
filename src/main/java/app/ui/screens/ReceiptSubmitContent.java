/*
 * Composes one of two controls for the history screen, each handing x4_2.h a ReceiptActions bound
 * to the same HistoryViewModel. Id 0 uses action 7, whose copy sets state position 10 to true,
 * together with singletonLambda7. Any other id uses action 6, which sets position 11 to true,
 * together with singletonLambda9.
 */
package app.ui.screens;

import app.payment.ui.x4_2;

import androidx.compose.runtime.Composer;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReceiptSubmitContent implements Function2 {
    // Selects which composable body runs.
    public final int id;
    public final HistoryViewModel historyViewModel;

    public ReceiptSubmitContent(HistoryViewModel historyViewModel, int i) {
        this.id = i;
        this.historyViewModel = historyViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    HistoryViewModel historyViewModel = this.historyViewModel;
                    // The action is kept in the composition. A new ReceiptActions is made only
                    // when the view model instance changed or the remembered value is p2.m_2.a, so
                    // recompositions reuse the same Function0.
                    boolean changed = composer.changedInstance(historyViewModel);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == p2.m_2.a) {
                        remembered = new ReceiptActions(historyViewModel, 7);
                        composer.updateRememberedValue(remembered);
                    }
                    x4_2.h((Function0) remembered, null, false, null, null, HistoryComponents.singletonLambda7, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return b0_2.a;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    HistoryViewModel historyViewModel2 = this.historyViewModel;
                    boolean changed2 = composer2.changedInstance(historyViewModel2);
                    Object remembered2 = composer2.rememberedValue();
                    if (changed2 || remembered2 == p2.m_2.a) {
                        // This is the same caching as the branch above, keyed on the same view
                        // model, but with action 6.
                        remembered2 = new ReceiptActions(historyViewModel2, 6);
                        composer2.updateRememberedValue(remembered2);
                    }
                    x4_2.h((Function0) remembered2, null, false, null, null, HistoryComponents.singletonLambda9, composer2, 1572864, 62);
                } else {
                    composer2.skipToGroupEnd();
                }
                return b0_2.a;
        }
    }

}
