/*
 * Captures the eight text values and eight one-argument callbacks of a payment form. When invoked
 * with a Composer, it hands all of them to PurchaseReceiptListFragment2.PaymentForm in a single
 * call. Each string is paired with the callback stored right after it, and that pairing is kept
 * from the constructor through to the call.
 */
package purchase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import p2.b_2;
import androidx.compose.runtime.Composer;
import uk.b0_2;

public final class PurchaseFormContent implements Function2 {
    public final /* synthetic */ String $error;
    public final /* synthetic */ Function1 $onError;
    public final /* synthetic */ Function1 $onHint;
    public final /* synthetic */ Function1 $onLabel;
    public final /* synthetic */ Function1 $onSubtitle;
    public final /* synthetic */ Function1 $onSupport;
    public final /* synthetic */ Function1 $onTrailing;
    public final /* synthetic */ Function1 $onValue;
    public final /* synthetic */ String $screenTitle;
    public final /* synthetic */ Function1 $onBack;
    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ String $label;
    public final /* synthetic */ String $hint;
    public final /* synthetic */ String $value;
    public final /* synthetic */ String $supportText;
    public final /* synthetic */ String $trailing;
    /**
     * Arguments alternate string then callback. Swapping any two here would give PaymentForm a
     * value together with another value's handler.
     */
    public PurchaseFormContent(String str, Function1 function1, String str2, Function1 function12, String str3, Function1 function13, String str4, Function1 function14, String str5, Function1 function15, String str6, Function1 function16, String str7, Function1 function17, String str8, Function1 function18, int i) {
        this.$screenTitle = str;
        this.$onBack = function1;
        this.$subtitle = str2;
        this.$onSubtitle = function12;
        this.$label = str3;
        this.$onLabel = function13;
        this.$hint = str4;
        this.$onHint = function14;
        this.$value = str5;
        this.$onValue = function15;
        this.$error = str6;
        this.$onError = function16;
        this.$supportText = str7;
        this.$onSupport = function17;
        this.$trailing = str8;
        this.$onTrailing = function18;
    }

    @Override // jl.n_2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A fixed constant, run through b_2.A, becomes PaymentForm's last argument on every
        // invocation.
        int j2 = b_2.A(818089009);
        // Arguments follow the same alternating order as the fields: the screen title and $onBack
        // come first, and the trailing text and $onTrailing come last.
        PurchaseReceiptListFragment2.PaymentForm(this.$screenTitle, this.$onBack, this.$subtitle, this.$onSubtitle, this.$label, this.$onLabel, this.$hint, this.$onHint, this.$value, this.$onValue, this.$error, this.$onError, this.$supportText, this.$onSupport, this.$trailing, this.$onTrailing, composer, j2);
        return b0_2.a;
    }
}
