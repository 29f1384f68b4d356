/*
 * Feeds a fling delta through a ScrollController: the float becomes an offset, is reversed if
 * needed and scrolled on the decay target, and the consumed amount is converted and reversed back.
 */
package app.animation;

public final class FlingDecayMapper implements FloatMapper {
    public final ScrollController animation;
    public final WindowInsets2 decay;

    public FlingDecayMapper(ScrollController animation, WindowInsets2 decay) {
        this.animation = animation;
        this.decay = decay;
    }

    @Override
    public final float map(float value) {
        ScrollController animation = this.animation;
        boolean active = (Boolean) animation.isFlingActive.invoke();
        // Only a non-zero delta after the fling stops throws; a zero delta passes even when the
        // fling is inactive.
        if (Math.abs(value) != 0.0F && !active) {
            throw new j1.r0_2("The fling animation was cancelled", 0);
        }
        long offset = animation.reverseOffsetIfNeeded(animation.toOffset(value));
        return animation.reverseIfNeeded(animation.toFloat(this.decay.scrollBy(2, offset)));
    }
}
