/*
 * Each instance renders one small piece of screen UI chosen by its kind: either a navigation
 * button with an icon and a text, or a text label with a fixed string. Most other arguments are
 * passed as null, zero or false. invoke casts its first argument to a Composer and its second to a
 * number of change bits. It then asks the composer whether to run the body, and otherwise skips to
 * the end of the group. No kind is validated until invoke runs.
 */
package app.currency.ui;

import app.payment.ui.LabelComposable;
import app.payment.ui.LocalThemeColors;
import app.payment.ui.NavButtonKt;
import androidx.compose.material3.ColorScheme;

import app.printsync.AddItemLabelKt;
import app.printsync.ArrowBackIcons;
import app.printsync.BackLabelKt;
import app.printsync.DeleteForeverIcons;
import app.printsync.ListFactory;
import app.printsync.SearchIcons;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.payment.ui.ColorSchemeRoles;

/**
 * Serves many unrelated lambdas from one class, selected by kind. Kinds 0 to 25, except 8, are
 * composable bodies taking a composer and an int of change bits. Kind 7, which nothing builds,
 * stands in UnbuiltScreenContentLambda; kind 8 and kinds 26 and up were library code (Compose's
 * state snapshot and savers) and stand in LibraryScreenContentLambda; they throw here.
 */
public final class ScreenContentLambda implements Function2 {

    /**
     * Any int is accepted here; an unsupported kind only fails when invoke runs.
     */
    public final int kind;

    public ScreenContentLambda(int kind) {
        this.kind = kind;
    }

    @Override // jl.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Shared by the composable branches; each assigns it before reading it, and the throwing
        // branches never touch it.
        int changed;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument must be a Number; a null or non-Number fails here before any
                // composer call.
                changed = ((Number) obj2).intValue();
                // The low two bits of changed decide the first argument. changed = 0 gives 0 & 3 =
                // 0, so it is true; changed = 6 gives 6 & 3 = 2, so it is false and the composer
                // may skip. Every composable branch below repeats this test.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The two trailing ints match those of the Back buttons in kinds 5, 10 and 20.
                    NavButtonKt.NavButton(AddItemLabelKt.addIcon(), "Add Item", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                // Returns Unit whether the body ran or was skipped.
                return uk.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Every Label call in this class shares this argument shape: the text first,
                    // the composer near the end, then the same three ints. Only the string differs
                    // between kinds.
                    LabelComposable.Label("Search items", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer3.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 2 and kind 3 are separate instances with separate texts; each is built
                    // and composed on its own.
                    LabelComposable.Label("Reset All Items", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer4.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The whole warning is one string literal, with no formatting or resource
                    // lookup, so changing its wording means editing this literal.
                    LabelComposable.Label("This will permanently delete all items, categories, combos, and favourites. This action cannot be undone.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer5.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Because the Label branches differ only in their string, adding a label kind
                    // means copying a branch and changing the text.
                    LabelComposable.Label("Items", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer6.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Uses BackLabelKt's back icon, whereas kinds 10 and 20 use ArrowBackIcons;
                    // all three pass the text Back.
                    NavButtonKt.NavButton(BackLabelKt.backIcon(), "Back", null, 0L, composer6, 48, 12);
                } else {
                    composer6.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer7.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The only nav button with a colour: it reads the colour scheme from the
                    // LocalThemeColors composition local and passes it through
                    // ColorSchemeRoles.contentColor. It also passes 4 as its last int instead of
                    // 12.
                    NavButtonKt.NavButton(SearchIcons.search(), "Search", null, ColorSchemeRoles.contentColor((ColorScheme) composer7.consume(LocalThemeColors.current)), composer7, 48, 4);
                } else {
                    composer7.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 7:
                // Thrown on invoke, not at construction, so a kind-7 instance can be built and
                // held without error until it is composed.
                throw new IllegalArgumentException("ScreenContentLambda kind 7 is built by nothing, moved to UnbuiltScreenContentLambda");
            case 8:
                // Kind 8 fails the same way, with a message that names the kind.
                throw new IllegalArgumentException("ScreenContentLambda kind 8 is library code, moved to LibraryScreenContentLambda");
            case 9:
                Composer composer9 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer9.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The labels of kinds 9 and 11 to 13 have no Required or Optional suffix,
                    // unlike most field labels in kinds 14 to 25.
                    LabelComposable.Label("Backup & Restore", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 10:
                Composer composer10 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer10.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Identical to kind 20 in icon, text and ints, so either instance renders the
                    // same Back button.
                    NavButtonKt.NavButton(ArrowBackIcons.back(), "Back", null, 0L, composer10, 48, 12);
                } else {
                    composer10.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 11:
                Composer composer11 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer11.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kinds 11 and 12 are distinct strings despite the shared PIN wording.
                    LabelComposable.Label("Backup PIN", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                } else {
                    composer11.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 12:
                Composer composer12 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer12.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LabelComposable.Label("Migration PIN", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                } else {
                    composer12.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 13:
                Composer composer13 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer13.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LabelComposable.Label("Device Configuration", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262142);
                } else {
                    composer13.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 14:
                Composer composer14 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer14.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kinds 14 to 17 put Required or Optional into the label text itself; no
                    // separate flag is passed to Label.
                    LabelComposable.Label("Number or Name (Required)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                } else {
                    composer14.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 15:
                Composer composer15 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer15.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LabelComposable.Label("Street (Required)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 262142);
                } else {
                    composer15.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 16:
                Composer composer16 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer16.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LabelComposable.Label("Province (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 6, 0, 262142);
                } else {
                    composer16.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 17:
                Composer composer17 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer17.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LabelComposable.Label("City or Town (Required)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 262142);
                } else {
                    composer17.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 18:
                Composer composer18 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer18.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The Phone and Email labels of kinds 18 and 19 have no Required or Optional
                    // suffix in their text.
                    LabelComposable.Label("Phone", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 262142);
                } else {
                    composer18.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 19:
                Composer composer19 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer19.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LabelComposable.Label("Email", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 6, 0, 262142);
                } else {
                    composer19.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 20:
                Composer composer20 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer20.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // A third Back button using ArrowBackIcons; kinds 10 and 20 can be swapped
                    // with no visible change.
                    NavButtonKt.NavButton(ArrowBackIcons.back(), "Back", null, 0L, composer20, 48, 12);
                } else {
                    composer20.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 21:
                Composer composer21 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer21.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kinds 21 to 23 are prefix labels; kinds 22 and 23 pass the identical string,
                    // so they render the same label.
                    LabelComposable.Label("Proforma invoice prefix (Required)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 262142);
                } else {
                    composer21.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 22:
                Composer composer22 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer22.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LabelComposable.Label("Invoice prefix (Required)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                } else {
                    composer22.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 23:
                Composer composer23 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer23.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LabelComposable.Label("Invoice prefix (Required)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 6, 0, 262142);
                } else {
                    composer23.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 24:
                Composer composer24 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer24.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The Business Name and TIN labels use the same Required and Optional wording
                    // as kinds 14 to 17.
                    LabelComposable.Label("Business Name (Required)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 262142);
                } else {
                    composer24.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            case 25:
                Composer composer25 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer25.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The last composable kind; the next value, 26, falls to the default branch
                    // and throws.
                    LabelComposable.Label("TIN (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262142);
                } else {
                    composer25.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            default:
                // Reached for any kind above 25 and for negative kinds; the message embeds the
                // kind, so kind 30 and kind -1 produce different texts.
                throw new IllegalArgumentException("ScreenContentLambda kind " + this.kind + " is library code, moved to LibraryScreenContentLambda");
        }
    }
}
