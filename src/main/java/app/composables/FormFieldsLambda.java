/*
 * Supplies small lambdas for checkout and form screens through one Function2 type, where the
 * variant fixed at construction selects the body. Variants 25 and 26 are plain functions. One
 * turns a CheckoutUiState scroll position into a two-element list for saving, and the other adds
 * one to an integer accumulator. All other variants are composable bodies that draw either a fixed
 * text label or an icon button with a fixed description, and then return Unit.INSTANCE. Any
 * variant not listed, including every value above 28, draws the final default label.
 */
package app.composables;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ColorScheme;
import app.payment.ui.ColorLocal;
import app.payment.ui.LabelComposable;
import app.payment.ui.NavButtonKt;

import androidx.compose.runtime.Composer;

import state.CheckoutUiState;

import app.printsync.HelpIcon;
import app.printsync.ClearIcon;
import app.printsync.CopyIcon;
import app.printsync.DeleteIcon;
import app.printsync.SearchIcon;
import app.printsync.BackLabelKt;
import app.printsync.EditIcon;
import app.printsync.CollectionsKt;

import core.Unit;

import kotlin.coroutines.CoroutineContext;

import saveable.SaveScope;
import app.payment.ui.ColorSchemeRoles;

public final class FormFieldsLambda implements Function2 {

    /**
     * This is the only state, so one instance always runs the same branch on every call.
     */
    public final int variant;

    public FormFieldsLambda(int variant){
        this.variant = variant;
    }

    /**
     * The non-composable variants are handled first because they receive arguments of other types.
     * The composable variants expect a Composer first and a boxed Integer of change flags second.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        int variant = this.variant;
        switch(variant){
            case 25:
            {
                SaveScope saveScope = (SaveScope) firstArg;
                CheckoutUiState checkoutUiState = (CheckoutUiState) secondArg;
                // The index comes first and the offset second, so index 3 and offset 40 give [3,
                // 40]. Code that reads this list back must take the values in that order.
                return CollectionsKt.listOf(new Integer[]{checkoutUiState.scrollPosition.index.getValue(), checkoutUiState.scrollPosition.offset.getValue()});
            }
            case 26:
            {
                // The element does not change the result, but the cast still throws
                // ClassCastException if the second argument is not a CoroutineContext.Element.
                CoroutineContext.Element element = (CoroutineContext.Element) secondArg;
                int intValue = ((Integer) firstArg).intValue();
                // Folding three elements from 0 with this function gives 1, then 2, then 3, which
                // is the element count. A null first argument throws NullPointerException on the
                // unboxing above.
                return Integer.valueOf(intValue + 1);
            }
        }
        // These casts must come after the first switch. Variants 25 and 26 pass other argument
        // types, and casting those here would throw ClassCastException.
        Composer composer = (Composer) firstArg;
        int changed = ((Integer) secondArg).intValue();
        // Variants 25 and 26 have already returned, so they never reach this switch.
        switch (variant) {
            case 0:
                // False is passed only when the low two bits of changed equal 2. In that case the
                // composer may skip, so changed 2 can skip while changed 0 or 3 runs the body.
                // Every case below repeats this same test.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LabelComposable.Label("Email Addresses", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    // On a skip, the composer keeps what it recorded for this group on the
                    // previous run instead of drawing again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // The color argument is 0L here, whereas variants 4, 8, 17 and 24 read a color
                // from the current ColorScheme.
                NavButtonKt.NavButton(CopyIcon.get(), "Copy", null, 0L, composer, 48, 12);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 2:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("e.g. 1234 or 12345678", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 3:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Amount", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 4:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // The primary color is read from the ColorScheme provided through ColorLocal.LOCAL
                // at this point in the tree, so the tint follows whatever scheme is in effect.
                NavButtonKt.NavButton(HelpIcon.get(), "HS Code Help", null, ColorSchemeRoles.primary((ColorScheme) composer.consume(ColorLocal.LOCAL)), composer, 48, 4);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 5:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // Variants 5 to 7 and 9 to 11 carry the same three labels. Editing one set leaves
                // the other unchanged.
                LabelComposable.Label("Product Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 6:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Price", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 7:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Quantity", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 8:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // This case repeats variant 4 exactly, so both must be edited together to stay
                // alike.
                NavButtonKt.NavButton(HelpIcon.get(), "HS Code Help", null, ColorSchemeRoles.primary((ColorScheme) composer.consume(ColorLocal.LOCAL)), composer, 48, 4);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 9:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Product Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 10:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Price", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 11:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Quantity", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 12:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Search by code or description", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 13:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("e.g. 0101 or horses", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 14:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // This is the only button with a null description, which leaves it with no
                // descriptive text.
                NavButtonKt.NavButton(SearchIcon.get(), null, null, 0L, composer, 48, 12);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 15:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                NavButtonKt.NavButton(ClearIcon.get(), "Clear", null, 0L, composer, 48, 12);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 16:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Invoice", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 17:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // The delete button takes the error color from the same ColorScheme rather than
                // the primary color.
                NavButtonKt.NavButton(DeleteIcon.get(), "Delete", null, ColorSchemeRoles.error((ColorScheme) composer.consume(ColorLocal.LOCAL)), composer, 48, 4);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 18:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // Variant 28 repeats this back button exactly.
                NavButtonKt.NavButton(BackLabelKt.get(), "Back", null, 0L, composer, 48, 12);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 19:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // The same delete icon as variant 17 is used here, but with color 0L, so it does
                // not take the error tint.
                NavButtonKt.NavButton(DeleteIcon.get(), "Remove payment", null, 0L, composer, 48, 12);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 20:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Invoice Number", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 21:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Currency", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 22:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Please set currency in settings", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 23:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Delete Line Item", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 24:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // The edit button reads the primary color in the same way as variants 4 and 8.
                NavButtonKt.NavButton(EditIcon.get(), "Edit", null, ColorSchemeRoles.primary((ColorScheme) composer.consume(ColorLocal.LOCAL)), composer, 48, 4);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 27:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Login", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            case 28:
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                NavButtonKt.NavButton(BackLabelKt.get(), "Back", null, 0L, composer, 48, 12);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            default:
            // Reached by every variant without its own case, including any value of 29 or more, so
            // an unexpected variant draws this label rather than failing.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                LabelComposable.Label("Submit to Prinezo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
