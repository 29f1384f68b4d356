/*
 * Renders one of thirty fixed branches, chosen by an index set at construction, as a Compose
 * content lambda called with a Composer and change bits. Text branches pass a literal string to
 * y6_2.b. Icon branches pass an icon, and usually a text, to i3_2.b. Every branch first tests the
 * change bits and draws only when the composer decides to execute, otherwise it skips to the group
 * end.
 */
package app.product;

import b3.q_2;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;
import app.payment.ui.i3_2;
import app.payment.ui.y6_2;

import androidx.compose.runtime.Composer;

import app.printsync.Transactions;
import app.printsync.ClearIcons;
import app.printsync.CheckIcon;
import app.printsync.AddItemLabelKt;
import app.printsync.NavigationIcons;
import app.printsync.SearchIcons;
import app.printsync.BackLabelKt;
import app.printsync.ScanIcons;

import uk.Unit;
import app.payment.ui.ColorSchemeFields;

/**
 * Instances are reached through ComposableLambda wrappers, such as those in HsCodeComposables,
 * which use indexes 0 to 4.
 */
public final class ProductScreenLambda implements Function2 {
    /**
     * Fixed per instance. It alone decides which branch invoke takes.
     */
    public final int index;

    public ProductScreenLambda(int i) {
        this.index = i;
    }

    /**
     * obj is the Composer and obj2 is the change bits as a Number. Every branch returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.index) {
            case 0:
                // (intValue & 3) != 2 is false only when bit 1 is set and bit 0 is clear. So
                // intValue 2 lets the composer skip, while 0, 1 and 3 force drawing. Each case
                // below repeats this test unchanged.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Every text case passes the same trailing 6, 0 and 262142, and only the
                    // string differs from case to case.
                    y6_2.b("Map HS Codes", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    // Skipping keeps what this group drew last time, in this case and in every
                    // case below.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Cases 7 and 12 draw the identical icon and text.
                    i3_2.b(BackLabelKt.backIcon(), "Back", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Shown through HsCodeComposables.searchLabel.
                    y6_2.b("Filter products", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The only icon case that passes null where the others pass a text. It is used
                    // through HsCodeComposables.searchIcon.
                    i3_2.b(SearchIcons.searchIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    i3_2.b(ClearIcons.clearIcon(), "Clear", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Unlike the other icon cases, this one passes a modifier built from 16 and a
                    // colour from the ColorScheme read through composer.consume. Its trailing
                    // values are 432 and 0 instead of the 48 and 12 used elsewhere.
                    i3_2.b(CheckIcon.dismissIcon(), "Dismiss", androidx.compose.foundation.layout.c_2.k(q_2.i, 16), ColorSchemeFields.s((ColorScheme) composer.consume(h1_2.a)), composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The text here names pending invoices, not a product field.
                    i3_2.b(Transactions.refreshIcon(), "Refresh Pending Invoices", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    i3_2.b(BackLabelKt.backIcon(), "Back", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The text is a sample value rather than a field name.
                    y6_2.b("e.g. 99001100", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Case 28 draws the same "Add Category" text.
                    y6_2.b("Add Category", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Case 15 repeats this "Category Name" text, and case 14 is the edit
                    // counterpart of case 9.
                    y6_2.b("Category Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Edit Categories", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    i3_2.b(BackLabelKt.backIcon(), "Back", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Its text matches the "Add Category" texts of cases 9 and 28.
                    i3_2.b(AddItemLabelKt.addIcon(), "Add Category", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Edit Category", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Category Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Cases 16 and 17 carry the two titles tied to product lookup.
                    y6_2.b("Look Up Product?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Product Found", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Uses NavigationIcons.backIcon, not the BackLabelKt.backIcon of cases 1, 7
                    // and 12, so this back icon can differ from theirs.
                    i3_2.b(NavigationIcons.backIcon(), "Back", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The asterisk is part of the literal text.
                    y6_2.b("Name *", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("SKU", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Its text "Scan Barcode" sits next to case 22's "Barcode" text.
                    i3_2.b(ScanIcons.scanBarcodeIcon(), "Scan Barcode", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Barcode", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Tax Code", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The HS code text here is separate from the "Map HS Codes" title in case 0.
                    y6_2.b("HS Code", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Price", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Cost", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Category", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Add Category", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any index above 28 or below 0 lands here, so an index set wrongly still shows
            // "Currency" and raises no error.
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    y6_2.b("Currency", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
