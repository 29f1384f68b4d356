/*
 * Turns plain Java values into ValueNode objects. toValue maps each boxed primitive and String to
 * its own node class, each primitive array to a collection node through buildValues, null to
 * NullValue and anything else to null. buildValues drops null elements, converts the rest with
 * toValue and keeps the non-null results in order. It wraps them in a ListValue when a type
 * reference is given and in a plain CollectionValue otherwise.
 */
package app.value;

import app.fragments.ValueContext;
import app.fragments.ValueLambda;

import java.util.ArrayList;
import java.util.List;

import app.printsync.ListFactory;

import vk.ArrayUtils;
import vk.CollectionUtils;
import vk.EmptyList;

import vl.ValueType;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import yl.TypeRef;

public final class ValueFactory {

    /**
     * For example, [1, null, "a"] with no type reference yields a CollectionValue holding an
     * IntValue and then a StringValue.
     */
    public static CollectionValue buildValues(List values,
                                              TypeRef typeRef,
                                              PrimitiveType valueType) {

        Iterable<?> nonNull = (Iterable<?>) CollectionUtils.filterNotNull((Iterable) values);
        List<ValueNode> converted = new ArrayList<>();
        for (Object item : nonNull) {
            // Elements are converted with a null context, so an array nested in the list becomes a
            // plain CollectionValue and never a ListValue.
            ValueNode node = toValue(null, item);
            // Elements of unsupported types come back as null and are dropped here, so the result
            // can be shorter than the input.
            if (node != null) {
                converted.add(node);
            }
        }

        // With a type reference, valueType is resolved to a KotlinType through its type info and
        // kept by the ListValue.
        if (typeRef != null) {
            return new ListValue(converted, typeRef.getTypeInfo().toKotlinType(valueType));
        }
        // Without a type reference, the parent receives a ValueLambda built with 5 around
        // valueType.
        return new CollectionValue(converted, new ValueLambda(5, valueType));
    }

    public static ValueNode toValue(ValueContext context, Object value) {

        // The boxed types are disjoint, so the order of these tests does not matter; Float, Double
        // and Boolean all map to PrimitiveValue, while the other types keep their own classes.
        if (value instanceof Byte) return new ByteValue(((Number) value).byteValue());
        if (value instanceof Short) return new ShortValue(((Number) value).shortValue());
        if (value instanceof Integer) return new IntValue(((Number) value).intValue());
        if (value instanceof Long) return new LongValue(((Number) value).longValue());
        if (value instanceof Character) return new CharValue((Character) value);
        if (value instanceof Float) return new PrimitiveValue(((Number) value).floatValue());
        if (value instanceof Double) return new PrimitiveValue(((Number) value).doubleValue());
        if (value instanceof Boolean) return new PrimitiveValue((Boolean) value);
        if (value instanceof String) return new StringValue((String) value);

        // Byte, short, char and double arrays are boxed by hand: length 0 keeps EmptyList, length
        // 1 uses a one-element list from ListFactory, and longer arrays are copied element by
        // element; for example, new byte[]{7} gives a list holding 7.
        if (value instanceof byte[]) {
            byte[] arr = (byte[]) value;
            List boxed = EmptyList.INSTANCE;
            if (arr.length == 1) {
                boxed = ListFactory.listOf(arr[0]);
            } else if (arr.length > 1) {
                List<Byte> list = new ArrayList<>(arr.length);
                for (byte element : arr) {
                    list.add(Byte.valueOf(element));
                }
                boxed = list;
            }
            // The context becomes the type reference, so a non-null context gives a ListValue and
            // a null one gives a CollectionValue.
            return buildValues(boxed, context, ValueType.BYTE);
        }

        if (value instanceof short[]) {
            short[] arr = (short[]) value;
            List boxed = EmptyList.INSTANCE;
            if (arr.length == 1) {
                boxed = ListFactory.listOf(arr[0]);
            } else if (arr.length > 1) {
                List<Short> list = new ArrayList<>(arr.length);
                for (short element : arr) {
                    list.add(Short.valueOf(element));
                }
                boxed = list;
            }
            return buildValues(boxed, context, ValueType.SHORT);
        }

        if (value instanceof int[]) {
            // Int, long, float and boolean arrays are boxed through the ArrayUtils helpers
            // instead.
            List boxed = ArrayUtils.toIntegerList((int[]) value);
            return buildValues(boxed, context, ValueType.INT);
        }

        if (value instanceof long[]) {
            List boxed = ArrayUtils.toLongList((long[]) value);
            return buildValues(boxed, context, ValueType.LONG);
        }

        if (value instanceof char[]) {
            char[] arr = (char[]) value;
            List boxed = EmptyList.INSTANCE;
            if (arr.length == 1) {
                boxed = ListFactory.listOf(arr[0]);
            } else if (arr.length > 1) {
                List<Character> list = new ArrayList<>(arr.length);
                for (char element : arr) {
                    list.add(Character.valueOf(element));
                }
                boxed = list;
            }
            return buildValues(boxed, context, ValueType.CHAR);
        }

        if (value instanceof float[]) {
            List boxed = ArrayUtils.toFloatList((float[]) value);
            return buildValues(boxed, context, ValueType.FLOAT);
        }

        if (value instanceof double[]) {
            double[] arr = (double[]) value;
            List boxed = EmptyList.INSTANCE;
            if (arr.length == 1) {
                boxed = ListFactory.listOf(arr[0]);
            } else if (arr.length > 1) {
                List<Double> list = new ArrayList<>(arr.length);
                for (double element : arr) {
                    list.add(Double.valueOf(element));
                }
                boxed = list;
            }
            return buildValues(boxed, context, ValueType.DOUBLE);
        }

        if (value instanceof boolean[]) {
            List boxed = ArrayUtils.toBooleanList((boolean[]) value);
            return buildValues(boxed, context, ValueType.BOOLEAN);
        }

        // A null input becomes a NullValue wrapping null; nulls inside a list never get here,
        // because buildValues has already removed them.
        if (value == null) {
            return new NullValue(null);
        }

        // Any other type, such as a List, an object array or a nested boxed collection, gives
        // null, which buildValues then leaves out.
        return null;
    }
}
