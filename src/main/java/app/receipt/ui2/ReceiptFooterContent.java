/*
 * Composable lambda for a top app bar and its trailing content. Variant 1 reads colours from the
 * ColorScheme composition local, builds TopAppBarColors with c7_2.b and calls m2.y_2.e with a
 * cached title and a nested variant 0 instance as composable content. Variant 0 shows its single
 * action only while all three MutableState flags are false. That action is an IndexedAction on the
 * NavController, remembered for each controller.
 */
package app.receipt.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.TopAppBarColors;
import app.payment.ui.c7_2;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;
import app.payment.ui.x4_2;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import uk.Unit;
import androidx.compose.runtime.Composer;
import app.payment.ui.ColorSchemeFields;

public final class ReceiptFooterContent implements Function2 {
    public final int variant;
    public final androidx.navigation.NavController holder;
    /**
     * The three Boolean states are read only by variant 0, and if any of them is true the action
     * is hidden.
     */
    public final MutableState firstFlag;
    public final MutableState secondFlag;
    public final MutableState thirdFlag;

    public ReceiptFooterContent(androidx.navigation.NavController holder, MutableState firstFlag, MutableState secondFlag, MutableState thirdFlag, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // All three flags must be false for the action to appear. For example, if
                    // secondFlag is true, the else branch opens an empty replace group under a
                    // different key, so endReplaceGroup below always has a group to close.
                    if (!((Boolean) this.firstFlag.getValue()).booleanValue() && !((Boolean) this.secondFlag.getValue()).booleanValue() && !((Boolean) this.thirdFlag.getValue()).booleanValue()) {
                        composer.startReplaceGroup(-2048405527);
                        androidx.navigation.NavController currentHolder = this.holder;
                        boolean holderChanged = composer.changedInstance(currentHolder);
                        Object remembered = composer.rememberedValue();
                        // The IndexedAction is recreated when the NavController instance changes
                        // or the remembered slot holds the p2.m_2.a marker, so it never points at
                        // an old controller.
                        if (holderChanged || remembered == p2.m_2.a) {
                            remembered = new app.ui.screens.IndexedAction(currentHolder, 13);
                            composer.updateRememberedValue(remembered);
                        }
                        x4_2.h((Function0) remembered, null, false, null, null, ReceiptScreens.lambdaCacheS, composer, 1572864, 62);
                    } else composer.startReplaceGroup(-2055311924);
                    // This call closes whichever of the two replace groups was started above.
                    composer.endReplaceGroup();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int flags2 = ((Number) changedArg).intValue();
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    float defaultValue = c7_2.a;
                    ProvidableCompositionLocal localKey = h1_2.a;
                    // primary is ColorScheme field a and secondary is field b. c7_2.b receives
                    // field b twice, once read directly as its second argument and once through
                    // secondary as its third.
                    long primary = ColorSchemeFields.a((ColorScheme) composer2.consume(localKey));
                    long secondary = ColorSchemeFields.b((ColorScheme) composer2.consume(localKey));
                    TopAppBarColors colors = c7_2.b(primary, ColorSchemeFields.b((ColorScheme) composer2.consume(localKey)), secondary, 0L, composer2, 50);
                    // A fresh variant 0 instance that shares the same controller and flags is
                    // wrapped by x2.g_2.d under a fixed key, so the flags are read inside that
                    // nested content and not at this level.
                    m2.y_2.e(ReceiptScreens.lambdaCacheR, null, x2.g_2.d(1875582422, new ReceiptFooterContent(this.holder, this.firstFlag, this.secondFlag, this.thirdFlag, 0), composer2), null, 0.0f, null, colors, composer2, 390, 186);
                } else composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
