/*
 * Decay kind that carries a fixed duration in nanoseconds, set at construction.
 */
package app.animation;

public final class FixedDurationDecay extends DecayKind {
    public final long durationNanos;

    public FixedDurationDecay(long durationNanos) {
        this.durationNanos = durationNanos;
    }
}
