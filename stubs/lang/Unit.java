package lang;

/**
 * Stands for kotlin.Unit (lang.Unit in the obfuscated tree): INSTANCE is kotlin.Unit.INSTANCE.
 */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
