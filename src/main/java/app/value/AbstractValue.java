/*
 * Abstract ValueNode subclass that passes its wrapped value straight to the ValueNode constructor.
 */
package app.value;

public abstract class AbstractValue extends ValueNode {
    public AbstractValue(Object value) {
        super(value);
    }
}
