package app.animation;

/**
 * Holds the given source and has no other state.
 */
public final class WrappedVelocityDecay extends ImportContinuation {
    public final u3.s_2 source;

    public WrappedVelocityDecay(u3.s_2 source) {
        this.source = source;
    }
}
