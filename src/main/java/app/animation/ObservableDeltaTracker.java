/*
 * Passes a scroll delta to the owner's onDelta and records whether the consumed amount went
 * forward or backward.
 */
package app.animation;

public final class ObservableDeltaTracker implements FloatMapper {
    public final ScrollableState owner;

    public ObservableDeltaTracker(ScrollableState owner) {
        this.owner = owner;
    }

    @Override
    public final float map(float f) {
        // NaN consumes nothing and leaves both direction flags as they were.
        if (Float.isNaN(f)) {
            return 0.0F;
        }
        ScrollableState scrollableState = this.owner;
        float consumed = ((Number) scrollableState.onDelta.invoke(f)).floatValue();
        // Both flags are rewritten on each call, so zero consumption clears both.
        scrollableState.forwardState.setValue(consumed > 0.0F);
        scrollableState.backwardState.setValue(consumed < 0.0F);
        return consumed;
    }
}
