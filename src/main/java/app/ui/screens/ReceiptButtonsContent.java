package app.ui.screens;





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
 * Id 0 is the history top bar's back button (NavigationActions code 0). The other ids (top bars
 * that nest a button, and those buttons) stand in UnbuiltReceiptButtonsContent: nothing builds
 * them but ConfigScreenLambda (ids 6 and 7), which nothing builds.
 */
public final class ReceiptButtonsContent implements Function2 {
    // Selects which composable body runs.
    public final int id;
    public final androidx.navigation.NavController invoiceHolder;

    public ReceiptButtonsContent(androidx.navigation.NavController invoiceHolder, int i) {
        this.id = i;
        this.invoiceHolder = invoiceHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object composeCompositionLocal = p2.m_2.a;
        kotlin.Unit unit = b0_2.a;
        androidx.navigation.NavController invoiceHolder = this.invoiceHolder;
        // This is always false, so each "? true : fallback" test below equals the plain (intValue
        // & 3) != 2. For example, intValue 6 gives 6 & 1 = 0 and 6 & 3 = 2, so the second argument
        // is false.
        boolean fallback = false;
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean changed = composer.changedInstance(invoiceHolder);
                    Object remembered = composer.rememberedValue();
                    // A new NavigationActions is built and stored only when
                    // composer.i(invoiceHolder) is true or the stored value is p2.m_2.a. Otherwise
                    // the stored instance is reused across runs.
                    if (changed || remembered == composeCompositionLocal) {
                        // Code 0 belongs to this button; the moved ids use 11, 12, 14, 16 and 26.
                        remembered = new NavigationActions(invoiceHolder, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    x4_2.h((Function0) remembered, null, false, null, null, HistoryComponents.singletonLambda2, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                throw new IllegalArgumentException("id " + this.id + " is an unbuilt own branch, moved to UnbuiltReceiptButtonsContent");
        }
    }

}
