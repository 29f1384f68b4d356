/*
 * Supplies three composable bodies under one function type, chosen by caseIndex: two floating
 * action buttons whose click handler wraps the stored onClick in a remembered CallbackInvoker, and
 * a settings card that gets onClick directly. Each button case checks the changed flags, rebuilds
 * its handler only when onClick changes, and passes it with a tag string and a content slot to
 * app.payment.ui.f3_2.b.
 */
package app.currency.ui;

import app.daldara.SettingsScreensKt;
import cashier.form.CashierScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.ColorSchemeFields;

public final class FabContent implements Function2 {
    public final int caseIndex;
    public final Function1 onClick;

    /**
     * Keeps the caller's index, so it can reach case 0, case 1 or the default card.
     */
    public FabContent(Function1 function1, int index, byte unused) {
        this.caseIndex = index;
        this.onClick = function1;
    }

    /**
     * Always selects the default case, which renders TemplateSelectionCard.
     */
    public FabContent(int index, Function1 function1) {
        this.caseIndex = 2;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                int flags = (Integer) changedArg;
                Composer composer = (Composer) composerArg;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ProvidableCompositionLocal composeLocalKey = app.payment.ui.h1_2.a;
                    // Both colors come from the same ColorScheme read through the composition
                    // local app.payment.ui.h1_2.a; case 1 passes 0L for both instead.
                    long containerColor = ColorSchemeFields.a((ColorScheme) composer.consume(composeLocalKey));
                    long contentColor = ColorSchemeFields.b((ColorScheme) composer.consume(composeLocalKey));
                    Modifier testTag = androidx.compose.ui.platform.a_2.a(b3.q_2.i, "addItemFab");
                    Function1 function1 = this.onClick;
                    // changed compares onClick by equality, so an equal handler keeps the
                    // remembered CallbackInvoker, while a different one, or a slot still holding
                    // p2.m_2.a, builds a replacement.
                    boolean changed = composer.changed(function1);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == p2.m_2.a) {
                        rememberedValue = new CallbackInvoker(2, function1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    app.payment.ui.f3_2.b((Function0) rememberedValue, testTag, null, containerColor, contentColor, null, ItemScreensKt.composableSlot42, composer, 12582960, 100);
                } else {
                    composer.skipToGroupEnd();
                }
                return uk.b0_2.a;
            case 1:
                int flags2 = (Integer) changedArg;
                Composer composer2 = (Composer) composerArg;
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    Function1 function12 = this.onClick;
                    boolean changed2 = composer2.changed(function12);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == p2.m_2.a) {
                        rememberedValue2 = new CallbackInvoker(17, function12);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    // Same pattern as case 0, but with CallbackInvoker built from 17, the string
                    // addCashierFab and CashierScreensKt.lambdaStateJ as content.
                    app.payment.ui.f3_2.b((Function0) rememberedValue2, androidx.compose.ui.platform.a_2.a(b3.q_2.i, "addCashierFab"), null, 0L, 0L, null, CashierScreensKt.lambdaStateJ, composer2, 12582960, 124);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.b0_2.a;
            default:
                Composer composer3 = (Composer) composerArg;
                // This case calls TemplateSelectionCard without checking the changed flags and
                // passes p2.b_2.A(1) as its flags argument.
                int updateChangedFlags = p2.b_2.A(1);
                SettingsScreensKt.TemplateSelectionCard(this.onClick, composer3, updateChangedFlags);
                return uk.b0_2.a;
        }
    }
}
