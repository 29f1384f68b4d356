/*
 * Stateless decay kind exposed as one shared singleton.
 */
package app.animation;

public final class InfiniteDecay extends DecayKind {
    public static final InfiniteDecay instance = new InfiniteDecay();
}
