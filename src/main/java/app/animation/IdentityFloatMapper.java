/*
 * FloatMapper that returns every input unchanged, NaN included.
 */
package app.animation;

public final class IdentityFloatMapper implements FloatMapper {
    @Override
    public final float map(float value) {
        return value;
    }
}
