/*
 * Packs a text value and a one-argument callback into a two-argument function that, given a
 * Composer, renders one of two PurchaseReceiptListFragment2 composables, with $r8$classId choosing
 * which one.
 */
package purchase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import p2.b_2;
import androidx.compose.runtime.Composer;
import uk.b0_2;

public final class KeyedTextContent implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 $onClick;
    public final /* synthetic */ String $text;
    public KeyedTextContent(String str, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.$text = str;
        this.$onClick = function1;
    }

    @Override // jl.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        String str = this.$text;
        Function1 function1 = this.$onClick;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Id 0 renders CurrencySelector and any other id renders CategorySection. Both get the
        // same text and callback, plus a constant run through b_2.A (1 and 49 respectively).
        switch (i) {
            case 0:
                PurchaseReceiptListFragment2.CurrencySelector(str, function1, composer, b_2.A(1));
                return b0_2.a;
            default:
                PurchaseReceiptListFragment2.CategorySection(str, function1, composer, b_2.A(49));
                return b0_2.a;
        }
    }
}
