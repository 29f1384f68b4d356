package app.animation;

/**
 * A single shared instance that holds no state.
 */
public final class ZeroDecay extends ImportContinuation {
    public static final ZeroDecay instance = new ZeroDecay();
}
