/*
 * Marker interface with no members; implementers only need to declare it.
 */
package fiscal.coroutines;

public interface Subscriber {
}
