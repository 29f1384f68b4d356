/*
 * Declares a callback that supplies a value when asked, taking no input.
 */
package callbacks;

public interface Supplier {
    Object get();
}
