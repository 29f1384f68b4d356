/*
 * Renders one of four buttons through app.payment.ui.x4_2.o, each pairing a content slot from
 * ItemScreensKt with a remembered ProductFormActions command on the shared view model. The button
 * index here differs from the action index it uses, so both must be checked when changing either
 * class.
 */
package app.currency.ui;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProductFormButtons implements Function2 {
    public final int caseIndex;
    public final ItemFormViewModel state;

    /**
     * The index decides both the content slot and the action; the view model should be the one the
     * form reads, since every action writes its fields.
     */
    public ProductFormButtons(ItemFormViewModel state, int index) {
        this.caseIndex = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                int flags = (Integer) changedArg;
                Composer composer = (Composer) composerArg;
                // Runs the body unless the low two bits of flags are 2 and the composer may skip;
                // flags 0 or 1 make the first argument true, flags 2 makes it false.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ItemFormViewModel itemFormViewModel = this.state;
                    // changedInstance compares by reference, so the action is rebuilt only for a
                    // different view model instance or when the slot still holds p2.m_2.a.
                    boolean changed = composer.changedInstance(itemFormViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == p2.m_2.a) {
                        // Action 1 loads the item for the selected option and clears the option;
                        // this button shows composableSlot11.
                        rememberedValue = new ProductFormActions(itemFormViewModel, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Only the callback and the content slot differ between the four calls; the
                    // other arguments are the same in each.
                    app.payment.ui.x4_2.o((Function0) rememberedValue, null, false, null, null, null, null, ItemScreensKt.composableSlot11, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return uk.b0_2.a;
            case 1:
                int flags2 = (Integer) changedArg;
                Composer composer2 = (Composer) composerArg;
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    ItemFormViewModel itemFormViewModel2 = this.state;
                    boolean changed2 = composer2.changedInstance(itemFormViewModel2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == p2.m_2.a) {
                        // Action 4 drops the selected option without loading it.
                        rememberedValue2 = new ProductFormActions(itemFormViewModel2, 4);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    app.payment.ui.x4_2.o((Function0) rememberedValue2, null, false, null, null, null, null, ItemScreensKt.composableSlot12, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.b0_2.a;
            case 2:
                int flags3 = (Integer) changedArg;
                Composer composer3 = (Composer) composerArg;
                if (composer3.shouldExecute((flags3 & 3) != 2, flags3 & 1)) {
                    ItemFormViewModel itemFormViewModel3 = this.state;
                    boolean changed3 = composer3.changedInstance(itemFormViewModel3);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changed3 || rememberedValue3 == p2.m_2.a) {
                        // Action 2 copies the looked-up product into the form fields and then
                        // clears it.
                        rememberedValue3 = new ProductFormActions(itemFormViewModel3, 2);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    app.payment.ui.x4_2.o((Function0) rememberedValue3, null, false, null, null, null, null, ItemScreensKt.composableSlot14, composer3, 805306368, 510);
                } else {
                    composer3.skipToGroupEnd();
                }
                return uk.b0_2.a;
            default:
                int flags4 = (Integer) changedArg;
                Composer composer4 = (Composer) composerArg;
                if (composer4.shouldExecute((flags4 & 3) != 2, flags4 & 1)) {
                    ItemFormViewModel itemFormViewModel4 = this.state;
                    boolean changed4 = composer4.changedInstance(itemFormViewModel4);
                    Object rememberedValue4 = composer4.rememberedValue();
                    if (changed4 || rememberedValue4 == p2.m_2.a) {
                        // Action 3 drops the looked-up product without copying anything.
                        rememberedValue4 = new ProductFormActions(itemFormViewModel4, 3);
                        composer4.updateRememberedValue(rememberedValue4);
                    }
                    app.payment.ui.x4_2.o((Function0) rememberedValue4, null, false, null, null, null, null, ItemScreensKt.composableSlot15, composer4, 805306368, 510);
                } else {
                    composer4.skipToGroupEnd();
                }
                return uk.b0_2.a;
        }
    }
}
