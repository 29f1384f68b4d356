/*
 * Runs one of several fixed actions, picked by an integer id given at construction, on a single
 * stored target object. Each call to invoke switches on that id, casts the target to the type its
 * case needs and returns the case's result. Case 3 works by itself on a map. Cases 4, 5, 7 and the
 * default each call into the target's own fields.
 */
package app.receipt4;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Library code that R8 had merged into FragmentArgumentsLambda, moved out whole: case 3 hashes a
 * map's entries with array values by content, and cases 4, 5, 7 and the catch-all are
 * kotlin-reflect internals (lazy supertypes, the JVM built-ins holder, type parameters). Private
 * or internal library code that no bridge serves; it stays out of the build.
 */
public final class LibraryFragmentArgumentsLambda implements Function0 {
    /**
     * The case selector read by invoke. Any value other than 3, 4, 5 or 7 falls to the default
     * branch, which casts the target to zl.j_2.
     */
    public final int $r8$classId;
    /**
     * The one input for every case. Its required runtime type depends on the id, so a mismatch
     * only shows up as a ClassCastException when invoke runs.
     */
    public final Object f$0;

    public LibraryFragmentArgumentsLambda(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object invoke() {
        // Used only by case 3, which fills it from whichever branch matches the value's type.
        int hashCode;
        switch (this.$r8$classId) {
            case 3: {
                // Hash of the map's entries, hashing array values by their contents.
                Map map = (Map) this.f$0;
                // Entry hashes are summed, so the result does not depend on iteration order, and
                // int overflow simply wraps. An empty map yields 0.
                int result = 0;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Keys must be Strings or this cast throws. A null key throws
                    // NullPointerException at key.hashCode() below.
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof boolean[]) {
                        hashCode = Arrays.hashCode((boolean[]) value);
                    } else if (value instanceof char[]) {
                        hashCode = Arrays.hashCode((char[]) value);
                    } else if (value instanceof byte[]) {
                        hashCode = Arrays.hashCode((byte[]) value);
                    } else if (value instanceof short[]) {
                        hashCode = Arrays.hashCode((short[]) value);
                    } else if (value instanceof int[]) {
                        hashCode = Arrays.hashCode((int[]) value);
                    } else if (value instanceof float[]) {
                        hashCode = Arrays.hashCode((float[]) value);
                    } else if (value instanceof long[]) {
                        hashCode = Arrays.hashCode((long[]) value);
                    } else if (value instanceof double[]) {
                        hashCode = Arrays.hashCode((double[]) value);
                    } else if (value instanceof Object[]) {
                        hashCode = Arrays.hashCode((Object[]) value);
                    } else {
                        // A null value passes every instanceof test and lands here, where it
                        // throws NullPointerException.
                        hashCode = value.hashCode();
                    }
                    // Multiplication binds before XOR, so this is hashCode ^ (key.hashCode() *
                    // 127). For a value hash of 5 and a key hash of 1, that gives 5 ^ 127 = 122.
                    result += hashCode ^ key.hashCode() * 127;
                }
                return Integer.valueOf(result);
            }
            case 4: {
                Function0 initializer = ((tn.i_2) this.f$0).b;
                // With no initializer this case returns null rather than a list.
                if (initializer != null) {
                    return (List) initializer.invoke();
                }
                return null;
            }
            case 5: {
                xl.j_2 holder = (xl.j_2) this.f$0;
                kotlin.jvm.functions.Function0 factory = holder.f;
                if (factory != null) {
                    xl.i_2 builtIns = (xl.i_2) factory.invoke();
                    // Clearing the factory after the first call means a second invoke on the same
                    // holder reaches the AssertionError below instead of building again.
                    holder.f = null;
                    return builtIns;
                }
                throw new AssertionError("JvmBuiltins instance has not been initialized properly");
            }
            case 7:
                return (ln.o_2) ((yl.l0_2) this.f$0).b.invoke(tn.f_2.a);
            default: {
                zl.j_2 holder = (zl.j_2) this.f$0;
                return holder.a.j(holder.b).u();
            }
        }
    }
}
