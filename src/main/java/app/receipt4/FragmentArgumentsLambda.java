package app.receipt4;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lorsavia.zw.wiiva.ui.customer.CustomerFormFragment;
import net.lorsavia.zw.wiiva.ui.receipt.detail.CreditItemsFragment;
import net.lorsavia.zw.wiiva.ui.receipt.detail.DebitItemsFragment;
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment;
import kotlin.jvm.functions.Function0;

/**
 * Each $r8$classId runs its own supplier over f$0. f$0 must be the type that branch casts to, or a
 * ClassCastException is thrown.
 */
public final class FragmentArgumentsLambda implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public FragmentArgumentsLambda(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object invoke() {
        int hashCode;
        switch (this.$r8$classId) {
            case 0: {
                u6.s_2 creditItemsFragment = (CreditItemsFragment) this.f$0;
                // Arguments are required. A fragment without them fails here with
                // IllegalStateException rather than yielding null, and the same holds in cases 1,
                // 2 and 6.
                Bundle bundle = creditItemsFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + creditItemsFragment + " has null arguments");
            }
            case 1: {
                u6.s_2 debitItemsFragment = (DebitItemsFragment) this.f$0;
                Bundle bundle = debitItemsFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + debitItemsFragment + " has null arguments");
            }
            case 2: {
                u6.s_2 receiptDetailFragment = (ReceiptDetailFragment) this.f$0;
                Bundle bundle = receiptDetailFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + receiptDetailFragment + " has null arguments");
            }
            case 3: {
                // Hash of the map's entries, hashing array values by their contents.
                Map map = (Map) this.f$0;
                int result = 0;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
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
                        hashCode = value.hashCode();
                    }
                    result += hashCode ^ key.hashCode() * 127;
                }
                return Integer.valueOf(result);
            }
            case 4: {
                Function0 initializer = ((tn.i_2) this.f$0).b;
                // Without an initializer this returns null rather than throwing.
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
                    // The factory is cleared after its first use, so a second call ends in the
                    // AssertionError below.
                    holder.f = null;
                    return builtIns;
                }
                throw new AssertionError("JvmBuiltins instance has not been initialized properly");
            }
            case 6: {
                u6.s_2 customerFormFragment = (CustomerFormFragment) this.f$0;
                Bundle bundle = customerFormFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + customerFormFragment + " has null arguments");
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
