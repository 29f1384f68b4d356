/*
 * Builds the item list screen in two steps, like the item form: case 0 puts a case-1 instance of
 * this class inside ScreenContainer, and case 1 takes the fragment's list view model and four
 * remembered callbacks and passes them to ItemScreensKt.ItemListScreen. Three callbacks are
 * ItemsListActions and one is a MultiFunction, all bound to the same fragment.
 */
package app.currency.ui;

import app.printsync.ScreenContainerKt;
import app.sync.MultiFunction;
import net.lorsavia.zw.wiiva.ui.items.ItemsListFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ItemsListContent implements Function2 {
    public final int caseIndex;
    public final ItemsListFragment fragment;

    public ItemsListContent(ItemsListFragment fragment, int index) {
        this.caseIndex = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                int flags = (Integer) changedArg;
                Composer composer = (Composer) composerArg;
                // Skips to the group end when the low two bits of flags are 2 and the composer
                // allows skipping; otherwise builds the container.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(-1990201297, new ItemsListContent(this.fragment, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return uk.b0_2.a;
            default:
                int flags2 = (Integer) changedArg;
                Composer composer2 = (Composer) composerArg;
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    ItemsListFragment itemsListFragment = this.fragment;
                    // Only the view model is read from the fragment here; the callbacks keep a
                    // reference to the fragment itself.
                    ItemsListViewModel itemsListVM = itemsListFragment.viewModel.getValue();
                    // Each callback is remembered and only recreated when the fragment changes
                    boolean changed = composer2.changedInstance(itemsListFragment);
                    // changedInstance compares by reference, and the four remember blocks read
                    // slots in call order, so they must all run each time and keep this order.
                    Object rememberedValue = composer2.rememberedValue();
                    Object composeStaticState = p2.m_2.a;
                    if (changed || rememberedValue == composeStaticState) {
                        rememberedValue = new ItemsListActions(itemsListFragment, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    boolean changed2 = composer2.changedInstance(itemsListFragment);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == composeStaticState) {
                        // The one-argument callback is a MultiFunction built from 25 and the
                        // fragment, filling ItemListScreen's Function1 parameter.
                        rememberedValue2 = new MultiFunction(25, itemsListFragment);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function1 function1 = (Function1) rememberedValue2;
                    boolean changed3 = composer2.changedInstance(itemsListFragment);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changed3 || rememberedValue3 == composeStaticState) {
                        rememberedValue3 = new ItemsListActions(itemsListFragment, 1);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    Function0 function02 = (Function0) rememberedValue3;
                    boolean changed4 = composer2.changedInstance(itemsListFragment);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changed4 || rememberedValue4 == composeStaticState) {
                        rememberedValue4 = new ItemsListActions(itemsListFragment, 2);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    // Parameters in order: back navigation, the MultiFunction, the any-type file
                    // picker, and navigation to category editing.
                    ItemScreensKt.ItemListScreen(itemsListVM, function0, function1, function02, (Function0) rememberedValue4, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.b0_2.a;
        }
    }
}
