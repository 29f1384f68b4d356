/*
 * Supplies the small composable pieces of form screens, each chosen by kind and driven by one
 * MutableState whose content type depends on the kind. That content is a Boolean for kinds 0, 1
 * and 3, a Cashier for kind 2, a value read through CustomerScreens.readBooleanState for kinds 4
 * to 12, and a Customer for every other kind. Every case first asks the composer whether the body
 * must run, otherwise skips to the group end, and then returns Unit. The state is read during
 * composition, so a change to it recomposes the piece with the other wording or widget.
 */
package app.currency.ui;

import app.printsync.CursorColumns;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import core.Unit;

import app.ui.customer.CustomerScreens;

import kotlin.jvm.functions.Function2;

import app.query.ModifierCompanion;

import net.lorsavia.zw.wiiva.domain.model.Cashier;
import net.lorsavia.zw.wiiva.domain.model.Customer;

import app.payment.ui.DividerComposable;
import app.payment.ui.LabelComposable;
import app.payment.ui.LocalColorScheme;
import app.payment.ui.NavButtonKt;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.ColorSchemeRoles;

public final class FormFieldContent implements Function2 {
    /**
     * Selects which piece invoke draws; values above 12 and negative values fall through to the
     * customer-name title.
     */
    public final int kind;
    /**
     * Read on each invoke; pairing a kind with state of the wrong content type throws
     * ClassCastException at the cast.
     */
    public final MutableState state;

    /**
     * Stores the state holder itself, so changes made later are seen on the next invoke.
     */
    public FormFieldContent(MutableState composeState2, int i) {
        this.kind = i;
        this.state = composeState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the composer reports no change, skipToGroupEnd reuses the earlier output
                // instead of drawing again.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // A true state shows a Divider coloured from the scheme's primary role in
                    // place of the button. A false state shows a Save NavButton.
                    if (((Boolean) this.state.getValue()).booleanValue()) {
                        // Each branch sits in its own replaceable group with a distinct key, so
                        // Compose can swap one widget for the other when the Boolean flips.
                        composer.startReplaceableGroup(-925071043);
                        DividerComposable.Divider(androidx.compose.foundation.layout.c_2.k(ModifierCompanion.INSTANCE, 24), ColorSchemeRoles.primary((ColorScheme) composer.consume(LocalColorScheme.INSTANCE)), 0.0f, 0L, 0, 0.0f, composer, 6, 60);
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-924812875);
                        // The Save button takes its Modifier from CursorColumns and a primary
                        // colour read from LocalColorScheme at this call.
                        NavButtonKt.NavButton(CursorColumns.getModifier(), "Save", null, ColorSchemeRoles.primary((ColorScheme) composer.consume(LocalColorScheme.INSTANCE)), composer, 48, 4);
                        composer.endReplaceableGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // Kind 1 shows a Divider only while the state is true and leaves the slot empty
                // otherwise.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (((Boolean) this.state.getValue()).booleanValue()) {
                        composer2.startReplaceableGroup(2032537328);
                        // Unlike kinds 0 and 3, this Divider is given no colour from the colour
                        // scheme.
                        DividerComposable.Divider(androidx.compose.foundation.layout.c_2.k(ModifierCompanion.INSTANCE, 20), 0L, 2, 0L, 0, 0.0f, composer2, 390, 58);
                        composer2.endReplaceableGroup();
                    } else {
                        // False draws nothing but still opens and closes a group, so the two
                        // branches stay balanced and distinguishable.
                        composer2.startReplaceableGroup(2016363388);
                        composer2.endReplaceableGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                // Kind 2 reads the state as a nullable Cashier rather than a Boolean.
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // A selected Cashier asks for the PIN. While none is selected, the label
                    // prompts to pick one. Either way the label is tinted with the primary colour.
                    LabelComposable.Label(((Cashier) this.state.getValue()) != null ? "Enter PIN" : "Select Cashier", null, ColorSchemeRoles.primary((ColorScheme) composer3.consume(LocalColorScheme.INSTANCE)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262138);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // Same layout as kind 0 with its own group keys: true shows the Divider, false
                    // shows the Save button.
                    if (((Boolean) this.state.getValue()).booleanValue()) {
                        composer4.startReplaceableGroup(417630478);
                        DividerComposable.Divider(androidx.compose.foundation.layout.c_2.k(ModifierCompanion.INSTANCE, 24), ColorSchemeRoles.primary((ColorScheme) composer4.consume(LocalColorScheme.INSTANCE)), 0.0f, 0L, 0, 0.0f, composer4, 6, 60);
                        composer4.endReplaceableGroup();
                    } else {
                        composer4.startReplaceableGroup(417888646);
                        NavButtonKt.NavButton(CursorColumns.getModifier(), "Save", null, ColorSchemeRoles.primary((ColorScheme) composer4.consume(LocalColorScheme.INSTANCE)), composer4, 48, 4);
                        composer4.endReplaceableGroup();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // Kinds 4 to 12 share one pattern: when readBooleanState returns true, the
                    // plain field name is shown; otherwise the name carries a hint. With false,
                    // this label reads Phone (Optional).
                    LabelComposable.Label(CustomerScreens.readBooleanState(this.state) ? "Phone" : "Phone (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    LabelComposable.Label(CustomerScreens.readBooleanState(this.state) ? "Email" : "Email (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    // Here the hint differs: false marks the name as required rather than
                    // optional.
                    LabelComposable.Label(CustomerScreens.readBooleanState(this.state) ? "Name" : "Name (Required)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    // The two outcomes name different fields: true labels the field TIN, while
                    // false labels it ID (Required).
                    LabelComposable.Label(CustomerScreens.readBooleanState(this.state) ? "TIN" : "ID (Required)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    LabelComposable.Label(CustomerScreens.readBooleanState(this.state) ? "VAT Number" : "VAT Number (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Number) obj2).intValue();
                if (composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    // The address fields for kinds 9 to 12 are each marked optional when the flag
                    // reads false.
                    LabelComposable.Label(CustomerScreens.readBooleanState(this.state) ? "House No." : "House No. (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Number) obj2).intValue();
                if (composer11.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    LabelComposable.Label(CustomerScreens.readBooleanState(this.state) ? "Street" : "Street (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Number) obj2).intValue();
                if (composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    LabelComposable.Label(CustomerScreens.readBooleanState(this.state) ? "City" : "City (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Number) obj2).intValue();
                if (composer13.shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    LabelComposable.Label(CustomerScreens.readBooleanState(this.state) ? "Province" : "Province (Optional)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Number) obj2).intValue();
                if (composer14.shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    Customer customer = (Customer) this.state.getValue();
                    // Falls back to Customer Balance both when no customer is set and when the
                    // customer has no buyer register name.
                    String buyerRegisterName = customer != null ? customer.getBuyerRegisterName() : null;
                    if (buyerRegisterName == null) {
                        buyerRegisterName = "Customer Balance";
                    }
                    // Drawn with default styling and no colour from the scheme, unlike the cashier
                    // prompt.
                    LabelComposable.Label(buyerRegisterName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262142);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
