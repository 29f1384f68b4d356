/*
 * Supplies Compose label text for dialogs, with the wording switched by the isEdit flag. Kind 2
 * shows the credit warning only when isEdit is true. Kind 3 marks the HS code as required or
 * optional. Other kinds title the buyer dialog as edit or add. Each drawing kind first asks the
 * composer whether it must run.
 */
package app.currency.ui;

import androidx.compose.runtime.Composer;

import core.Unit;

import kotlin.jvm.functions.Function2;

import app.payment.ui.LabelComposable;

/**
 * Small dialog content pieces chosen by kind, each driven only by isEdit. Kinds 0 and 1, which
 * nothing builds, stand in UnbuiltDialogContent and throw here.
 */
public final class DialogContent implements Function2 {
    public final int kind;
    public final boolean isEdit;

    public DialogContent(boolean z, int i) {
        this.kind = i;
        this.isEdit = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
            case 1:
                // Reaching kind 0 or 1 is treated as a programming error rather than drawing
                // nothing.
                throw new IllegalArgumentException("DialogContent kind " + this.kind + " is built by nothing, moved to UnbuiltDialogContent");
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                // The composer decides from the changed-flags integer whether the body must run.
                // When it need not, skipToGroupEnd keeps the content emitted earlier.
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (this.isEdit) {
                        // The two branches open replaceable groups with different keys, so Compose
                        // can tell the warning branch from the empty one when isEdit flips. The
                        // shared endReplaceableGroup below closes whichever group was opened.
                        composer3.startReplaceableGroup(-505201110);
                        LabelComposable.Label("You cannot credit more than the change due", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                    } else {
                        composer3.startReplaceableGroup(-510551524);
                    }
                    composer3.endReplaceableGroup();
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    LabelComposable.Label(this.isEdit ? "HS Code (Required)" : "HS Code (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    LabelComposable.Label(this.isEdit ? "Edit Buyer" : "Add Buyer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
