/*
 * Deferred setter that writes value into a MutableState when invoked. Kinds 0, 1, 3 and the
 * default store the string directly. Kind 2 wraps it in a StringConcat and stores it only when an
 * allowed transition applies. Each call returns Unit.
 */
package app.currency.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import widgets.DpConstants;
import widgets.StringConcat;

public final class StateSetter implements Function0 {
    public final int kind;
    public final String value;
    public final MutableState state;

    public StateSetter(String str, MutableState mutableState, int i) {
        this.kind = i;
        this.value = str;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        String str = this.value;
        switch (i) {
            case 0:
                mutableState.setValue(str);
                return unit;
            case 1:
                mutableState.setValue(str);
                return unit;
            case 2:
                String str2 = ((StringConcat) mutableState.getValue()).value;
                float f = DpConstants.value;
                // Kind 2 accepts PrimaryNotEditable or PrimaryEditable at any time, and
                // SecondaryEditable only when the current value already equals SecondaryEditable;
                // it ignores any other string. For example, a current PrimaryEditable with a new
                // SecondaryEditable leaves the state unchanged.
                boolean equals = str.equals("PrimaryNotEditable");
                boolean z = true;
                if (!equals) {
                    z = str.equals("PrimaryEditable");
                    if (z) {
                        z = true;
                    } else if (str.equals("SecondaryEditable")) {
                        z = str2.equals("SecondaryEditable");
                    } else {
                        z = false;
                    }
                }
                if (z) {
                    mutableState.setValue(new StringConcat(str));
                }
                return unit;
            case 3:
                mutableState.setValue(str);
                return unit;
            default:
                mutableState.setValue(str);
                return unit;
        }
    }
}
