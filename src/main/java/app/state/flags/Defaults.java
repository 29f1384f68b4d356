package app.state.flags;

/**
 * Memberless singleton used as the value of DEFAULTS constants, such as the one in SetProvider.
 */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
