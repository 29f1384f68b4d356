/*
 * Adapts two composable calls to a two-argument function: an instance stores its arguments and,
 * when invoked with a composer, forwards them either to ItemScreensKt.CategoryRow or to
 * ScreenContent.render. The constructor used decides which call runs, and invoke reads the shared
 * fields according to that choice.
 */
package app.currency.ui;

import app.background.Holder;
import app.screen.ScreenContent;
import net.lorsavia.zw.wiiva.domain.model.Category;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class CategoryScreenLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for the category row, 1 for the holder screen, which
     * invoke's default branch handles.
     */
    public final int caseIndex;
    public final Object target;
    /**
     * Holds a Function0 in case 0 and a Modifier in case 1, so the casts in invoke depend on
     * caseIndex matching the constructor that filled it.
     */
    public final Object action;
    public final long value;

    public CategoryScreenLambda(Holder holder, Modifier modifier, long value, int index) {
        this.caseIndex = 1;
        this.target = holder;
        this.action = modifier;
        this.value = value;
    }

    public CategoryScreenLambda(Category category, long value, Function0 action, int index) {
        this.caseIndex = 0;
        this.target = category;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                Category category = (Category) this.target;
                Function0 function0 = (Function0) this.action;
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = p2.b_2.A(1);
                ItemScreensKt.CategoryRow(category, this.value, function0, composer, updateChangedFlags);
                break;
            default:
                Holder holder = (Holder) this.target;
                Modifier modifier2 = (Modifier) this.action;
                Composer composer2 = (Composer) composerArg;
                int updateChangedFlags2 = p2.b_2.A(1);
                ScreenContent.render(holder, modifier2, this.value, composer2, updateChangedFlags2);
                break;
        }
        return uk.b0_2.a;
    }
}
