package app.state.flags;

/**
 * Immutable pairing of an int code with its text label.
 */
public final class LabeledCode {
    public final int code;
    public final String label;

    public LabeledCode(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
