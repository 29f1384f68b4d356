// o5.b_2: androidx.core.content.ContextCompat; a(context, permission) is checkSelfPermission and
// d(context) is getMainExecutor.
package o5;

import android.content.Context;
import androidx.core.content.ContextCompat;
import java.util.concurrent.Executor;

public final class b_2 {
    private b_2() {}

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Executor d(Context context) {
        return ContextCompat.getMainExecutor(context);
    }

    /** The same getMainExecutor, under the name CallbackDispatcher calls (its ContextHelpers). */
    public static Executor mainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
