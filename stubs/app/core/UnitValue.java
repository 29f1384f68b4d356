package app.core;

/**
 * Stands for kotlin.Unit (app.core.UnitValue in the obfuscated tree): INSTANCE is kotlin.Unit.INSTANCE.
 */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
