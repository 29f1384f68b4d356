/*
 * Supplies the composable bodies for labels, hints and icons on the organization, feedback,
 * activation and print-bridge settings screens. The index chosen at construction selects one
 * branch. Each branch reads the Composer and an Integer flags word from invoke and asks the
 * composer whether the body must run. It then either emits one y6_2.b text call or one i3_2.b icon
 * call, or calls skipToGroupEnd. Every branch returns b0_2.a, and the index is the only state kept
 * between calls.
 */
package app.printer3;

import androidx.compose.material3.Typography;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.g7_2;
import app.payment.ui.h1_2;
import app.payment.ui.i3_2;
import app.payment.ui.y6_2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.printsync.ba_2;
import app.printsync.l6_2;
import app.printsync.o7_2;
import app.printsync.p8_2;
import app.printsync.v8_2;

import uk.b0_2;
import app.payment.ui.ColorSchemeFields;
import app.payment.ui.TypographyFields;

/**
 * Composable content lambdas of shape (Composer, Integer) -> Unit that render the texts and
 * icons of the settings screens, selected by index.
 */
public final class SettingsTextLambda implements Function2 {

    /**
     * The only state: it decides the branch on every invoke and never changes after construction.
     */
    public final int index;

    public SettingsTextLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The first argument must be a Composer. It is used for the execute check and the skip,
        // and some branches also read values from it through consume.
        Composer comp = (Composer) composer;
        // The flags argument must be a Number; the casts throw if it is null or of another type.
        // Only its two lowest bits are read below.
        int flagVal = ((Number) flags).intValue();
        switch (index) {
            case 0:
                // The first argument is true unless the low two bits are exactly binary 10. So
                // flags 0, 1 and 3 give true, and flags 2 gives false. Bit 0 is passed as the
                // second argument.
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Every plain text call passes its string, nulls and zeros for the remaining
                    // positional arguments, then comp, 6, 0 and the mask 262142. That mask is
                    // 0x3FFFE: bits 1 to 17 set and bit 0 clear.
                    y6_2.b("Enter organization name", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    // Each branch pairs its body with this call, so when the body is not run the
                    // composer moves past the group's stored content instead of emitting it again.
                    comp.skipToGroupEnd();
                }
                // The return comes after the if-else, so b0_2.a is returned whether the text was
                // emitted or skipped.
                return b0_2.a;
            case 1:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Uses the same 6, 0, 262142 tail as the branch above; only the string varies.
                    y6_2.b("Business Type", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            // Cases 2 and 6 are the two icon branches that read a value from the composer before
            // drawing.
            case 2:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Passes null where the labelled icon branches pass a description string, and
                    // ends with 4 where they end with 12. 12 is 4 plus bit 3 (8).
                    i3_2.b(v8_2.c(), null, null,
                            ColorSchemeFields.a((ColorScheme) comp.consume(h1_2.a)), comp, 48, 4);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 3:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Unlike the other text branches, this one passes a value before comp, taken
                    // from the Typography read through g7_2.a. It also uses mask 131070 (0x1FFFE),
                    // which is 262142 minus 131072, so only bit 17 is cleared.
                    y6_2.b("Send Feedback", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0,
                            TypographyFields.f((Typography) comp.consume(g7_2.a)), comp, 6, 0, 131070);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 4:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Email", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 5:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("your.email@example.com", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 6:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Same shape as the earlier colored icon branch, with the first argument taken
                    // from p8_2.b() instead.
                    i3_2.b(p8_2.b(), null, null,
                            ColorSchemeFields.a((ColorScheme) comp.consume(h1_2.a)), comp, 48, 4);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 7:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Cases 7 to 14 each differ from case 0 only in their string literal.
                    y6_2.b("Comment", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 8:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Tell us what you think...", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 9:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Join Organization", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 10:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Invitation Code", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 11:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Enter invitation code", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 12:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Ask the organization owner for an invitation code",
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 13:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Select Organization", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 14:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Device Assignment Required", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 15:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Labelled icon: a content description string takes the place of the null and
                    // no color is passed, with 0L in the fourth slot and a trailing 12.
                    i3_2.b(l6_2.b(), "Payment method settings", null,
                            0L, comp, 48, 12);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 16:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Cases 16 to 19, 22 to 25 and 27 go back to the plain text call, again
                    // differing only in the literal.
                    y6_2.b("Redeem Activation Code", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 17:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Activation Code", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 18:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Rendered verbatim as fixed text; the X characters are part of the string and
                    // are not filled in here.
                    y6_2.b("WIIVA-XXXX-XXXX", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 19:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Print bridge", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 20:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Cases 20, 26, 28 and the default make the identical o7_2.a() icon call with
                    // the Back description, so they render the same output.
                    i3_2.b(o7_2.a(), "Back", null,
                            0L, comp, 48, 12);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 21:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    // Same labelled-icon pattern, with the first argument taken from ba_2.c().
                    i3_2.b(ba_2.c(), "Refresh paired devices",
                            null, 0L, comp, 48, 12);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 22:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Station label (e.g. Kitchen, Bar, Sushi)", null, 0L,
                            0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 23:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Port (default 9100)", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 24:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Bluetooth printer", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 25:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Print log", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null,
                            comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 26:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    i3_2.b(o7_2.a(), "Back", null,
                            0L, comp, 48, 12);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 27:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    y6_2.b("Print summary", null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, comp, 6, 0, 262142);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            case 28:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    i3_2.b(o7_2.a(), "Back", null, 0L, comp, 48, 12);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
            // Index 29 and above, and any negative index, land here and draw the same Back icon as
            // case 28 rather than throwing.
            default:
                if (comp.shouldExecute((flagVal & 3) != 2, flagVal & 1)) {
                    i3_2.b(o7_2.a(), "Back", null, 0L, comp, 48, 12);
                } else {
                    comp.skipToGroupEnd();
                }
                return b0_2.a;
        }
    }
}
