/*
 * Composes the cashier login screen in two steps. Id 0 passes a second instance with id 1, through
 * x2.g_2.d, as the content of ScreenContainerKt.ScreenContainer. That instance keeps a text in
 * remembered state, hands it to a remembered m2_2 task and shows CashierRoute only once the text
 * is non-null.
 */
package app.ui.cashier;

import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.ui.cashier.CashierLoginFragment;

import app.bridge2.m2_2;
import p2.m_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.printsync.ScreenContainerKt;
import app.printsync.v_2;

import uk.b0_2;

/**
 * One class serves two callbacks, chosen by $r8$classId: 0 passes content to ScreenContainerKt.ScreenContainer, and any other
 * value builds the login route. Both branches share the same fragment.
 */
public final class CashierLoginLambda implements Function2 {
    public final int $r8$classId;
    public final CashierLoginFragment f$0;

    public CashierLoginLambda(CashierLoginFragment cashierLoginFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = cashierLoginFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = b0_2.a;
        int i = this.$r8$classId;
        CashierLoginFragment cashierLoginFragment = this.f$0;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        switch (i) {
            case 0:
                // The body runs unless the low two bits of the changed flags equal 2 and the
                // composer lets it skip; a skipped call must end its group with skipToGroupEnd.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The content lambda is built on each run but always goes through x2.g_2.d with
                // the fixed key 808781614.
                ScreenContainerKt.ScreenContainer(x2.g_2.d(808781614, new CashierLoginLambda(cashierLoginFragment, 1), composer), composer, 6);
                return unit;
            default:
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Remembered state that stays empty until the launched task fills it in.
                Object state = composer.rememberedValue();
                Object empty = m_2.a;
                if (state == empty) {
                    state = p2.b_2.t(null);
                    composer.updateRememberedValue(state);
                }
                State textState = (MutableState) state;
                boolean changed = composer.changedInstance(cashierLoginFragment);
                Object rememberedValue = composer.rememberedValue();
                // The task is rebuilt whenever the fragment instance changes, so it always holds
                // the current fragment.
                if (changed || rememberedValue == empty) {
                    rememberedValue = new m2_2(cashierLoginFragment, textState, null, 12);
                    composer.updateRememberedValue(rememberedValue);
                }
                p2.b_2.f(unit, (Function2) rememberedValue, composer);
                String text = (String) textState.getValue();
                // Separate group keys for the null and non-null cases keep the two branches apart
                // in the composition, so a change from null to text inserts the route rather than
                // reusing slots.
                if (text == null) {
                    composer.startReplaceGroup(-353188606);
                } else {
                    composer.startReplaceGroup(-353188605);
                    CashierUiKt.CashierRoute(v_2.b(cashierLoginFragment), (LoginViewModel) cashierLoginFragment.viewModel.getValue(), text, composer, 0);
                }
                composer.endReplaceGroup();
                return unit;
        }
    }
}
