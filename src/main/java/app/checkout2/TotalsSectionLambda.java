/*
 * Calls AddPaymentScreenKt.AddPaymentScreen again with the total, amount, content, click handler
 * and link list captured at construction, as a composable Function2 taking a composer and changed
 * flags.
 */
package app.checkout2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class TotalsSectionLambda implements Function2 {
    public final double $total;
    public final double $amount;
    public final Function2 $content;
    public final Function0 $onClick;
    public final List $myDashLinks;

    public TotalsSectionLambda(double $total, double $amount, Function2 $content, Function0 $onClick, List $myDashLinks, int flags) {
        this.$total = $total;
        this.$amount = $amount;
        this.$content = $content;
        this.$onClick = $onClick;
        this.$myDashLinks = $myDashLinks;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = p2.b_2.A(1);
        AddPaymentScreenKt.AddPaymentScreen(this.$total, this.$amount, this.$content, this.$onClick, this.$myDashLinks, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
