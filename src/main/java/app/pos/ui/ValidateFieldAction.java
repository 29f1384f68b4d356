/*
 * Confirm callback that reads a MutableState and hands onValue a value derived from it, with the
 * mode choosing both the state's type and the value sent. Some modes skip the call when the value
 * fails a check. Modes 6 to 8 also reset the state to false after calling back.
 */
package app.pos.ui;

import app.receipt4.CreditScope;
import app.receipt4.CreditTypeOption;
import app.receipt4.DebitType;
import app.receipt4.DebitTypeSelectionResult;
import java.util.List;
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod;
import r4.w_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class ValidateFieldAction implements Function0 {
    public final int mode;
    public final Function1 onValue;
    public final MutableState state;

    public ValidateFieldAction(Function1 onValue, MutableState state, int mode) {
        this.mode = mode;
        this.onValue = onValue;
        this.state = state;
    }
    /**
     * Sets the same fields as the other constructor; only the parameter order is swapped.
     */
    public ValidateFieldAction(MutableState state, Function1 name, int mode) {
        this.mode = mode;
        this.state = state;
        this.onValue = name;
    }
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Modes 0, 4 and 5 send nothing when fo.p_2.I returns true for the string.
                if (!fo.p_2.I((String)state.getValue())) {
                    onValue.invoke((String)state.getValue());
                }

                return uk.b0_2.a;
            }
            case 1: {
                Boolean value = (Boolean)state.getValue();
                // Modes 1 and 2 skip the callback when the state holds null.
                if (value != null) {
                    onValue.invoke(value);
                }

                return uk.b0_2.a;
            }
            case 2: {
                VatInclusionMethod value = (VatInclusionMethod)state.getValue();
                if (value != null) {
                    onValue.invoke(value);
                }

                return uk.b0_2.a;
            }
            case 3: {
                // Always calls back, with vk.n_2.H applied to the List held in the state.
                onValue.invoke(vk.n_2.H((List)state.getValue()));
                return uk.b0_2.a;
            }
            case 4: {
                if (!fo.p_2.I((String)state.getValue())) {
                    CreditScope scope = CreditScope.CREDIT_ALL;
                    String value = (String)state.getValue();
                    // The state's String is wrapped in a CreditTypeOption here; mode 5 wraps it in
                    // a DebitTypeSelectionResult the same way.
                    onValue.invoke(new CreditTypeOption(value));
                }

                return uk.b0_2.a;
            }
            case 5: {
                if (!fo.p_2.I((String)state.getValue())) {
                    DebitType debitType = DebitType.DEBIT_ITEMS;
                    String value = (String)state.getValue();
                    onValue.invoke(new DebitTypeSelectionResult(value));
                }

                return uk.b0_2.a;
            }
            case 6: {
                // onValue runs before the Boolean state is set to false, so the callback sees the
                // state as it was before the reset.
                onValue.invoke("SIMPLE");
                state.setValue(Boolean.FALSE);
                return uk.b0_2.a;
            }
            case 7: {
                onValue.invoke("TIERED");
                state.setValue(Boolean.FALSE);
                return uk.b0_2.a;
            }
            case 8: {
                // Mode 8 sends null in place of one of the fixed strings used by modes 6 and 7.
                onValue.invoke(null);
                state.setValue(Boolean.FALSE);
                return uk.b0_2.a;
            }
            default: {
                // Default covers every mode below 0 or above 8; there the state must hold a w_2,
                // and its a.X is forwarded.
                onValue.invoke(((w_2)state.getValue()).a.X);
                return uk.b0_2.a;
            }
        }
    }
}
