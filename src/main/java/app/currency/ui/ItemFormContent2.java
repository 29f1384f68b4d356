/*
 * Builds the item form screen in two nested steps: case 0 wraps a case-1 instance of this class in
 * ScreenContainer, and case 1 reads the fragment's view models and hands the form view model, the
 * item's UUID and four remembered ItemFormActions callbacks to
 * ProductFormComponents.ProductScreen. The fragment is the only state shared between the steps,
 * and every callback is bound to it.
 */
package app.currency.ui;

import app.printsync.ScreenContainerKt;
import net.lorsavia.zw.wiiva.ui.items.ItemFormFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ItemFormContent2 implements Function2 {
    public final int caseIndex;
    public final ItemFormFragment fragment;

    public ItemFormContent2(ItemFormFragment fragment, int index) {
        this.caseIndex = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                int flags = (Integer) changedArg;
                Composer composer = (Composer) composerArg;
                // The body runs unless the low two bits of flags are 2 and the composer allows
                // skipping, in which case skipToGroupEnd is called instead.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Passes the same fragment on, so the inner content and its callbacks act on
                    // this screen's fragment.
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(-125185809, new ItemFormContent2(this.fragment, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return uk.b0_2.a;
            default:
                int flags2 = (Integer) changedArg;
                Composer composer2 = (Composer) composerArg;
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    ItemFormFragment itemFormFragment = this.fragment;
                    ItemFormViewModel viewModel = itemFormFragment.viewModel.getValue();
                    // The UUID comes from secondViewModel, not from the form view model passed
                    // alongside it.
                    String itemUuid = itemFormFragment.secondViewModel.getValue().getItemUuid();
                    // Each callback is remembered and only recreated when the fragment changes
                    boolean changed = composer2.changedInstance(itemFormFragment);
                    // Remembered slots are read in call order, so these four remember blocks must
                    // keep their order and all run on every recomposition; reordering or skipping
                    // one would hand a callback to the wrong slot.
                    Object rememberedValue = composer2.rememberedValue();
                    Object composeStaticState = p2.m_2.a;
                    if (changed || rememberedValue == composeStaticState) {
                        rememberedValue = new ItemFormActions(itemFormFragment, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    boolean changed2 = composer2.changedInstance(itemFormFragment);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == composeStaticState) {
                        rememberedValue2 = new ItemFormActions(itemFormFragment, 1);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function02 = (Function0) rememberedValue2;
                    boolean changed3 = composer2.changedInstance(itemFormFragment);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changed3 || rememberedValue3 == composeStaticState) {
                        rememberedValue3 = new ItemFormActions(itemFormFragment, 2);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    Function0 function03 = (Function0) rememberedValue3;
                    boolean changed4 = composer2.changedInstance(itemFormFragment);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changed4 || rememberedValue4 == composeStaticState) {
                        rememberedValue4 = new ItemFormActions(itemFormFragment, 3);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    // Argument order maps actions to parameters: index 0 pops the back stack, 1
                    // starts the SuspendAction, 2 launches the image picker and 3 opens the
                    // scanner.
                    ProductFormComponents.ProductScreen(viewModel, itemUuid, function0, function02, function03, (Function0) rememberedValue4, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.b0_2.a;
        }
    }
}
