/*
 * Reads the amount, rate, code and serial fields from Compose state and passes them to the
 * five-argument callback in $nodata when invoked as a Function0. The fields are parsed again on
 * every call, so the callback gets whatever they hold at that moment. Nothing is sent when
 * fo.p_2.I returns true for the code.
 */
package app.checkout2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import androidx.compose.runtime.MutableIntState;

public final class AmountSubmitter implements Function0 {
    public final Function5 $nodata;
    public final boolean $selected;
    public final MutableState $amountState;
    public final MutableState $rateState;
    public final MutableState $codeState;
    public final MutableState $serialState;
    public final MutableIntState $selectedSerialDevice$delegate;

    public AmountSubmitter(Function5 session, boolean selected, MutableState $amountState, MutableState $rateState, MutableState $codeState, MutableState $serialState, MutableIntState $selectedSerialDevice$delegate) {
        this.$nodata = session;
        this.$selected = selected;
        this.$amountState = $amountState;
        this.$rateState = $rateState;
        this.$codeState = $codeState;
        this.$serialState = $serialState;
        this.$selectedSerialDevice$delegate = $selectedSerialDevice$delegate;
    }

    /**
     * The try also covers $nodata.i itself; an exception thrown by that call is passed on to the
     * caller.
     */
    @Override
    public final Object invoke() {
        // Marks the point where failures start to belong to the callback. Exceptions thrown before
        // this flag is set are swallowed by the catch; exceptions thrown after it are rethrown.
        boolean sending = false;
        try {
            Double it = fo.v_2.h((String) this.$amountState.getValue());
            double amount = it != null ? it.doubleValue() : 0.0d;
            Double it2 = fo.v_2.h((String) this.$rateState.getValue());
            // A rate that fo.v_2.h gives back as null becomes 1.0, and an amount that comes back
            // null becomes 0.0 on the line above.
            double rate = it2 != null ? it2.doubleValue() : 1.0d;
            if (!fo.p_2.I((String) this.$codeState.getValue())) {
                String code = (String) this.$codeState.getValue();
                sending = true;
                // The serial text is sent only when $selected is true; otherwise an empty string
                // takes its place. The device index always goes last.
                this.$nodata.invoke(code, this.$selected ? (String) this.$serialState.getValue() : "", amount, rate,
                        this.$selectedSerialDevice$delegate.getIntValue());
            }
        } catch (Exception error) {
            if (sending) {
                throw error;
            }
            // Invalid input is ignored
        }
        return Unit.INSTANCE;
    }
}
