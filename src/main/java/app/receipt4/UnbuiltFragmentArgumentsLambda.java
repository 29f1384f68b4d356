package app.receipt4;

import android.os.Bundle;

import net.lorsavia.zw.wiiva.ui.customer.CustomerFormFragment;
import kotlin.jvm.functions.Function0;

/**
 * The program's own FragmentArgumentsLambda case that nothing in the program builds, moved whole
 * out of FragmentArgumentsLambda, which throws IllegalArgumentException for it: 6 (the customer
 * form's navArgs; CustomerFormFragment reads its arguments by itself). It stays out of the build.
 */
public final class UnbuiltFragmentArgumentsLambda implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public UnbuiltFragmentArgumentsLambda(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 6: {
                u6.s_2 customerFormFragment = (CustomerFormFragment) this.f$0;
                Bundle bundle = customerFormFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + customerFormFragment + " has null arguments");
            }
            default:
                throw new IllegalArgumentException("UnbuiltFragmentArgumentsLambda case " + this.$r8$classId);
        }
    }
}
