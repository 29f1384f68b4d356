/*
 * Declares a callback that maps one input object to a result.
 */
package callbacks;

public interface Mapper {
    Object map(Object input);
}
