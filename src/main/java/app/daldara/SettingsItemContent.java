/*
 * Renders one fixed piece of settings UI per instance: a text label or an icon graphic chosen by
 * the variant number passed to the constructor. Every branch follows the same Compose pattern:
 * when the changed flags and the composer allow skipping it calls skipToGroupEnd, otherwise it
 * draws, and either way returns Unit. Text variants call LabelComposable.Text with only the string
 * set and the other arguments left at zero, null or false. Icon variants call NavButtonKt.Icon
 * with an image vector, a content description and, in a few cases, a modifier or a color value.
 */
package app.daldara;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.LabelComposable;
import app.payment.ui.LocalColorScheme;
import app.payment.ui.NavButtonKt;
import app.printsync.AddItemLabelKt;
import app.printsync.DeleteIconKt;
import app.printsync.EditIcon;
import app.printsync.MenuIconKt;
import app.query.ModifierCompanion;
import kotlin.jvm.functions.Function2;
import lang.Unit;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.payment.ui.ColorSchemeFields;

/**
 * Being a Function2 over a Composer and an Integer lets an instance be wrapped as composable
 * content, as the fields of SettingsComposables do.
 */
public final class SettingsItemContent implements Function2 {
    // Selects which label or icon this lambda renders.
    public final int classId;

    public SettingsItemContent(int classId) {
        this.classId = classId;
    }

    /**
     * p0 must be a Composer and changed an Integer; any other types fail the casts with
     * ClassCastException before a branch runs.
     */
    @Override
    public final Object invoke(Object p0, Object changed) {
        Composer c = (Composer) p0;
        // bits carries the Compose changed flags for this call; only its lowest two bits are
        // examined below.
        int bits = (Integer) changed;
        // The switch reads the field on each call, but since classId is final an instance always
        // takes the same branch.
        switch (classId) {
            case 0:
                // shouldExecute receives whether the low two bits differ from 2 and the low bit
                // itself; with bits 0 or 3 the first is true and the label is drawn, while bits 2
                // lets a skipping composer jump to the group end and keep the previous output.
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    // Only the first argument varies between text variants; the composer goes in
                    // the fifteenth position and the three trailing integers are the same in every
                    // Text call here, so a new text variant can copy this call and change the
                    // string.
                    LabelComposable.Text("Secondary Rate", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("None", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Strategy", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Discount %", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Simple", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Tiered", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Currency", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    // The same delete icon appears again in variant 21, which adds a modifier and
                    // a color value; this one passes neither.
                    NavButtonKt.Icon(DeleteIconKt.getDeleteIcon(), "Remove", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Currency Code", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Base Price (USD)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Target Currency", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    // Variants 11 to 18 and 24 to 26 all draw the menu icon and differ only in the
                    // content description string, so that text is what tells them apart.
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Send feedback", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Organization settings", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Redeem activation code", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Manage users", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Setup owner PIN", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Tax configuration", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Sync now", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Print bridge settings", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    // The fourth argument here is not 0L but a long taken from the color scheme
                    // that LocalColorScheme currently provides, read through consume; the last
                    // integer also differs from the plain menu icon calls.
                    NavButtonKt.Icon(AddItemLabelKt.getAddIcon(), "Add Combo", null, ColorSchemeFields.a((ColorScheme) c.consume(LocalColorScheme.key)), c, 48, 4);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    // Variants 20 and 21 are the only ones passing a modifier, built from
                    // ModifierCompanion.INSTANCE and 20, and their sixth argument is 432 instead
                    // of 48; Edit keeps 0L as the fourth argument while Delete passes a color
                    // scheme value.
                    NavButtonKt.Icon(EditIcon.getEditIcon(), "Edit", androidx.compose.foundation.layout.c_2.k(ModifierCompanion.INSTANCE, 20), 0L, c, 432, 8);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    ImageVector icon = DeleteIconKt.getDeleteIcon();
                    // The value comes from ColorSchemeFields.w on the current color scheme, a
                    // different member from the one variant 19 uses.
                    long tint = ColorSchemeFields.w((ColorScheme) c.consume(LocalColorScheme.key));
                    NavButtonKt.Icon(icon, "Delete", androidx.compose.foundation.layout.c_2.k(ModifierCompanion.INSTANCE, 20), tint, c, 432, 0);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    // Cases 22, 23, 27 and 28 return to plain text labels after a run of icon
                    // variants, so variant numbers do not group by kind.
                    LabelComposable.Text("Combo Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Search Items", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    // Variant 24 repeats variant 16's icon and description, so either number draws
                    // the same output.
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Tax configuration", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Backup & Restore", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    NavButtonKt.Icon(MenuIconKt.getMenuIcon(), "Export Database", null, 0L, c, 48, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Assign Device to Organization", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Create Organisation", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any number outside 0 to 28, such as 29 or -1, lands here and draws "Organization
            // Name".
            default:
                if (c.shouldExecute((bits & 3) != 2, bits & 1)) {
                    LabelComposable.Text("Organization Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
