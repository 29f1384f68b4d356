package app.ui.screens;

import app.coroutine.VatScreenLambda;

import androidx.compose.material3.TopAppBarColors;
import app.payment.ui.c7_2;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;

import app.bridge2.p2_2;
import app.bridge2.r_2;

import uk.b0_2;
import app.payment.ui.ColorSchemeFields;

public final class ReceiptDialogContent implements jl.n_2 {
    // Selects which composable body runs; set by the constructor that is used.
    public final int id;
    public final g7.x_2 invoiceHolder;
    public final HistoryViewModel historyViewModel;

    /**
     * This constructor always sets id 0. The three-argument constructor always sets id 1 and
     * ignores its int.
     */
    public ReceiptDialogContent(g7.x_2 invoiceHolder, HistoryViewModel historyViewModel) {
        this.id = 0;
        this.invoiceHolder = invoiceHolder;
        this.historyViewModel = historyViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b0_2 unit = b0_2.a;
        HistoryViewModel historyViewModel = this.historyViewModel;
        g7.x_2 invoiceHolder = this.invoiceHolder;
        switch (this.id) {
            case 0:
                r_2 composer = (r_2) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    float defaultsFloat = c7_2.a;
                    p2_2 composeLocalKey = h1_2.a;
                    // Fields a and b of the same local fill the four color slots, with b used
                    // three times.
                    TopAppBarColors colors = c7_2.b(ColorSchemeFields.a((ColorScheme) composer.k(composeLocalKey)), ColorSchemeFields.b((ColorScheme) composer.k(composeLocalKey)), ColorSchemeFields.b((ColorScheme) composer.k(composeLocalKey)), ColorSchemeFields.b((ColorScheme) composer.k(composeLocalKey)), composer, 34);
                    // The button content is a ReceiptButtonsContent with id 0, so its click runs
                    // NavigationActions code 0.
                    m2.y_2.e(HistoryComponents.singletonLambda1, null, x2.g_2.d(1772625362, new ReceiptButtonsContent(invoiceHolder, 0), composer), x2.g_2.d(-35403767, new VatScreenLambda(2, historyViewModel), composer), 0.0f, null, colors, composer, 3462, 178);
                } else {
                    composer.R();
                }
                return unit;
            default:
                r_2 composer2 = (r_2) obj;
                ((Integer) obj2).intValue();
                // Unlike case 0, this body has no skip branch. It always calls HistoryContent,
                // passing the flags from p2.b_2.A(1).
                HistoryComponents.HistoryContent(invoiceHolder, historyViewModel, composer2, p2.b_2.A(1));
                return unit;
        }
    }

    public ReceiptDialogContent(g7.x_2 invoiceHolder, HistoryViewModel historyViewModel, int i) {
        this.id = 1;
        this.invoiceHolder = invoiceHolder;
        this.historyViewModel = historyViewModel;
    }

}
