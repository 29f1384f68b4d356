/*
 * Composable content lambda holding the eleven values SalesScreens.ReceiptTotals takes: a list,
 * two BigDecimal bounds, two labels, two zero-argument callbacks, a flag, two function callbacks
 * and a Modifier. Invoking it with a Composer passes them to ReceiptTotals in constructor order.
 */
package app.canteen.ui;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.b0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ItemPriceCallback implements Function2 {
    public final List items;
    public final BigDecimal minPrice;
    public final BigDecimal maxPrice;
    public final String label;
    public final String secondaryLabel;
    public final Function0 onReset;
    public final Function0 onApply;
    public final boolean showDetails;
    public final Function2 itemContent;
    public final Function1 onValueChange;
    public final Modifier modifier;

    /**
     * The last int is not stored; invoke computes the value for the final parameter of
     * ReceiptTotals itself.
     */
    public ItemPriceCallback(List list, BigDecimal bigDecimal, BigDecimal bigDecimal2, String str, String str2, Function0 function0, Function0 function02, boolean z, Function2 function2, Function1 function1, Modifier modifier2, int i) {
        this.items = list;
        this.minPrice = bigDecimal;
        this.maxPrice = bigDecimal2;
        this.label = str;
        this.secondaryLabel = str2;
        this.onReset = function0;
        this.onApply = function02;
        this.showDetails = z;
        this.itemContent = function2;
        this.onValueChange = function1;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second invoke argument is only cast to Integer, which throws if it is not one.
        // ReceiptTotals receives p2.b_2.A(1) rather than that number.
        int i = p2.b_2.A(1);
        SalesScreens.ReceiptTotals(this.items, this.minPrice, this.maxPrice, this.label, this.secondaryLabel, this.onReset, this.onApply, this.showDetails, this.itemContent, this.onValueChange, this.modifier, composer, i);
        return b0_2.a;
    }
}
