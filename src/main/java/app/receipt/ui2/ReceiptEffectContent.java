/*
 * Composable lambda with two variants. Variant 0 remembers a ReceiptIndexAction built from the
 * view model, the index and a MutableState, then passes it as the first argument of x4_2.b
 * together with cached content from ReceiptScreens. Variant 1 calls d on the target with the index
 * and the extra value. Both variants skip their body when the Compose changed flags allow the
 * composer to skip.
 */
package app.receipt.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.payment.ui.x4_2;
import androidx.compose.runtime.MutableState;
import uk.Unit;
import androidx.compose.runtime.Composer;

public final class ReceiptEffectContent implements Function2 {
    public final int variant;
    public final Object target;
    public final int index;
    public final Object extra;

    /**
     * The parameter order differs from the field order, with index first and then variant, so
     * callers must pass index before the variant code.
     */
    public ReceiptEffectContent(int index, int variant, Object target, Object extra) {
        this.variant = variant;
        this.target = target;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                ReceiptViewModel viewModel = (ReceiptViewModel) this.target;
                // The body runs unless the low two changed bits equal 2 and the composer can skip.
                // Otherwise skipToGroupEnd leaves the previous output in place.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    int position = this.index;
                    // The action is rebuilt whenever the view model instance or the index changed,
                    // so the remembered lambda never keeps an old index. A new MutableState
                    // identity alone does not trigger a rebuild.
                    boolean changed = viewModelChanged | composer.changed(position);
                    MutableState state = (MutableState) this.extra;
                    Object remembered = composer.rememberedValue();
                    // The action is also built when the remembered slot still holds the p2.m_2.a
                    // marker.
                    if (changed || remembered == p2.m_2.a) {
                        remembered = new ReceiptIndexAction(position, 0, viewModel, state);
                        composer.updateRememberedValue(remembered);
                    }
                    x4_2.b((Function0) remembered, null, false, null, null, null, null, null, ReceiptScreens.lambdaCacheZ, composer, 805306368, 510);
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int flags2 = ((Number) changedArg).intValue();
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    ((t1.s_2) this.target).d(this.index, this.extra, composer2, 0);
                } else composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
