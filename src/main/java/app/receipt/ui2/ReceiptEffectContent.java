package app.receipt.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.payment.ui.x4_2;
import app.bridge2.y0_2;
import uk.Unit;

/**
 * Variant 0 casts target to ReceiptViewModel and extra to y0_2. Any other variant casts target to
 * t1.s_2 and calls its d with index and extra.
 */
public final class ReceiptEffectContent implements Function2 {
    public final int variant;
    public final Object target;
    public final int index;
    public final Object extra;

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
                p2.r_2 composer = (p2.r_2) composerArg;
                int flags = ((Number) changedArg).intValue();
                ReceiptViewModel viewModel = (ReceiptViewModel) this.target;
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    boolean viewModelChanged = composer.i(viewModel);
                    int position = this.index;
                    // Uses | rather than || so both i and e run on every pass. Short-circuiting
                    // would skip e whenever the view model changed.
                    boolean changed = viewModelChanged | composer.e(position);
                    y0_2 state = (y0_2) this.extra;
                    Object remembered = composer.L();
                    // A new ReceiptIndexAction is built only when either input changed or L
                    // returns the m_2.a marker. Otherwise the stored one is reused.
                    if (changed || remembered == p2.m_2.a) {
                        remembered = new ReceiptIndexAction(position, 0, viewModel, state);
                        composer.h0(remembered);
                    }
                    x4_2.b((Function0) remembered, null, false, null, null, null, null, null, ReceiptScreens.lambdaCacheZ, composer, 805306368, 510);
                } else composer.R();
                return Unit.INSTANCE;
            default:
                p2.r_2 composer2 = (p2.r_2) composerArg;
                int flags2 = ((Number) changedArg).intValue();
                if (composer2.O(flags2 & 1, (flags2 & 3) != 2)) {
                    ((t1.s_2) this.target).d(this.index, this.extra, composer2, 0);
                } else composer2.R();
                return Unit.INSTANCE;
        }
    }
}
