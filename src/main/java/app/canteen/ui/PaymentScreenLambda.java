/*
 * One Function2 serves thirty fixed UI pieces, picked by caseIndex. Case 3 takes an int width and
 * a LayoutDirection and returns an int horizontal offset. Every other case takes a Composer and a
 * changed-flags int, emits one text label or one icon, and returns Unit. All composable cases
 * share one guard: when the composer allows skipping, skipToGroupEnd runs and nothing new is
 * emitted. Any caseIndex outside 0 to 28, negatives included, reaches the default branch and draws
 * the Back icon.
 */
package app.canteen.ui;

import androidx.compose.runtime.Composer;

import widgets.IconComposable;
import app.payment.ui.LabelComposable;
import app.payment.ui.LocalColorScheme;

import app.printsync.AddItemLabelKt;
import app.printsync.BackLabelKt;
import support.DateLabelKt;

import app.query.ModifierCompanion;

import vectors.VectorIcon;

import unit.LayoutDirection;

import basics.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.ColorSchemeRoles;

public final class PaymentScreenLambda implements Function2 {
    /**
     * Set once by the constructor. Every invoke dispatches on it, so one instance always yields
     * the same piece.
     */
    public final int caseIndex;

    public PaymentScreenLambda(int _case) {
        this.caseIndex = _case;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The casts depend on the case. A ClassCastException follows if a composable case gets a
        // non-Composer a or a non-Integer b, or if case 3 gets a non-Integer width.
        switch (this.caseIndex) {
            case 0:
                Composer $composer = (Composer) a;
                int $changed = (Integer) b;
                // The first argument is false only when the low two bits of $changed equal 2.
                // shouldExecute also receives bit 0 and decides whether this body runs or the
                // group is skipped.
                if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    VectorIcon addIcon = AddItemLabelKt.getIcon();
                    // The tint comes from the primary role of the ColorScheme provided through
                    // LocalColorScheme, so it follows whatever scheme is current at this point of
                    // composition.
                    long tint = ColorSchemeRoles.primary((ColorScheme) $composer.consume(LocalColorScheme.current));
                    // This is the only icon case that passes its own modifier and tint. The Back
                    // and date icons pass null and 0 in those positions.
                    IconComposable.render(addIcon, "Increase", androidx.compose.foundation.layout.c_2.k(ModifierCompanion.INSTANCE, 16), tint, $composer, 432, 0);
                } else {
                    // Skipping leaves in place whatever this group emitted in an earlier
                    // composition.
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) a;
                int $changed2 = (Integer) b;
                if ($composer2.shouldExecute(($changed2 & 3) != 2, $changed2 & 1)) {
                    // Only the text is supplied. Every other LabelComposable.render parameter
                    // before the composer is null, 0 or false, and the same argument pattern
                    // repeats in each label case below.
                    LabelComposable.render("Payment Methods", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer2, 6, 0, 262142);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer $composer3 = (Composer) a;
                int $changed3 = (Integer) b;
                if ($composer3.shouldExecute(($changed3 & 3) != 2, $changed3 & 1)) {
                    // Cases 2 and 6 and the default branch all make this identical call, so those
                    // indices are interchangeable.
                    IconComposable.render(BackLabelKt.getIcon(), "Back", null, 0, $composer3, 48, 12);
                } else {
                    $composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                int $this$width = (Integer) a;
                // With LayoutDirection.Ltr the factor is 1 + -1 = 0, so the result is 0. Any other
                // direction gives 1 + 1 = 2, so the result is the full width. For example, width
                // 200 gives 0 in Ltr and round(2 × 100) = 200 otherwise, and width 201 gives
                // round(2 × 100.5) = 201.
                return Math.round((1 + ((LayoutDirection) b != LayoutDirection.Ltr ? -1.0f * -1 : -1.0f)) * ($this$width / 2.0f));
            case 4:
                Composer $composer4 = (Composer) a;
                int $changed4 = (Integer) b;
                if ($composer4.shouldExecute(($changed4 & 3) != 2, $changed4 & 1)) {
                    // From here on, most cases are single fixed text labels that differ only in
                    // their string.
                    LabelComposable.render("Enter Purchase Details", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer4, 6, 0, 262142);
                } else {
                    $composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer $composer5 = (Composer) a;
                int $changed5 = (Integer) b;
                if ($composer5.shouldExecute(($changed5 & 3) != 2, $changed5 & 1)) {
                    // A heading text only; this case takes no Category data.
                    LabelComposable.render("Category", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer5, 6, 0, 262142);
                } else {
                    $composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer $composer6 = (Composer) a;
                int $changed6 = (Integer) b;
                if ($composer6.shouldExecute(($changed6 & 3) != 2, $changed6 & 1)) {
                    IconComposable.render(BackLabelKt.getIcon(), "Back", null, 0, $composer6, 48, 12);
                } else {
                    $composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer $composer7 = (Composer) a;
                int $changed7 = (Integer) b;
                if ($composer7.shouldExecute(($changed7 & 3) != 2, $changed7 & 1)) {
                    // Office Supplies is fixed text, not taken from any Category object.
                    LabelComposable.render("Office Supplies", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer7, 6, 0, 262142);
                } else {
                    $composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer $composer8 = (Composer) a;
                int $changed8 = (Integer) b;
                if ($composer8.shouldExecute(($changed8 & 3) != 2, $changed8 & 1)) {
                    // Verification Code text. The longer instruction that follows in case 9 is
                    // drawn as a separate label.
                    LabelComposable.render("Verification Code", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer8, 6, 0, 262142);
                } else {
                    $composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer $composer9 = (Composer) a;
                int $changed9 = (Integer) b;
                if ($composer9.shouldExecute(($changed9 & 3) != 2, $changed9 & 1)) {
                    LabelComposable.render("Enter verification code from receipt", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer9, 6, 0, 262142);
                } else {
                    $composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer $composer10 = (Composer) a;
                int $changed10 = (Integer) b;
                if ($composer10.shouldExecute(($changed10 & 3) != 2, $changed10 & 1)) {
                    // Date label. The format hint and the date icon that go with it are cases 11
                    // and 12.
                    LabelComposable.render("Date", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer10, 6, 0, 262142);
                } else {
                    $composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer $composer11 = (Composer) a;
                int $changed11 = (Integer) b;
                if ($composer11.shouldExecute(($changed11 & 3) != 2, $changed11 & 1)) {
                    // YYYY-MM-DD is plain text shown as given. No date parsing or formatting
                    // happens in this class.
                    LabelComposable.render("YYYY-MM-DD", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer11, 6, 0, 262142);
                } else {
                    $composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer $composer12 = (Composer) a;
                int $changed12 = (Integer) b;
                if ($composer12.shouldExecute(($changed12 & 3) != 2, $changed12 & 1)) {
                    // Date icon labelled Select date. Like the Back icons, it passes null and 0 in
                    // the modifier and tint positions.
                    IconComposable.render(DateLabelKt.getIcon(), "Select date", null, 0, $composer12, 48, 12);
                } else {
                    $composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer $composer13 = (Composer) a;
                int $changed13 = (Integer) b;
                if ($composer13.shouldExecute(($changed13 & 3) != 2, $changed13 & 1)) {
                    // VAT123456 is fixed text, not read from any stored VAT number.
                    LabelComposable.render("VAT123456", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer13, 6, 0, 262142);
                } else {
                    $composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer $composer14 = (Composer) a;
                int $changed14 = (Integer) b;
                if ($composer14.shouldExecute(($changed14 & 3) != 2, $changed14 & 1)) {
                    // Cases 14 and 15 render the same Business Name text, so either index gives
                    // identical output.
                    LabelComposable.render("Business Name", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer14, 6, 0, 262142);
                } else {
                    $composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer $composer15 = (Composer) a;
                int $changed15 = (Integer) b;
                if ($composer15.shouldExecute(($changed15 & 3) != 2, $changed15 & 1)) {
                    LabelComposable.render("Business Name", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer15, 6, 0, 262142);
                } else {
                    $composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Composer $composer16 = (Composer) a;
                int $changed16 = (Integer) b;
                if ($composer16.shouldExecute(($changed16 & 3) != 2, $changed16 & 1)) {
                    // TIN label, followed by the 123456789 text in case 17.
                    LabelComposable.render("TIN", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer16, 6, 0, 262142);
                } else {
                    $composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer $composer17 = (Composer) a;
                int $changed17 = (Integer) b;
                if ($composer17.shouldExecute(($changed17 & 3) != 2, $changed17 & 1)) {
                    // The digits are a string literal, so no number formatting or locale applies.
                    LabelComposable.render("123456789", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer17, 6, 0, 262142);
                } else {
                    $composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Composer $composer18 = (Composer) a;
                int $changed18 = (Integer) b;
                if ($composer18.shouldExecute(($changed18 & 3) != 2, $changed18 & 1)) {
                    // VAT Number label. Its companion text, VAT123456, is case 13, earlier in the
                    // switch.
                    LabelComposable.render("VAT Number", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer18, 6, 0, 262142);
                } else {
                    $composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Composer $composer19 = (Composer) a;
                int $changed19 = (Integer) b;
                if ($composer19.shouldExecute(($changed19 & 3) != 2, $changed19 & 1)) {
                    // Invoice Number label, followed by the INV-001 text in case 20.
                    LabelComposable.render("Invoice Number", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer19, 6, 0, 262142);
                } else {
                    $composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer $composer20 = (Composer) a;
                int $changed20 = (Integer) b;
                if ($composer20.shouldExecute(($changed20 & 3) != 2, $changed20 & 1)) {
                    // INV-001 is a fixed literal. It is not generated from any counter in this
                    // class.
                    LabelComposable.render("INV-001", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer20, 6, 0, 262142);
                } else {
                    $composer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer $composer21 = (Composer) a;
                int $changed21 = (Integer) b;
                if ($composer21.shouldExecute(($changed21 & 3) != 2, $changed21 & 1)) {
                    // Net Amount label. Cases 21 to 26 alternate between a label and its amount
                    // text.
                    LabelComposable.render("Net Amount", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer21, 6, 0, 262142);
                } else {
                    $composer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Composer $composer22 = (Composer) a;
                int $changed22 = (Integer) b;
                if ($composer22.shouldExecute(($changed22 & 3) != 2, $changed22 & 1)) {
                    // The amount texts are fixed literals that agree with each other: net 100.00
                    // plus VAT 15.00 (cases 22 and 24) equals gross 115.00 (case 26). No
                    // arithmetic is done here.
                    LabelComposable.render("100.00", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer22, 6, 0, 262142);
                } else {
                    $composer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Composer $composer23 = (Composer) a;
                int $changed23 = (Integer) b;
                if ($composer23.shouldExecute(($changed23 & 3) != 2, $changed23 & 1)) {
                    // VAT Amount label for the 15.00 text of case 24.
                    LabelComposable.render("VAT Amount", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer23, 6, 0, 262142);
                } else {
                    $composer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                Composer $composer24 = (Composer) a;
                int $changed24 = (Integer) b;
                if ($composer24.shouldExecute(($changed24 & 3) != 2, $changed24 & 1)) {
                    LabelComposable.render("15.00", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer24, 6, 0, 262142);
                } else {
                    $composer24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                Composer $composer25 = (Composer) a;
                int $changed25 = (Integer) b;
                if ($composer25.shouldExecute(($changed25 & 3) != 2, $changed25 & 1)) {
                    // Gross Amount label for the 115.00 text of case 26.
                    LabelComposable.render("Gross Amount", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer25, 6, 0, 262142);
                } else {
                    $composer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                Composer $composer26 = (Composer) a;
                int $changed26 = (Integer) b;
                if ($composer26.shouldExecute(($changed26 & 3) != 2, $changed26 & 1)) {
                    // Changing any one of the three amount literals does not update the other two.
                    LabelComposable.render("115.00", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer26, 6, 0, 262142);
                } else {
                    $composer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                Composer $composer27 = (Composer) a;
                int $changed27 = (Integer) b;
                if ($composer27.shouldExecute(($changed27 & 3) != 2, $changed27 & 1)) {
                    // VAT Purchases text. Like every label here, it is hard-coded English with no
                    // resource lookup.
                    LabelComposable.render("VAT Purchases", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer27, 6, 0, 262142);
                } else {
                    $composer27.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                Composer $composer28 = (Composer) a;
                int $changed28 = (Integer) b;
                if ($composer28.shouldExecute(($changed28 & 3) != 2, $changed28 & 1)) {
                    // USD is a fixed literal. No currency is read from any state here.
                    LabelComposable.render("USD", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, $composer28, 6, 0, 262142);
                } else {
                    $composer28.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer $composer29 = (Composer) a;
                int $changed29 = (Integer) b;
                if ($composer29.shouldExecute(($changed29 & 3) != 2, $changed29 & 1)) {
                    // Reached by any caseIndex outside 0 to 28.
                    IconComposable.render(BackLabelKt.getIcon(), "Back", null, 0, $composer29, 48, 12);
                } else {
                    $composer29.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
