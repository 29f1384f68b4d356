package core;

/**
 * Stands for kotlin.Unit (core.Unit in the obfuscated tree): INSTANCE is kotlin.Unit.INSTANCE.
 */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
