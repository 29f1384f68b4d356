/*
 * Supplies the fixed label and button content for the cashier, buyer, address and product fields.
 * One Function2 class holds a kind field, chosen at construction, that selects one of thirty
 * branches in invoke. Label branches draw LabelComposable.Label with a literal text, or in one
 * case a string resource. The other branches draw NavButton with an icon, an optional text and,
 * for edit and delete, a colour from the current scheme. Each branch first asks the composer
 * whether it may skip, and each returns VoidResult.INSTANCE, so the call matters only for what it
 * draws.
 */
package cashier.form;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.LabelComposable;
import app.payment.ui.LocalColorScheme;
import app.payment.ui.NavButtonKt;
import app.printsync.AddItemLabelKt;
import app.printsync.BackLabelKt;
import app.printsync.DeleteIconKt;
import app.printsync.EditIcon;
import app.printsync.SearchIconKt;
import app.printsync.SelectionIconKt;
import app.util.StringResources;

import kotlin.jvm.functions.Function2;

import lang.VoidResult;

import net.lorsavia.zw.wiiva.staging.R;
import app.payment.ui.ColorSchemeRoles;

/**
 * Holds no state but kind, so an instance always draws the same element. A kind outside 0 to 28
 * falls through to the default Email label.
 */
public final class CashierLabelComposable implements Function2 {
    /**
     * Fixed at construction; each invoke switches on it and no branch changes it.
     */
    public final int kind;

    public CashierLabelComposable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        // Every case repeats the same three steps: cast the composer and flags, run the skip
        // check, then draw one element. A new kind must be added as a case before the default,
        // because any unmatched value, for example 29 or -1, lands on the Email label.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                // With flags 2, (flags & 3) != 2 is false and bit 0 is 0, so shouldExecute may
                // allow a skip and skipToGroupEnd moves past this group without drawing. With
                // flags 1 or 3 the label is drawn again.
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Every literal label passes its text first and leaves the other parameters
                    // null or zero, ending with 6, 0, 262142. Only the resource-based label in
                    // kind 28 passes 0 where these pass 6.
                    LabelComposable.Label("Role", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 1 and 2 label the PIN field and its confirmation field as a pair. Both
                    // texts are literals, not resource lookups.
                    LabelComposable.Label("PIN (4 digits)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    LabelComposable.Label("Confirm PIN", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 3 supplies the Manage Cashiers text through the same Label call and
                    // flags as the field labels.
                    LabelComposable.Label("Manage Cashiers", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 4 and 8 draw identical Back buttons, so either number gives the same
                    // result. The two stay alike only if both cases are edited together.
                    NavButtonKt.NavButton(BackLabelKt.BackLabel(), "Back", null, 0L, composer, 48, 12);
                }
                return VoidResult.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // NavButton gets the icon, a text, a null third argument and a colour of 0L,
                    // then 48 and 12. Branches passing 0L end with 12, while kinds 6 and 7 pass a
                    // real colour and end with 4.
                    NavButtonKt.NavButton(AddItemLabelKt.AddItemLabel(), "Add Cashier", null, 0L, composer, 48, 12);
                }
                return VoidResult.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Reads the current ColorScheme through composer.consume on LocalColorScheme,
                    // so the Edit tint follows whatever scheme an enclosing provider sets. The
                    // primary role is taken from it here.
                    NavButtonKt.NavButton(EditIcon.icon(), "Edit", null, ColorSchemeRoles.primary((ColorScheme) composer.consume(LocalColorScheme.value)), composer, 48, 4);
                }
                return VoidResult.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The Delete button uses the scheme's error role instead of primary, so its
                    // tint differs from Edit although both read the same scheme.
                    NavButtonKt.NavButton(DeleteIconKt.icon(), "Delete", null, ColorSchemeRoles.error((ColorScheme) composer.consume(LocalColorScheme.value)), composer, 48, 4);
                }
                return VoidResult.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    NavButtonKt.NavButton(BackLabelKt.BackLabel(), "Back", null, 0L, composer, 48, 12);
                }
                return VoidResult.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 9 to 16 label the contact and address fields. Fields marked Optional
                    // say so only in their text; this class draws labels and enforces nothing.
                    LabelComposable.Label("VAT Number (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    LabelComposable.Label("Phone Number (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    LabelComposable.Label("Email (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 12 to 15 (No., Street, City, Province) carry no Optional suffix,
                    // unlike District in kind 16.
                    LabelComposable.Label("No.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    LabelComposable.Label("Street", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    LabelComposable.Label("City", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    LabelComposable.Label("Province", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    LabelComposable.Label("District (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 17 is the long search prompt whose text lists name, TIN, VAT, phone and
                    // email. Kind 18 supplies the matching Search button.
                    LabelComposable.Label("Search by name, TIN, VAT, phone, or email", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    NavButtonKt.NavButton(SearchIconKt.icon(), "Search", null, 0L, composer, 48, 12);
                }
                return VoidResult.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 19 marks Buyer Name with an asterisk in its text, the only label here
                    // that does so.
                    LabelComposable.Label("Buyer Name *", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    LabelComposable.Label("TIN (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 21 is a shorter search prompt for items, paired with the icon-only
                    // button in kind 22.
                    LabelComposable.Label("Search items...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Passing null as the text gives this search button an icon only, unlike kind
                    // 18, which passes Search.
                    NavButtonKt.NavButton(SearchIconKt.icon(), null, null, 0L, composer, 48, 12);
                }
                return VoidResult.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 23 and 24 both draw SelectionIconKt's icon and differ only in their
                    // text, Clear or Deselect.
                    NavButtonKt.NavButton(SelectionIconKt.icon(), "Clear", null, 0L, composer, 48, 12);
                }
                return VoidResult.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    NavButtonKt.NavButton(SelectionIconKt.icon(), "Deselect", null, 0L, composer, 48, 12);
                }
                return VoidResult.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 25 to 27 label the product name, price and quantity fields with fixed
                    // English text.
                    LabelComposable.Label("Product Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    LabelComposable.Label("Price", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    LabelComposable.Label("Quantity", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The only label whose text comes from a string resource: StringResources.load
                    // resolves R.string.amount with the composer during composition. Because the
                    // text is not a literal, the flag after composer is 0 instead of the 6 used by
                    // the literal labels.
                    LabelComposable.Label(StringResources.load(R.string.amount, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
            // Reached by kind 29 and by any value not matched above, such as 30 or a negative
            // number, so an unknown kind still draws a label instead of failing.
            default: {
                Composer composer = (Composer)rawComposer;
                int flags = (Integer)rawFlags;
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Draws the plain Email label, without the Optional suffix used by kind 11.
                    LabelComposable.Label("Email", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return VoidResult.INSTANCE;
            }
        }
    }
}
