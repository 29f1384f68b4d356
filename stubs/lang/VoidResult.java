package lang;

/**
 * Stands for kotlin.Unit (lang.VoidResult in the obfuscated tree): INSTANCE is kotlin.Unit.INSTANCE.
 */
public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }
}
