/*
 * Declares a callback that acts on a value and returns nothing.
 */
package callbacks;

public interface Executable {
    void execute(Object value);
}
