/*
 * Wraps a one-argument callback in no-argument submit actions that read a text state and, by kind,
 * read or write a second state. Kinds 0 and 1 report through errorState when fo.p_2.I holds for
 * the text. Kind 2 substitutes errorState's value for the text. Kind 3 clears the text after
 * submitting, and the default sets errorState to true before submitting. errorState holds a
 * Boolean in kinds 0, 3 and the default, and a String in kinds 1 and 2.
 */
package app.integrations;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubmitHandler implements Function0 {
    public final Function1 onSubmit;
    public final MutableState textState;
    public final MutableState errorState;
    public final int kind;

    
    public SubmitHandler(Function1 onSubmit, MutableState textState, MutableState errorState, int kind) {
    
        this.kind = kind;
        this.onSubmit = onSubmit;
        this.textState = textState;
        this.errorState = errorState;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (kind) {
            case 0:
                if (fo.p_2.I((String)this.textState.getValue())) {
                    this.errorState.setValue(true);
                } else {
                    final Function1 onSubmit = this.onSubmit;
                    // Kind 0 submits the fo.p_2.e0 form of the text, while kind 1 passes the text
                    // unchanged.
                    final java.lang.CharSequence e0 = fo.p_2.e0((CharSequence)(String) this.textState.getValue());
                    onSubmit.invoke(e0.toString());
                }
                return uk.b0_2.a;
            case 1:
                if (fo.p_2.I((String) this.textState.getValue())) {
                    this.errorState.setValue("Table name is required");
                } else {
                    final Function1 onSubmit2 = this.onSubmit;
                    final java.lang.CharSequence charSequence = (java.lang.CharSequence)(String)this.textState.getValue();
                    onSubmit2.invoke(charSequence.toString());
                }
                return uk.b0_2.a;
            case 2:
                final Function1 onSubmit3 = this.onSubmit;
                String s;
                if (fo.p_2.I((String) this.textState.getValue())) {
                    // onSubmit runs in both cases; only its argument changes.
                    s = (String) this.errorState.getValue();
                } else {
                    s = (String) this.textState.getValue();
                }
                onSubmit3.invoke(s);
                return uk.b0_2.a;
            case 3:
                if (!fo.p_2.I((String) this.textState.getValue())) {
                    final Function1 onSubmit4 = this.onSubmit;
                    final MutableState textState = this.textState;
                    onSubmit4.invoke((String) textState.getValue());
                    // The reset happens only after onSubmit returns; if onSubmit throws, the text
                    // and errorState keep their values.
                    textState.setValue("");
                    this.errorState.setValue(false);
                }
                return uk.b0_2.a;
            // As in kind 3, nothing happens when fo.p_2.I holds for the text.
            default:
                if (!fo.p_2.I((String) this.textState.getValue())) {
                    // errorState is set before onSubmit runs, so it stays true even if onSubmit
                    // throws.
                    this.errorState.setValue(true);
                    final Function1 onSubmit5 = this.onSubmit;
                    final java.lang.CharSequence charSequence2 = fo.p_2.e0((CharSequence)(String) this.textState.getValue());
                    onSubmit5.invoke(charSequence2.toString());
                }
                return uk.b0_2.a;
            }
    }
}
