// pl.h0_2, R8-merged: b(value, name) is Guava's CollectPreconditions.checkNonnegative(value, name)
// (package-private in Guava, so reached by reflection), which throws IllegalArgumentException for
// a negative value and returns it otherwise.
package pl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class h0_2 {
    private h0_2() {
    }

    public static int b(int value, String name) {
        try {
            Method check = Class.forName("com.google.common.collect.CollectPreconditions")
                    .getDeclaredMethod("checkNonnegative", int.class, String.class);
            check.setAccessible(true);
            return (Integer) check.invoke(null, value, name);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
