/*
 * A two-argument composable call that forwards captured arguments to one of two screens. Each
 * constructor fills the same ten slots and fixes caseIndex. invoke casts the slots back and calls
 * SalesScreens.showCategories when caseIndex is 0, or ReceiptScreens.InvoiceForm for any other
 * value. Both calls receive the Composer passed as a and flags built by
 * ComposeHelpers.updateChangedFlags, and invoke then returns Unit.
 */
package app.canteen.ui;

import java.util.List;
import java.util.Set;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;

import modifiers.Modifier;

import purchase.ReceiptScreens;

import basics.Unit;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RunLambda implements Function2 {
    public final int caseIndex;
    public final Object first;
    public final Function1 firstCallback;
    public final Object second;
    public final Function1 secondCallback;
    public final Object third;
    /**
     * Typed as the general Function so that it can hold a Function1 from one constructor and a
     * Function0 from the other.
     */
    public final Function thirdCallback;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;


    /**
     * The _case argument is ignored and caseIndex is always 1, which selects the InvoiceForm
     * branch. The strings go to the plain slots and the three change callbacks go to the callback
     * slots.
     */
    public RunLambda(String field, Function1 $onFieldChange, String field2, Function1 $onFieldChange2, String field3, Function1 $onFieldChange3, String field4, String field5, String field6, int _case) {
        this.caseIndex = 1;
        this.first = field;
        this.firstCallback = $onFieldChange;
        this.second = field2;
        this.secondCallback = $onFieldChange2;
        this.third = field3;
        this.thirdCallback = $onFieldChange3;
        this.fourth = field4;
        this.fifth = field5;
        this.sixth = field6;
    }

    /**
     * caseIndex is always 0 here. Unlike in the other constructor, fourth and fifth hold Function0
     * callbacks and sixth holds the Modifier.
     */
    public RunLambda(List $categories, List $subCategories, Set $selectedCategoryUuid, Function1 $onFilterChange, Function1 $onSearchChange, Function0 $onAddToCart, Function0 $onClickToCart, Function0 $onUpdateStatus, Modifier $modifier, int _case) {
        this.caseIndex = 0;
        this.first = $categories;
        this.second = $subCategories;
        this.third = $selectedCategoryUuid;
        this.firstCallback = $onFilterChange;
        this.secondCallback = $onSearchChange;
        this.thirdCallback = $onAddToCart;
        this.fourth = $onClickToCart;
        this.fifth = $onUpdateStatus;
        this.sixth = $modifier;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.caseIndex) {
            case 0:
                // Each cast must match what the case-0 constructor stored; a mismatch throws
                // ClassCastException.
                List categories = (List) this.first;
                List subCategories = (List) this.second;
                Set selectedCategoryUuid = (Set) this.third;
                Function1 onFilterChange = this.firstCallback;
                Function1 onSearchChange = this.secondCallback;
                Function0 onAddToCart = (Function0) this.thirdCallback;
                Function0 onClickToCart = (Function0) this.fourth;
                Function0 onUpdateStatus = (Function0) this.fifth;
                Modifier modifier = (Modifier) this.sixth;
                Composer $composer = (Composer) a;
                ((Integer) b).intValue();
                int $changed = ComposeHelpers.updateChangedFlags(1);
                SalesScreens.showCategories(categories, subCategories, selectedCategoryUuid, onFilterChange, onSearchChange, onAddToCart, onClickToCart, onUpdateStatus, modifier, $composer, $changed);
                break;
            default:
                String field = (String) this.first;
                Function1 onFieldChange = this.firstCallback;
                String field2 = (String) this.second;
                Function1 onFieldChange2 = this.secondCallback;
                String field3 = (String) this.third;
                // thirdCallback is cast to Function1 here and to Function0 in case 0, matching
                // what each constructor stored.
                Function1 onFieldChange3 = (Function1) this.thirdCallback;
                String field4 = (String) this.fourth;
                String field5 = (String) this.fifth;
                String field6 = (String) this.sixth;
                Composer $composer2 = (Composer) a;
                ((Integer) b).intValue();
                // A fixed flag constant for InvoiceForm is passed through updateChangedFlags
                // before the call.
                int $changed2 = ComposeHelpers.updateChangedFlags(199729);
                ReceiptScreens.InvoiceForm(field, onFieldChange, field2, onFieldChange2, field3, onFieldChange3, field4, field5, field6, $composer2, $changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
