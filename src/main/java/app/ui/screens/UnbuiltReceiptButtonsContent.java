/*
 * Each call with a Composer and the boxed changed flags renders one of several Compose bodies,
 * chosen by id, for the NavController it holds. The top-bar ids build TopAppBarColors from the
 * ColorScheme read through the composition local h1_2.a. They pass those colors to m2.y_2.e with a
 * title composable and a nested ReceiptButtonsContent on the same controller. The button ids keep
 * one NavigationActions per controller in the composer's remembered slot and pass it to x4_2.h
 * with a content composable. Each branch either runs its body or calls skipToGroupEnd and then
 * returns Unit, except id 0, which throws.
 */
package app.ui.screens;

import app.auth.ui.AuthScreens;

import app.composables.RegistrationKt;

import app.config2.TaxScreens;

import app.onboarding.NavHostScreens;

import androidx.compose.material3.TopAppBarColors;
import app.payment.ui.c7_2;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;
import app.payment.ui.x4_2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.payment.ui.ColorSchemeFields;

/**
 * Own branches of app.ui.screens.ReceiptButtonsContent (ids 1 to 8 and its default, 9 and up):
 * top bars (1, 4, 6, 8) that nest a back or close button (2, 5, 7, 9), and one more button (3).
 * Nothing in the program builds them but app.config2.ConfigScreenLambda (id 6), which nothing
 * builds; their lines stand here unchanged, out of the build. They wait on names that the tree does
 * not hold: AuthScreens, TaxScreens and RegistrationKt.RegistrationLambda2.
 * ReceiptButtonsContent throws IllegalArgumentException for these ids.
 */
public final class UnbuiltReceiptButtonsContent implements Function2 {
    // Selects which composable body runs.
    public final int id;
    /**
     * Shared by every branch: each button branch checks it with changedInstance before reusing its
     * remembered action, and it is handed on to every NavigationActions and nested
     * ReceiptButtonsContent built here.
     */
    public final androidx.navigation.NavController invoiceHolder;

    /**
     * Any int is accepted here, and the id is only looked at when invoke runs: 0 throws, and every
     * value outside 0 to 8 falls to the default button.
     */
    public UnbuiltReceiptButtonsContent(androidx.navigation.NavController invoiceHolder, int i) {
        this.id = i;
        this.invoiceHolder = invoiceHolder;
    }

