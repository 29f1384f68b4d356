/*
 * Fills CASES once at class load: index 0 holds 1, index 1 holds 2, and every other DeviceRole
 * index keeps 0.
 */
package app.backup;

// maps DeviceRole ordinals to switch case numbers
public abstract class RoleCaseMapping {
    public static final int[] CASES;

    static {
        int[] cases = new int[DeviceRole.values().length];
        try {
            DeviceRole role = DeviceRole.SOURCE;
            cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DeviceRole role = DeviceRole.SOURCE;
            cases[1] = 2;
        } catch (NoSuchFieldError e) {}
        CASES = cases;
    }
}
