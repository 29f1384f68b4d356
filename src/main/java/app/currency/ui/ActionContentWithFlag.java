/*
 * Captures a label, a click handler, a cancel handler, a boolean flag and a Modifier, then draws
 * one of three composables chosen by kind, passing the fields in the same order with the flag
 * last. Kind 0 draws ProductFormComponents.CurrencyPicker, kind 1 draws
 * TaxScreens.TaxSubmissionSettingsScreen, and any other kind draws PrinterSettings.printerSection.
 * Only the Composer argument is used, and the result is always Unit.
 */
package app.currency.ui;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;

import core.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.printer3.PrinterSettings;

import app.config2.TaxScreens;

public final class ActionContentWithFlag implements Function2 {
    public final int kind;
    public final String label;
    public final Function1 onClick;
    public final boolean flag;
    public final Function1 onCancel;
    public final Modifier style;

    /**
     * General constructor: its last argument picks the kind, so a value of 2 or higher selects the
     * printer section.
     */
    public ActionContentWithFlag(String str, Function1 function1, boolean z, Function1 function12, Modifier modifier2, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.onClick = function1;
        this.flag = z;
        this.onCancel = function12;
        this.style = modifier2;
    }

    /**
     * Shortcut constructor whose kind is fixed at 1, so invoke always draws the tax submission
     * settings screen.
     */
    public ActionContentWithFlag(boolean z, String str, Function1 function1, Function1 function12, Modifier modifier2, int i) {
        this.kind = 1;
        this.flag = z;
        this.label = str;
        this.onClick = function1;
        this.onCancel = function12;
        this.style = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int groupKey = ComposeHelpers.groupKey(27649);
                ProductFormComponents.CurrencyPicker(groupKey, this.style, this.label, this.onClick, this.onCancel, composer, this.flag);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int groupKey2 = ComposeHelpers.groupKey(1);
                TaxScreens.TaxSubmissionSettingsScreen(groupKey2, this.style, this.label, this.onClick, this.onCancel, composer2, this.flag);
                break;
            default:
                Composer composer3 = (Composer) obj;
                int groupKey3 = ComposeHelpers.groupKey(1);
                PrinterSettings.printerSection(groupKey3, this.style, this.label, this.onClick, this.onCancel, composer3, this.flag);
                break;
        }
        return Unit.INSTANCE;
    }
}
