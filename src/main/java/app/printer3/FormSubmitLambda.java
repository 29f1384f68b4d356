package app.printer3;

import net.lorsavia.zw.wiiva.domain.model.BusinessType;

import fo.p_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import uk.b0_2;

/**
 * Submit action. Index 0 passes the trimmed, non-blank name and the selected business type;
 * any other index passes the second state's text and the first state's text parsed as a double.
 */
public final class FormSubmitLambda implements Function0 {

    public final int index;
    public final Function2 onSubmit;
    public final MutableState textState;
    public final MutableState typeState;

    public FormSubmitLambda(Function2 onSubmit, MutableState textState, MutableState typeState, int index) {
        this.index = index;
        this.onSubmit = onSubmit;
        this.textState = textState;
        this.typeState = typeState;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                State text = textState;
                // onSubmit runs only when p_2.I returns false for the current text; otherwise this
                // action does nothing.
                if (!p_2.I((String) text.getValue())) {
                    String name = p_2.e0((String) text.getValue()).toString();
                    BusinessType type = (BusinessType) typeState.getValue();
                    onSubmit.invoke(name, type);
                }
                return b0_2.a;
            default:
                // parseDouble throws on empty or non-numeric text and on null; nothing catches it,
                // so onSubmit is then skipped. Surrounding whitespace is accepted, so " 12.5 "
                // gives 12.5.
                double value = Double.parseDouble((String) textState.getValue());
                String note = (String) typeState.getValue();
                // The string goes first and the double second, the reverse of the order they were
                // read.
                onSubmit.invoke(note, value);
                return b0_2.a;
        }
    }
}
