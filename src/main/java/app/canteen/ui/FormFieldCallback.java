/*
 * Composable content lambda that captures the eleven arguments of SalesScreens.ItemRow. When
 * invoked with a Composer, it calls ItemRow with them in constructor order and returns b0_2.a.
 */
package app.canteen.ui;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.b0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class FormFieldCallback implements Function2 {
    public final String title;
    public final String hint;
    public final BigDecimal amount;
    public final boolean enabled;
    public final boolean visible;
    public final boolean readOnly;
    public final Function0 onChange;
    public final Function0 onEvent1;
    public final Function0 onEvent2;
    public final Function0 onEvent3;
    public final Modifier modifier;

    /**
     * The trailing int argument is not kept; invoke supplies its own value for ItemRow's final
     * parameter.
     */
    public FormFieldCallback(String str, String str2, BigDecimal bigDecimal, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Modifier modifier2, int i) {
        this.title = str;
        this.hint = str2;
        this.amount = bigDecimal;
        this.enabled = z;
        this.visible = z2;
        this.readOnly = z3;
        this.onChange = function0;
        this.onEvent1 = function02;
        this.onEvent2 = function03;
        this.onEvent3 = function04;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming integer is only cast, which throws ClassCastException if it is not an
        // Integer. The value given to ItemRow comes from p2.b_2.A(1) instead.
        int i = p2.b_2.A(1);
        SalesScreens.ItemRow(this.title, this.hint, this.amount, this.enabled, this.visible, this.readOnly, this.onChange, this.onEvent1, this.onEvent2, this.onEvent3, this.modifier, composer, i);
        return b0_2.a;
    }
}
