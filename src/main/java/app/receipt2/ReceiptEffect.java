/*
 * Holds the captured arguments of one of three composable calls and replays that call when invoked
 * with a Composer. Each constructor sets caseIndex and packs its arguments into the shared fields
 * subject through fourth plus busy, and invoke switches on caseIndex to cast them back. Case 0
 * calls ReceiptScreensKt.ReceiptActions and case 1 calls ProductFormComponents.CategoryPicker,
 * each with a fixed flag value. Any other case, which the constructor sets to 2, draws an icon
 * button whose click action is remembered in the composer.
 */
package app.receipt2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;
import app.bridge2.ComposerCompanion;
import androidx.compose.runtime.MutableState;
import app.currency.ui.ProductFormComponents;
import app.payment.ui.ButtonDefaults;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.IconButtonComposable;
import app.payment.ui.LocalColorScheme;
import app.pos.ui.PosActionLambda;
import androidx.compose.ui.Modifier;
import app.ui.fiscal.ActionButtonContent;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import app.payment.ui.ColorSchemeRoles;

public final class ReceiptEffect implements Function2 {
    /**
     * Chooses the branch in invoke: 0 gives receipt actions, 1 gives the category picker, and any
     * other value gives the icon button.
     */
    public final int caseIndex;
    /**
     * subject through fourth hold different types depending on the constructor that ran, so invoke
     * must cast them according to caseIndex and never across cases.
     */
    public final Object subject;
    public final Object first;
    public final Object second;
    /**
     * Used in all three cases: it is handed as the busy argument to ReceiptActions and
     * CategoryPicker, and in the icon-button case it disables the button and is given to
     * ActionButtonContent.
     */
    public final boolean busy;
    public final Object third;
    public final Object fourth;

    /**
     * Case 1: categories go in subject, the selection in first, the select and create callbacks in
     * second and third, and the modifier in fourth.
     */
    public ReceiptEffect(List existingCategories, String selectedCategory, Function1 onCategorySelected, boolean busy, Function1 onCreateCategory, Modifier modifier, int changed) {
        this.caseIndex = 1;
        this.subject = existingCategories;
        this.first = selectedCategory;
        this.second = onCategorySelected;
        this.busy = busy;
        this.third = onCreateCategory;
        this.fourth = modifier;
    }

    /**
     * Case 2: the icon content goes in subject and the four MutableState holders go in first
     * through fourth, in the order invoke later hands them to PosActionLambda.
     */
    public ReceiptEffect(Function2 iconContent, boolean busy, MutableState onPrintReceiptTriggered, MutableState onSaveTriggered, MutableState isPrinting, MutableState isPrintingInModal) {
        this.caseIndex = 2;
        this.subject = iconContent;
        this.busy = busy;
        this.first = onPrintReceiptTriggered;
        this.second = onSaveTriggered;
        this.third = isPrinting;
        this.fourth = isPrintingInModal;
    }

    /**
     * Case 0: the receipt goes in subject, the three actions go in first through third, and the
     * modifier goes in fourth.
     */
    public ReceiptEffect(Receipt receiptData, Function0 fiscalise, Function0 save, Function0 dismiss, boolean busy, Modifier modifier, int changed) {
        this.caseIndex = 0;
        this.subject = receiptData;
        this.first = fiscalise;
        this.second = save;
        this.third = dismiss;
        this.busy = busy;
        this.fourth = modifier;
    }

    /**
     * In every branch p1 is cast to the Composer; only the default branch reads p2 as the caller's
     * changed bitmask.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0: {
                Receipt receiptData = (Receipt) this.subject;
                Function0 fiscalise = (Function0) this.first;
                Function0 save = (Function0) this.second;
                Function0 dismiss = (Function0) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer = (Composer) p1;
                // Passes a fixed flag value of 1, run through ComposeHelpers.updateChangedFlags,
                // so no change bits from the caller reach ReceiptActions.
                int changed = ComposeHelpers.updateChangedFlags(1);
                ReceiptScreensKt.ReceiptActions(receiptData, fiscalise, save, dismiss, this.busy, modifier, composer, changed);
                return unit;
            }
            case 1: {
                List existingCategories = (List) this.subject;
                String selectedCategory = (String) this.first;
                Function1 onCategorySelected = (Function1) this.second;
                Function1 onCreateCategory = (Function1) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer = (Composer) p1;
                // Likewise passes the fixed value 221185 through updateChangedFlags in place of
                // any caller bits.
                int changed = ComposeHelpers.updateChangedFlags(221185);
                ProductFormComponents.CategoryPicker(existingCategories, selectedCategory, onCategorySelected, this.busy, onCreateCategory, modifier, composer, changed);
                return unit;
            }
            default: {
                Function2 iconContent = (Function2) this.subject;
                MutableState onPrintReceiptTriggered = (MutableState) this.first;
                MutableState onSaveTriggered = (MutableState) this.second;
                MutableState isPrinting = (MutableState) this.third;
                MutableState isPrintingInModal = (MutableState) this.fourth;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // shouldExecute gets whether (changed & 3) differs from 2, together with the low
                // bit; for example, changed = 2 lets the composer skip to the group end, while 0,
                // 1 or 3 asks for the body to run.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The click action takes one remembered slot and is rebuilt only when
                    // iconContent changes or the slot still holds EMPTY; the four state holders
                    // are not compared, so the action built first is kept while iconContent stays
                    // the same.
                    boolean contentChanged = composer.changed(iconContent);
                    Object rememberedValue = composer.rememberedValue();
                    if (contentChanged || rememberedValue == ComposerCompanion.EMPTY) {
                        PosActionLambda action = new PosActionLambda(iconContent, onPrintReceiptTriggered, onSaveTriggered, isPrinting, isPrintingInModal, 2);
                        composer.updateRememberedValue(action);
                        rememberedValue = action;
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    boolean busy = this.busy;
                    PaddingValues contentPadding = ButtonDefaults.CONTENT_PADDING;
                    ProvidableCompositionLocal colorSchemeLocal = LocalColorScheme.INSTANCE;
                    // The button is enabled only while busy is false. Its colours come from the
                    // container and content roles of the ColorScheme read twice from
                    // LocalColorScheme, and its content is ActionButtonContent built with the same
                    // busy flag.
                    IconButtonComposable.IconButton(onClick, null, !busy, null,
                            ButtonDefaults.buttonColors(ColorSchemeRoles.containerColor((ColorScheme) composer.consume(colorSchemeLocal)), ColorSchemeRoles.contentColor((ColorScheme) composer.consume(colorSchemeLocal)), composer, 12),
                            null, null, null, x2.g_2.d(-1229752897, new ActionButtonContent(busy, 13), composer), composer, 805306368, 490);
                } else {
                    // When skipped, the button emitted earlier stays as it was.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
