package app.currency.ui;

/**
 * Four buttons over one ItemFormViewModel, and the button index is not the action index. Button 0
 * uses ProductFormActions 1 (load the selected option). Button 1 uses 4 (clear selectedOption).
 * Button 2 uses 2 (fill the form from the looked-up product). Any other index uses 3 (clear
 * selectedCode).
 */
public final class ProductFormButtons implements jl.n_2 {
    public final int caseIndex;
    public final ItemFormViewModel state;

    public ProductFormButtons(ItemFormViewModel state, int index) {
        this.caseIndex = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                int flags = (Integer) changedArg;
                p2.r_2 composer = (p2.r_2) composerArg;
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    ItemFormViewModel itemFormViewModel = this.state;
                    // The action is keyed on the view model, so a different view model gets a
                    // freshly built action rather than one bound to the old state.
                    boolean changed = composer.i(itemFormViewModel);
                    Object rememberedValue = composer.L();
                    if (changed || rememberedValue == p2.m_2.a) {
                        rememberedValue = new ProductFormActions(itemFormViewModel, 1);
                        composer.h0(rememberedValue);
                    }
                    // Each branch pairs its action with its own content slot (11, 12, 14, 15).
                    // Move a slot and its action together, or a button's label and behaviour no
                    // longer match.
                    app.payment.ui.x4_2.o((jl.a_2) rememberedValue, null, false, null, null, null, null, ItemScreensKt.composableSlot11, composer, 805306368, 510);
                } else {
                    composer.R();
                }
                return uk.b0_2.a;
            case 1:
                int flags2 = (Integer) changedArg;
                p2.r_2 composer2 = (p2.r_2) composerArg;
                if (composer2.O(flags2 & 1, (flags2 & 3) != 2)) {
                    ItemFormViewModel itemFormViewModel2 = this.state;
                    boolean changed2 = composer2.i(itemFormViewModel2);
                    Object rememberedValue2 = composer2.L();
                    if (changed2 || rememberedValue2 == p2.m_2.a) {
                        rememberedValue2 = new ProductFormActions(itemFormViewModel2, 4);
                        composer2.h0(rememberedValue2);
                    }
                    app.payment.ui.x4_2.o((jl.a_2) rememberedValue2, null, false, null, null, null, null, ItemScreensKt.composableSlot12, composer2, 805306368, 510);
                } else {
                    composer2.R();
                }
                return uk.b0_2.a;
            case 2:
                int flags3 = (Integer) changedArg;
                p2.r_2 composer3 = (p2.r_2) composerArg;
                if (composer3.O(flags3 & 1, (flags3 & 3) != 2)) {
                    ItemFormViewModel itemFormViewModel3 = this.state;
                    boolean changed3 = composer3.i(itemFormViewModel3);
                    Object rememberedValue3 = composer3.L();
                    if (changed3 || rememberedValue3 == p2.m_2.a) {
                        rememberedValue3 = new ProductFormActions(itemFormViewModel3, 2);
                        composer3.h0(rememberedValue3);
                    }
                    app.payment.ui.x4_2.o((jl.a_2) rememberedValue3, null, false, null, null, null, null, ItemScreensKt.composableSlot14, composer3, 805306368, 510);
                } else {
                    composer3.R();
                }
                return uk.b0_2.a;
            default:
                int flags4 = (Integer) changedArg;
                p2.r_2 composer4 = (p2.r_2) composerArg;
                if (composer4.O(flags4 & 1, (flags4 & 3) != 2)) {
                    ItemFormViewModel itemFormViewModel4 = this.state;
                    boolean changed4 = composer4.i(itemFormViewModel4);
                    Object rememberedValue4 = composer4.L();
                    if (changed4 || rememberedValue4 == p2.m_2.a) {
                        rememberedValue4 = new ProductFormActions(itemFormViewModel4, 3);
                        composer4.h0(rememberedValue4);
                    }
                    app.payment.ui.x4_2.o((jl.a_2) rememberedValue4, null, false, null, null, null, null, ItemScreensKt.composableSlot15, composer4, 805306368, 510);
                } else {
                    composer4.R();
                }
                return uk.b0_2.a;
        }
    }
}
