/*
 * Composes two pieces of the history screen from a NavController and the HistoryViewModel, and the
 * constructor used fixes which piece is built. Variant 0 builds TopAppBarColors from the current
 * ColorScheme. It passes them to m2.y_2.e together with HistoryComponents.singletonLambda1, a
 * ReceiptButtonsContent with id 0 and a VatScreenLambda with id 2. Variant 1 calls HistoryContent
 * directly.
 */
package app.ui.screens;

import app.coroutine.VatScreenLambda;

import androidx.compose.material3.TopAppBarColors;
import app.payment.ui.c7_2;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;

import uk.b0_2;
import kotlin.jvm.functions.Function2;
import app.payment.ui.ColorSchemeFields;

public final class ReceiptDialogContent implements Function2 {
    // Selects which composable body runs; set by the constructor that is used.
    public final int id;
    public final androidx.navigation.NavController invoiceHolder;
    public final HistoryViewModel historyViewModel;

    /**
     * The two-argument constructor always gives id 0, the variant that builds TopAppBarColors.
     */
    public ReceiptDialogContent(androidx.navigation.NavController invoiceHolder, HistoryViewModel historyViewModel) {
        this.id = 0;
        this.invoiceHolder = invoiceHolder;
        this.historyViewModel = historyViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = b0_2.a;
        HistoryViewModel historyViewModel = this.historyViewModel;
        androidx.navigation.NavController invoiceHolder = this.invoiceHolder;
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    float defaultsFloat = c7_2.a;
                    ProvidableCompositionLocal composeLocalKey = h1_2.a;
                    TopAppBarColors colors = c7_2.b(ColorSchemeFields.a((ColorScheme) composer.consume(composeLocalKey)), ColorSchemeFields.b((ColorScheme) composer.consume(composeLocalKey)), ColorSchemeFields.b((ColorScheme) composer.consume(composeLocalKey)), ColorSchemeFields.b((ColorScheme) composer.consume(composeLocalKey)), composer, 34);
                    m2.y_2.e(HistoryComponents.singletonLambda1, null, x2.g_2.d(1772625362, new ReceiptButtonsContent(invoiceHolder, 0), composer), x2.g_2.d(-35403767, new VatScreenLambda(2, historyViewModel), composer), 0.0f, null, colors, composer, 3462, 178);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                // Unlike variant 0, this branch has no skip check. It runs on every call, ignores
                // the incoming mask and passes p2.b_2.A(1) instead.
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                HistoryComponents.HistoryContent(invoiceHolder, historyViewModel, composer2, p2.b_2.A(1));
                return unit;
        }
    }

    /**
     * The trailing int is never read, so any value gives id 1. Which constructor is called, not
     * the number passed, picks the variant.
     */
    public ReceiptDialogContent(androidx.navigation.NavController invoiceHolder, HistoryViewModel historyViewModel, int i) {
        this.id = 1;
        this.invoiceHolder = invoiceHolder;
        this.historyViewModel = historyViewModel;
    }

}
