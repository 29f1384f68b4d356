/*
 * Composable lambda with two shapes chosen by constructor. The Function0/Function1 constructor
 * sets variant 0 and forwards to ReceiptScreens.showTaxSearch. The ImageVector/Modifier
 * constructor sets variant 1 and forwards to CommonScreens.SectionCard. The untyped fields first
 * and second hold different types in each variant and are cast back in invoke, so they must always
 * match the variant the constructor set.
 */
package app.receipt.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import uk.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class ReceiptFieldContent implements Function2 {
    public final int variant;
    public final String label;
    public final Object first;
    public final Object second;
    public final Function2 content;
    public final int changed;
    public final int defaultBits;

    public ReceiptFieldContent(String label, androidx.compose.ui.graphics.vector.ImageVector style, Modifier modifier, ComposableLambda content, int changed, int defaultBits) {
        this.variant = 1;
        this.label = label;
        this.first = style;
        this.second = modifier;
        this.content = content;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                // In variant 0, first is the dismiss callback and second is the change callback,
                // and content is passed as a plain Function2.
                Function0 onDismiss = (Function0) this.first;
                Function1 onChange = (Function1) this.second;
                Composer composer = (Composer) composerArg;
                // Bit 0 is ORed into the stored changed value before p2.b_2.A, defaultBits is
                // passed unchanged, and changedArg is never read.
                int changedFlags = p2.b_2.A(this.changed | 1);
                ReceiptScreens.showTaxSearch(onDismiss, onChange, this.content, this.label, composer, changedFlags, this.defaultBits);
                return Unit.INSTANCE;
            default:
                androidx.compose.ui.graphics.vector.ImageVector style = (androidx.compose.ui.graphics.vector.ImageVector) this.first;
                Modifier modifier = (Modifier) this.second;
                // Here content must be a ComposableLambda, which only the variant 1 constructor
                // stores.
                ComposableLambda sectionContent = (ComposableLambda) this.content;
                Composer composer2 = (Composer) composerArg;
                int changedFlags2 = p2.b_2.A(this.changed | 1);
                app.printer3.CommonScreens.SectionCard(this.label, style, modifier, sectionContent, composer2, changedFlags2, this.defaultBits);
                return Unit.INSTANCE;
        }
    }

    public ReceiptFieldContent(Function0 onDismiss, Function1 onChange, Function2 content, String label, int changed, int defaultBits) {
        this.variant = 0;
        this.first = onDismiss;
        this.second = onChange;
        this.content = content;
        this.label = label;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }
}