    /**
     * The composition passes the Composer as obj and the changed flags as a boxed Integer in obj2,
     * and any other type fails with ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Read once per call; a button branch rebuilds its action when its remembered slot is
        // identical to this value, as well as when the controller instance has changed.
        Object composeCompositionLocal = p2.m_2.a;
        kotlin.Unit unit = b0_2.a;
        androidx.navigation.NavController invoiceHolder = this.invoiceHolder;
        // Stays false, so each guard below passes just whether the low two bits of the flags
        // differ from 2: with flags 2 the body may be skipped, with 0, 1 or 3 it must run.
        boolean fallback = false;
        switch (this.id) {
            case 0:
                throw new IllegalArgumentException("id 0 is built in ReceiptButtonsContent");
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // When the composer allows skipping, the body is left out and skipToGroupEnd keeps
                // the group structure intact; the same guard opens every branch below.
                if (composer2.shouldExecute((intValue2 & 3) != 2 ? true : fallback, intValue2 & 1)) {
                    float defaultsFloat = c7_2.a;
                    ProvidableCompositionLocal composeLocalKey = h1_2.a;
                    // The first color comes from ColorSchemeFields.a and the next three from
                    // ColorSchemeFields.b, and each one consumes the scheme afresh from the
                    // composer.
                    TopAppBarColors colors = c7_2.b(ColorSchemeFields.a((ColorScheme) composer2.consume(composeLocalKey)), ColorSchemeFields.b((ColorScheme) composer2.consume(composeLocalKey)), ColorSchemeFields.b((ColorScheme) composer2.consume(composeLocalKey)), ColorSchemeFields.b((ColorScheme) composer2.consume(composeLocalKey)), composer2, 34);
                    // The nested slot is a ReceiptButtonsContent with id 2 on this controller,
                    // wrapped by x2.g_2.d under its own integer key, with
                    // NavHostScreens.firstComposable as the first argument.
                    m2.y_2.e(NavHostScreens.firstComposable, null, x2.g_2.d(-638091793, new ReceiptButtonsContent(invoiceHolder, 2), composer2), null, 0.0f, null, colors, composer2, 390, 186);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2 ? true : fallback, intValue3 & 1)) {
                    // A new NavigationActions with code 11 replaces the remembered one only when
                    // the controller instance differs from the last composition or the slot was
                    // never filled, so recomposing with the same controller reuses the same action
                    // object.
                    boolean changed2 = composer3.changedInstance(invoiceHolder);
                    Object remembered2 = composer3.rememberedValue();
                    if (changed2 || remembered2 == composeCompositionLocal) {
                        remembered2 = new NavigationActions(invoiceHolder, 11);
                        composer3.updateRememberedValue(remembered2);
                    }
                    // The remembered action goes in as the Function0 first argument, with
                    // NavHostScreens.secondComposable as the content further along.
                    x4_2.h((Function0) remembered2, null, false, null, null, NavHostScreens.secondComposable, composer3, 1572864, 62);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2 ? true : fallback, intValue4 & 1)) {
                    boolean changed3 = composer4.changedInstance(invoiceHolder);
                    Object remembered3 = composer4.rememberedValue();
                    if (changed3 || remembered3 == composeCompositionLocal) {
                        // Same remember pattern as id 2, here with action code 12, so each button
                        // keeps a distinct action per controller.
                        remembered3 = new NavigationActions(invoiceHolder, 12);
                        composer4.updateRememberedValue(remembered3);
                    }
                    // The content is RegistrationKt.RegistrationLambda2; the trailing ints match
                    // those of every other button branch.
                    x4_2.h((Function0) remembered3, null, false, null, null, RegistrationKt.RegistrationLambda2, composer4, 1572864, 62);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2 ? true : fallback, intValue5 & 1)) {
                    float defaultsFloat2 = c7_2.a;
                    ProvidableCompositionLocal composeLocalKey2 = h1_2.a;
                    // Built exactly as for id 1, with all four colors taken from the current
                    // scheme.
                    TopAppBarColors colors2 = c7_2.b(ColorSchemeFields.a((ColorScheme) composer5.consume(composeLocalKey2)), ColorSchemeFields.b((ColorScheme) composer5.consume(composeLocalKey2)), ColorSchemeFields.b((ColorScheme) composer5.consume(composeLocalKey2)), ColorSchemeFields.b((ColorScheme) composer5.consume(composeLocalKey2)), composer5, 34);
                    // Title AuthScreens.contentLambda0, with a nested ReceiptButtonsContent of id
                    // 5 in the wrapped slot.
                    m2.y_2.e(AuthScreens.contentLambda0, null, x2.g_2.d(-1475117566, new ReceiptButtonsContent(invoiceHolder, 5), composer5), null, 0.0f, null, colors2, composer5, 390, 186);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2 ? true : fallback, intValue6 & 1)) {
                    boolean changed4 = composer6.changedInstance(invoiceHolder);
                    Object remembered4 = composer6.rememberedValue();
                    if (changed4 || remembered4 == composeCompositionLocal) {
                        // Action code 14 for this button; its content is
                        // AuthScreens.contentLambda1.
                        remembered4 = new NavigationActions(invoiceHolder, 14);
                        composer6.updateRememberedValue(remembered4);
                    }
                    x4_2.h((Function0) remembered4, null, false, null, null, AuthScreens.contentLambda1, composer6, 1572864, 62);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((intValue7 & 3) != 2 ? true : fallback, intValue7 & 1)) {
                    float defaultsFloat3 = c7_2.a;
                    ProvidableCompositionLocal composeLocalKey3 = h1_2.a;
                    // Unlike ids 1 and 4, the fourth color is 0L and the last int is 50 rather
                    // than 34; the first three colors come from the scheme as before.
                    TopAppBarColors colors3 = c7_2.b(ColorSchemeFields.a((ColorScheme) composer7.consume(composeLocalKey3)), ColorSchemeFields.b((ColorScheme) composer7.consume(composeLocalKey3)), ColorSchemeFields.b((ColorScheme) composer7.consume(composeLocalKey3)), 0L, composer7, 50);
                    // Title TaxScreens.Lambda7, with a nested ReceiptButtonsContent of id 7 in the
                    // wrapped slot.
                    m2.y_2.e(TaxScreens.Lambda7, null, x2.g_2.d(88220044, new ReceiptButtonsContent(invoiceHolder, 7), composer7), null, 0.0f, null, colors3, composer7, 390, 186);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((intValue8 & 3) != 2 ? true : fallback, intValue8 & 1)) {
                    boolean changed5 = composer8.changedInstance(invoiceHolder);
                    Object remembered5 = composer8.rememberedValue();
                    if (changed5 || remembered5 == composeCompositionLocal) {
                        // Action code 16, remembered against the controller as in the other
                        // buttons.
                        remembered5 = new NavigationActions(invoiceHolder, 16);
                        composer8.updateRememberedValue(remembered5);
                    }
                    x4_2.h((Function0) remembered5, null, false, null, null, TaxScreens.Lambda8, composer8, 1572864, 62);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute((intValue9 & 3) != 2 ? true : fallback, intValue9 & 1)) {
                    float defaultsFloat4 = c7_2.a;
                    ProvidableCompositionLocal composeLocalKey4 = h1_2.a;
                    // Same color arguments as id 6: 0L as the fourth color and 50 as the last int.
                    TopAppBarColors colors4 = c7_2.b(ColorSchemeFields.a((ColorScheme) composer9.consume(composeLocalKey4)), ColorSchemeFields.b((ColorScheme) composer9.consume(composeLocalKey4)), ColorSchemeFields.b((ColorScheme) composer9.consume(composeLocalKey4)), 0L, composer9, 50);
                    // Title TaxScreens.Lambda10, with a nested ReceiptButtonsContent of id 9 in
                    // the wrapped slot.
                    m2.y_2.e(TaxScreens.Lambda10, null, x2.g_2.d(816288663, new ReceiptButtonsContent(invoiceHolder, 9), composer9), null, 0.0f, null, colors4, composer9, 390, 186);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            // Takes every id no case names, 9 and up as well as negative values, and renders one
            // button with action code 26 and TaxScreens.Lambda11 as content.
            default:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer10.shouldExecute((intValue10 & 3) != 2 ? true : fallback, intValue10 & 1)) {
                    boolean changed6 = composer10.changedInstance(invoiceHolder);
                    Object remembered6 = composer10.rememberedValue();
                    if (changed6 || remembered6 == composeCompositionLocal) {
                        remembered6 = new NavigationActions(invoiceHolder, 26);
                        composer10.updateRememberedValue(remembered6);
                    }
                    x4_2.h((Function0) remembered6, null, false, null, null, TaxScreens.Lambda11, composer10, 1572864, 62);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
        }
    }

}
