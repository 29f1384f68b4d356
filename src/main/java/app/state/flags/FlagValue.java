package app.state.flags;

/**
 * Abstract holder of an int flag value; toString gives just the subclass's simple name.
 */
public abstract class FlagValue {
    public abstract int getValue();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
