/*
 * Supplies the composable content for an edit-categories screen in two nested steps. Kind 0
 * renders ScreenContainer with a kind-1 instance of this class as its body. Kind 1 reads the
 * fragment's CategoriesViewModel and renders CategoryScreen with a remembered handler bound to the
 * fragment. Both kinds skip their body when the composer allows it.
 */
package app.currency.ui;

import net.lorsavia.zw.wiiva.ui.items.EditCategoriesFragment;

import app.printsync.ScreenContainerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class EditCategoriesContentLambda implements Function2 {

    public final int kind;

    public final EditCategoriesFragment fragment;

    @Override // jl.Function2
    public final Object invoke(Object obj, Object obj2) {
        EditCategoriesFragment this_EditCategoriesScreen = this.fragment;
        // When the low two bits of the change bits are binary 10, shouldExecute gets false and the
        // composer may skip to the group end; for example 6 gives 6 & 3 = 2.
        int changed = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(1798999377, new EditCategoriesContentLambda(this_EditCategoriesScreen, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    CategoriesViewModel categoriesViewModel = (CategoriesViewModel) this_EditCategoriesScreen.viewModel.getValue();
                    boolean fragmentChanged = composer2.changed(this_EditCategoriesScreen);
                    Object remembered = composer2.rememberedValue();
                    // The handler is rebuilt only when the fragment reference changed or the slot
                    // still holds the Empty marker, so other recompositions reuse the same
                    // Function0 instance.
                    if (fragmentChanged || remembered == app.bridge2.ComposeStaticState.Empty) {
                        remembered = new a8.ClickHandler(28, this_EditCategoriesScreen);
                        composer2.updateRememberedValue(remembered);
                    }
                    CategoryScreenKt.CategoryScreen(categoriesViewModel, (Function0) remembered, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
        }
    }

    public EditCategoriesContentLambda(EditCategoriesFragment editCategoriesFragment, int kind) {
        this.kind = kind;
        this.fragment = editCategoriesFragment;
    }
}
