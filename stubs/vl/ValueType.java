/*
 * Plain class holding the library's constants; unlike the enum, no values() or valueOf.
 */
package vl;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

/**
 * Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
 * (vl.ValueType in the obfuscated tree): its constants, as the library's.
 */
public final class ValueType {
    public static final PrimitiveType BOOLEAN = PrimitiveType.BOOLEAN;
    public static final PrimitiveType CHAR = PrimitiveType.CHAR;
    public static final PrimitiveType BYTE = PrimitiveType.BYTE;
    public static final PrimitiveType SHORT = PrimitiveType.SHORT;
    public static final PrimitiveType INT = PrimitiveType.INT;
    public static final PrimitiveType FLOAT = PrimitiveType.FLOAT;
    public static final PrimitiveType LONG = PrimitiveType.LONG;
    public static final PrimitiveType DOUBLE = PrimitiveType.DOUBLE;

    private ValueType() {
    }
}
