/*
 * Base for single-value constants whose subclasses supply getValue; toString is shared and final.
 */
package metadata;

import com.google.android.gms.internal.measurement.e2_2;

public abstract class ConstantValue extends ValueBase {

    public abstract Object getValue();

    public final String toString() {
        // Only StringValue gets double quotes, read from its value field; other subclasses print
        // getValue().toString().
        String valueString = this instanceof StringValue ? "\"" + ((StringValue) this).value + "\"" : getValue().toString();
        return e2_2.l(new StringBuilder().append(getClass().getSimpleName()).append('('), valueString, ')');
    }
}
