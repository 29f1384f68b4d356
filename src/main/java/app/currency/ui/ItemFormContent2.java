package app.currency.ui;

import app.printsync.ScreenContainerKt;
import net.lorsavia.zw.wiiva.ui.items.ItemFormFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Same two-branch shape as ItemsListContent. 0 puts an index-1 instance inside ScreenContainer,
 * and any other index builds the product form.
 */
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
                p2.r_2 composer = (p2.r_2) composerArg;
                // The second argument is false only when the low two bits of flags are 2. For
                // example, flags 2 gives false and flags 1 gives true.
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(-125185809, new ItemFormContent2(this.fragment, 1), composer), composer, 6);
                } else {
                    composer.R();
                }
                return uk.b0_2.a;
            default:
                int flags2 = (Integer) changedArg;
                p2.r_2 composer2 = (p2.r_2) composerArg;
                if (composer2.O(flags2 & 1, (flags2 & 3) != 2)) {
                    ItemFormFragment itemFormFragment = this.fragment;
                    ItemFormViewModel viewModel = itemFormFragment.viewModel.getValue();
                    // itemUuid is read from the second view model on every run and passed on as it
                    // is. It is not cached with the callbacks.
                    String itemUuid = itemFormFragment.secondViewModel.getValue().itemUuid;
                    // Each callback is remembered and only recreated when the fragment changes
                    boolean changed = composer2.i(itemFormFragment);
                    Object rememberedValue = composer2.L();
                    p2.t0_2 composeStaticState = p2.m_2.a;
                    if (changed || rememberedValue == composeStaticState) {
                        rememberedValue = new ItemFormActions(itemFormFragment, 0);
                        composer2.h0(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    boolean changed2 = composer2.i(itemFormFragment);
                    Object rememberedValue2 = composer2.L();
                    if (changed2 || rememberedValue2 == composeStaticState) {
                        rememberedValue2 = new ItemFormActions(itemFormFragment, 1);
                        composer2.h0(rememberedValue2);
                    }
                    Function0 function02 = (Function0) rememberedValue2;
                    boolean changed3 = composer2.i(itemFormFragment);
                    Object rememberedValue3 = composer2.L();
                    if (changed3 || rememberedValue3 == composeStaticState) {
                        rememberedValue3 = new ItemFormActions(itemFormFragment, 2);
                        composer2.h0(rememberedValue3);
                    }
                    Function0 function03 = (Function0) rememberedValue3;
                    boolean changed4 = composer2.i(itemFormFragment);
                    Object rememberedValue4 = composer2.L();
                    if (changed4 || rememberedValue4 == composeStaticState) {
                        rememberedValue4 = new ItemFormActions(itemFormFragment, 3);
                        composer2.h0(rememberedValue4);
                    }
                    // The four callbacks are ItemFormActions 0 to 3, passed by position: c() on
                    // tc.v_2.b, the SuspendAction launch, the image picker and the barcode
                    // scanner. Reordering them swaps those behaviours.
                    ProductFormComponents.ProductScreen(viewModel, itemUuid, function0, function02, function03, (Function0) rememberedValue4, composer2, 0);
                } else {
                    composer2.R();
                }
                return uk.b0_2.a;
        }
    }
}
