/*
 * Declares a callback that returns a decorated form of the value given.
 */
package callbacks;

public interface Decorator {
    Object decorate(Object value);
}
