package app.state.flags;

/**
 * FlagValue singleton whose value is always 0, meaning no bits are set.
 */
public final class NoFlags extends FlagValue {
    public static final NoFlags INSTANCE = new NoFlags();

    @Override
    public final int getValue() {
        return 0;
    }
}
