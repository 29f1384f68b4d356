/*
 * At class load, builds a static p2.b0_2 cache around an i2.j0_2 factory created with 20, and one
 * default CategoryViewModel.
 */
package app.animation;

public abstract class AnimationSpecs {
    public static final p2.b0_2 cache;
    public static final CategoryViewModel defaultContext;

    static {
        i2.j0_2 factory = new i2.j0_2(20);
        cache = new p2.b0_2(factory);
        defaultContext = new CategoryViewModel();
    }
}
